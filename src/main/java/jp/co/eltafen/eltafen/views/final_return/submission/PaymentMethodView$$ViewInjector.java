/*
 * Wires a PaymentMethodView to its layout. For each of the four payment methods it binds the check
 * icon and the clickable container and gives that container its own listener that routes to
 * onMethodClicked. It also binds the description text, and reset nulls every bound field so the
 * view keeps no layout references afterward.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class PaymentMethodView$$ViewInjector {
  public static void inject(Finder finder, final PaymentMethodView target, Object source) {
    // view is reused for each container because the same object is both stored in a field and
    // given the click listener.
    View view;
    // findRequiredView reports an error instead of returning null when an id is absent, so every
    // id used here must exist in the inflated layout.
    target.checkTaxOfficeIcon = (ImageView) finder.findRequiredView(source, R.id.tax_office_non_check_icon, "field 'checkTaxOfficeIcon'");
    view = finder.findRequiredView(source, R.id.tax_office_container, "field 'chooseTaxOfficeView' and method 'chooseSubmissionMethod'");
    target.chooseTaxOfficeView = (LinearLayout) view;
    view.setOnClickListener(new PaymentMethodView$$ViewInjector$1(target));
    target.checkBankAccountIcon = (ImageView) finder.findRequiredView(source, R.id.bank_account_non_check_icon, "field 'checkBankAccountIcon'");
    view = finder.findRequiredView(source, R.id.bank_account_container, "field 'chooseBankAccountView' and method 'chooseSubmissionMethod'");
    target.chooseBankAccountView = (LinearLayout) view;
    view.setOnClickListener(new PaymentMethodView$$ViewInjector$2(target));
    target.checkBankTellerIcon = (ImageView) finder.findRequiredView(source, R.id.bank_teller_non_check_icon, "field 'checkBankTellerIcon'");
    view = finder.findRequiredView(source, R.id.bank_teller_container, "field 'chooseBankTellerView' and method 'chooseSubmissionMethod'");
    target.chooseBankTellerView = (LinearLayout) view;
    view.setOnClickListener(new PaymentMethodView$$ViewInjector$3(target));
    target.checkConvenienceStoreIcon = (ImageView) finder.findRequiredView(source, R.id.conv_store_non_check_icon, "field 'checkConvenienceStoreIcon'");
    view = finder.findRequiredView(source, R.id.conv_store_container, "field 'chooseConvenienceStoreView' and method 'chooseSubmissionMethod'");
    target.chooseConvenienceStoreView = (LinearLayout) view;
    view.setOnClickListener(new PaymentMethodView$$ViewInjector$4(target));
    target.description = (TextView) finder.findRequiredView(source, R.id.payment_method_description, "field 'description'");
  }

  /**
   * Clears the same nine fields that inject sets; calling showSelectedMethod after this would
   * throw NullPointerException until inject runs again.
   */
  public static void reset(PaymentMethodView target) {
    target.checkTaxOfficeIcon = null;
    target.chooseTaxOfficeView = null;
    target.checkBankAccountIcon = null;
    target.chooseBankAccountView = null;
    target.checkBankTellerIcon = null;
    target.chooseBankTellerView = null;
    target.checkConvenienceStoreIcon = null;
    target.chooseConvenienceStoreView = null;
    target.description = null;
  }
}
