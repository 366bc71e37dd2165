/*
 * Binds the manual-payment fragment's view fields to views found by id in a source, and clears
 * them again. inject casts each found view to its field's type and gives the register button a
 * click listener that calls onRegisterPaymentClick. reset sets all twelve bound fields back to
 * null, so the fragment keeps no views once its view is gone.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CreateInvoiceManualPaymentFragment$$ViewInjector {
  public static void inject(final Finder finder, final CreateInvoiceManualPaymentFragment target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, whose description string names the field in the
    // error raised when the view is absent; a view of the wrong type fails at the cast instead.
    target.partnerName = (TextView) finder.findRequiredView(source, 2131689740, "field 'partnerName'");
    target.statusIcon = (ImageView) finder.findRequiredView(source, 2131689743, "field 'statusIcon'");
    target.statusText = (TextView) finder.findRequiredView(source, 2131689744, "field 'statusText'");
    target.amount = (TextView) finder.findRequiredView(source, 2131689741, "field 'amount'");
    target.dueAmountRow = (ViewGroup) finder.findRequiredView(source, 2131689745, "field 'dueAmountRow'");
    target.dueAmount = (TextView) finder.findRequiredView(source, 2131689746, "field 'dueAmount'");
    target.invoiceHeader = (LinearLayout) finder.findRequiredView(source, 2131689737, "field 'invoiceHeader'");
    target.settlementWalletableInput = (EditText) finder.findRequiredView(source, 2131689747, "field 'settlementWalletableInput'");
    target.settlementDateInput = (EditText) finder.findRequiredView(source, 2131689748, "field 'settlementDateInput'");
    target.settlementAmountInput = (EditText) finder.findRequiredView(source, 2131689749, "field 'settlementAmountInput'");
    // The button is held in a local first because it is both stored in its field and given the
    // click listener.
    view = finder.findRequiredView(source, 2131689750, "field 'registerPaymentButton' and method 'onRegisterPaymentClick'");
    target.registerPaymentButton = (Button) view;
    view.setOnClickListener(new CreateInvoiceManualPaymentFragment$$ViewInjector$1(target));
    target.wrapper = (LinearLayout) finder.findRequiredView(source, 2131689706, "field 'wrapper'");
  }

  /**
   * Only view fields are cleared; viewModel, errorDisplayer and registerMenuItem are left
   * untouched.
   */
  public static void reset(CreateInvoiceManualPaymentFragment target) {
    target.partnerName = null;
    target.statusIcon = null;
    target.statusText = null;
    target.amount = null;
    target.dueAmountRow = null;
    target.dueAmount = null;
    target.invoiceHeader = null;
    target.settlementWalletableInput = null;
    target.settlementDateInput = null;
    target.settlementAmountInput = null;
    target.registerPaymentButton = null;
    target.wrapper = null;
  }
}
