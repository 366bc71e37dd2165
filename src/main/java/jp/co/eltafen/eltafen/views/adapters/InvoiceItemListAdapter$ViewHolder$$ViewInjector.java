/*
 * Copies view references from an inflated invoice item row into the four TextView fields of
 * InvoiceItemListAdapter$ViewHolder by resource ID, and nulls them again in reset. Each lookup is
 * required, so a row layout lacking one of these views fails with the quoted field name.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class InvoiceItemListAdapter$ViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final InvoiceItemListAdapter$ViewHolder target, Object source)
  {
    target.order = ((TextView)finder.findRequiredView(source, 2131690102, "field 'order'"));
    target.description = ((TextView)finder.findRequiredView(source, 2131689596, "field 'description'"));
    target.qty = ((TextView)finder.findRequiredView(source, 2131690104, "field 'qty'"));
    target.amount = ((TextView)finder.findRequiredView(source, 2131689741, "field 'amount'"));
  }
  
  public static void reset (InvoiceItemListAdapter$ViewHolder target)
  {
    target.order = null;
    target.description = null;
    target.qty = null;
    target.amount = null;
  }
}
