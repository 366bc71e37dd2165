package jp.co.eltafen.eltafen.fragments;

import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

/**
 * Binds the payment form of fragment_payment_registration. Every view is required.
 */
public class EditPaymentFragment$$ViewInjector {
  public static void inject(Finder finder, final EditPaymentFragment target, Object source) {
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.main_scroll_view, "field 'scrollView'");
    target.dateInput = (EditText) finder.findRequiredView(source, R.id.deal_form_payment_date, "field 'dateInput'");
    target.amountInput = (EditText) finder.findRequiredView(source, R.id.deal_form_payment_amount, "field 'amountInput'");
    target.walletInput = (EditText) finder.findRequiredView(source, R.id.deal_form_walletable, "field 'walletInput'");
  }

  public static void reset(EditPaymentFragment target) {
    target.scrollView = null;
    target.dateInput = null;
    target.amountInput = null;
    target.walletInput = null;
  }
}
