/*
 * Connects a DealFragment to its inflated views through ButterKnife's Finder. inject looks up
 * thirteen views by resource id: ten are optional and come back null when the layout lacks them,
 * while the create-payment button and the details and payments lists are required. It also wires
 * the button's click to the fragment's openCreatePayment. reset clears every bound field once the
 * fragment's view is destroyed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.views.widgets.NoScrollView;

public class DealFragment$$ViewInjector {
  public static void inject(Finder finder, final DealFragment target, Object source) {
    View view;
    // findOptionalView returns null instead of failing, so the fragment code that uses these
    // fields relies on the layout actually containing them.
    target.elevatedContainer = (ViewGroup) finder.findOptionalView(source, 2131689768);
    target.titleView = (TextView) finder.findOptionalView(source, 2131689792);
    target.subtitleView = (TextView) finder.findOptionalView(source, 2131689793);
    target.amountView = (TextView) finder.findOptionalView(source, 2131689740);
    target.dueDateView = (TextView) finder.findOptionalView(source, 2131689741);
    target.statusView = (TextView) finder.findOptionalView(source, 2131689794);
    // One lookup serves both the field and the click listener, which is why the failure text names
    // the method 'createPayment' as well.
    view = finder.findRequiredView(source, 2131689785, "field 'createPaymentButton' and method 'createPayment'");
    target.createPaymentButton = (Button) view;
    // The listener calls openCreatePayment on the final target captured here, and reset does not
    // remove it from the button.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        target.openCreatePayment();
      }
    });
    target.dealTypeView = (TextView) finder.findOptionalView(source, 2131689769);
    target.paymentSection = finder.findOptionalView(source, 2131689786);
    target.receiptImage = (ImageView) finder.findOptionalView(source, 2131689734);
    target.columnsListView = (NoScrollView) finder.findOptionalView(source, 2131689774);
    // Unlike the optional views above, a missing details or payments list makes inject fail
    // immediately.
    target.detailsListView = (NoScrollView) finder.findRequiredView(source, 2131689779, "field 'detailsListView'");
    target.paymentsListView = (NoScrollView) finder.findRequiredView(source, 2131689784, "field 'paymentsListView'");
  }

  public static void reset(DealFragment target) {
    target.elevatedContainer = null;
    target.titleView = null;
    target.subtitleView = null;
    target.amountView = null;
    target.dueDateView = null;
    target.statusView = null;
    target.createPaymentButton = null;
    target.dealTypeView = null;
    target.paymentSection = null;
    target.receiptImage = null;
    target.columnsListView = null;
    target.detailsListView = null;
    target.paymentsListView = null;
  }
}
