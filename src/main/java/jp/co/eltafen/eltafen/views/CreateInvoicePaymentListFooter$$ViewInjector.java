/*
 * Binds a CreateInvoicePaymentListFooter's views by resource id and wires two click views to the
 * footer through the two listener classes. inject must run after the footer's layout is inflated,
 * because findRequiredView looks each id up inside source and throws, quoting the description
 * string, when one is absent. reset clears the two view fields but leaves the click listeners on
 * their views.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CreateInvoicePaymentListFooter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter target, Object source) {
    target.manualPaymentLabel = (TextView) finder.findRequiredView(source, 2131690105, "field 'manualPaymentLabel'");
    target.emptyWalletTxnView = (ViewGroup) finder.findRequiredView(source, 2131690107, "field 'emptyWalletTxnView'");
    View manualPaymentView = finder.findRequiredView(source, 2131690106, "method 'onManualPaymentClick'");
    manualPaymentView.setOnClickListener(
      new jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter$$ViewInjector$1(
        target));
    View checkWalletableView = finder.findRequiredView(source, 2131690109, "method 'onCheckWalletableClick'");
    checkWalletableView.setOnClickListener(
      new jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter$$ViewInjector$2(
        target));
  }

  public static void reset(jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter target) {
    target.manualPaymentLabel = null;
    target.emptyWalletTxnView = null;
  }
}
