/*
 * Binds three bank-detail TextViews and the edit button of a TaxRefundBankView by id, and routes
 * the button's click to editTaxRefundBank; reset nulls all four fields but leaves the listener on
 * the button.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.view.View;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class TaxRefundBankView$$ViewInjector {
  /**
   * target is final because the anonymous listener captures it and calls it on each later click.
   */
  public static void inject(Finder finder, final TaxRefundBankView target, Object source) {
    target.bankName = (android.widget.TextView) finder.findRequiredView(source, R.id.taxRefundBankName, "field 'bankName'");
    target.branchName = (android.widget.TextView) finder.findRequiredView(source, R.id.taxRefundBankBranch, "field 'branchName'");
    target.bankAccountInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.taxRefundAccountInfo, "field 'bankAccountInfo'");
    // The same reference is cast into the button field and given the listener, so both act on one
    // widget.
    View view;
    view = finder.findRequiredView(source, R.id.editTaxRefundBank, "field 'editTaxRefundBankButton' and method 'editTaxRefundBank'");
    target.editTaxRefundBankButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editTaxRefundBank();
        }
      });
  }

  public static void reset(TaxRefundBankView target) {
    target.bankName = null;
    target.branchName = null;
    target.bankAccountInfo = null;
    target.editTaxRefundBankButton = null;
  }
}
