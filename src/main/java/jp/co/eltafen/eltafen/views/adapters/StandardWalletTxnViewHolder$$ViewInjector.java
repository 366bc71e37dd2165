/*
 * Binds each view field of StandardWalletTxnViewHolder from a row view through ButterKnife's
 * Finder, and clears those fields again in reset. inject first runs the WalletTxnViewHolder binder
 * so the inherited fields are set before the subclass fields. Every lookup is required, so a
 * missing view id fails the bind instead of leaving a null field. The account item label also gets
 * a click listener that calls openAccountItemSelector on the holder.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StandardWalletTxnViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.StandardWalletTxnViewHolder target, Object source) {
    // Parent fields are bound first, so the holder is fully bound once this method returns.
    jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131690192, "field 'matchedDealLayout'");
    target.matchedDealLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131689789, "field 'issueDateLabel'");
    target.issueDateLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131690193, "field 'paymentDateLabel'");
    target.paymentDateLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131690194, "field 'referenceNumberLabel'");
    target.referenceNumberLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131690198, "field 'partnerTitleLabel'");
    target.partnerTitleLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131690199, "field 'partnerSpinner'");
    target.partnerSpinner = (Spinner) view;
    view = finder.findRequiredView(source, 2131690200, "field 'itemTitleLabel'");
    target.itemTitleLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131690147, "field 'itemSpinner'");
    target.itemSpinner = (Spinner) view;
    // The same required lookup both fills accountItemLabel and is the view that receives the click
    // listener below.
    view = finder.findRequiredView(source, 2131689604, "field 'accountItemLabel' and method 'onClickAccountItemLabel'");
    target.accountItemLabel = (TextView) view;
    // The listener captures target, so clicks keep reaching this holder; reset does not remove the
    // listener from the view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.openAccountItemSelector();
        }
      });
    view = finder.findRequiredView(source, 2131690197, "field 'taxSpinner'");
    target.taxSpinner = (Spinner) view;
    view = finder.findRequiredView(source, 2131689983, "field 'descriptionLabel'");
    target.descriptionLabel = (EditText) view;
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.StandardWalletTxnViewHolder target) {
    // Mirrors inject by clearing the parent fields as well. The holder's view fields are null
    // afterwards, so no bind method may run after reset until inject is called again.
    jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder$$ViewInjector.reset(target);
    target.matchedDealLayout = null;
    target.issueDateLabel = null;
    target.paymentDateLabel = null;
    target.referenceNumberLabel = null;
    target.partnerTitleLabel = null;
    target.partnerSpinner = null;
    target.itemTitleLabel = null;
    target.itemSpinner = null;
    target.accountItemLabel = null;
    target.taxSpinner = null;
    target.descriptionLabel = null;
  }
}
