/*
 * Binds CreateInvoiceFragment's four view fields to views found in the given source and wires the
 * partner name click to onPartnerAreaClick. reset nulls those fields again, so the fragment drops
 * its references to the views.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

// butterknifeにより生成されたコード
public class CreateInvoiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreateInvoiceFragment target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted text names the field, so each
    // of these views must exist in the layout.
    target.invoiceHeader = (LinearLayout) finder.findRequiredView(source, R.id.invoice_header, "field 'invoiceHeader'");
    View view;
    view = finder.findRequiredView(source, R.id.partner_name_input, "field 'partnerNameInput' and method 'onPartnerAreaClick'");
    target.partnerNameInput = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onPartnerAreaClick();
        }
      });
    target.amountInput = (TextView) finder.findRequiredView(source, R.id.invoice_amount_input, "field 'amountInput'");
    target.invoiceItemListView = (ListView) finder.findRequiredView(source, R.id.invoice_items_list, "field 'invoiceItemListView'");
  }

  public static void reset(CreateInvoiceFragment target) {
    target.invoiceHeader = null;
    target.partnerNameInput = null;
    target.amountInput = null;
    target.invoiceItemListView = null;
  }
}
