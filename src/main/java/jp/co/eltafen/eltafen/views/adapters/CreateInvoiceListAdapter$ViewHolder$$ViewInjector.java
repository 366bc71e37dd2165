/*
 * Binds a CreateInvoiceListAdapter holder to its row. It uses ButterKnife to look up the row
 * container and four text views in the source view, and makes a tap on the container call
 * openItemForm on that holder. reset drops all five references.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CreateInvoiceListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.CreateInvoiceListAdapter.ViewHolder target, Object source) {
    View view;
    // The container is both stored and given the click listener, so a tap anywhere on the row
    // opens that row's item form.
    view = finder.findRequiredView(source, 2131690103, "field 'itemView' and method 'onItemViewClick'");
    target.itemView = (LinearLayout) view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.openItemForm();
        }
      });
    target.orderText = (TextView) finder.findRequiredView(source, 2131690102, "field 'order'");
    target.descriptionText = (TextView) finder.findRequiredView(source, 2131689596, "field 'description'");
    target.qtyText = (TextView) finder.findRequiredView(source, 2131690104, "field 'qty'");
    target.amountText = (TextView) finder.findRequiredView(source, 2131689741, "field 'amount'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.CreateInvoiceListAdapter.ViewHolder target) {
    target.itemView = null;
    target.orderText = null;
    target.descriptionText = null;
    target.qtyText = null;
    target.amountText = null;
  }
}
