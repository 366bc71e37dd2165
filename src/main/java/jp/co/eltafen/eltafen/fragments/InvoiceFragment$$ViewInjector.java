/*
 * Binds the eight view fields of InvoiceFragment to views found by id in a layout source, and
 * clears them again. inject must run before any code touches those fields, and reset leaves every
 * field null so the fragment keeps no views once its view is gone.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class InvoiceFragment$$ViewInjector {
  /**
   * Each lookup passes the field name to findRequiredView as the description for its failure
   * message. The result is cast to the field's widget type, so an id that points to a view of
   * another type fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, InvoiceFragment target, Object source) {
    target.partnerName = (TextView) finder.findRequiredView(source, R.id.partner, "field 'partnerName'");
    target.statusIcon = (ImageView) finder.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
    target.amountOnHeader =
        (TextView) finder.findRequiredView(source, R.id.amount_on_header, "field 'amountOnHeader'");
    target.dueAmountRow =
        (ViewGroup) finder.findRequiredView(source, R.id.due_amount_row, "field 'dueAmountRow'");
    target.dueAmountText =
        (TextView) finder.findRequiredView(source, R.id.due_amount_text, "field 'dueAmountText'");
    target.invoiceHeader =
        (ViewGroup) finder.findRequiredView(source, R.id.invoice_header, "field 'invoiceHeader'");
    target.invoiceItemList =
        (ListView) finder.findRequiredView(source, R.id.invoice_item_list, "field 'invoiceItemList'");
  }

  /**
   * Called through ButterKnife.reset from onDestroyView.
   */
  public static void reset(InvoiceFragment target) {
    target.partnerName = null;
    target.statusIcon = null;
    target.statusText = null;
    target.amountOnHeader = null;
    target.dueAmountRow = null;
    target.dueAmountText = null;
    target.invoiceHeader = null;
    target.invoiceItemList = null;
  }
}
