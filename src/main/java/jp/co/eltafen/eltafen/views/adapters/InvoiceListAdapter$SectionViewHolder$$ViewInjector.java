/*
 * Binds the single date TextView of an invoice list section header by resource ID and fails with
 * the field name if the view is absent; reset drops the reference.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class InvoiceListAdapter$SectionViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final InvoiceListAdapter$SectionViewHolder target, Object source)
  {
    target.groupedDate = ((TextView)finder.findRequiredView(source, 2131690114, "field 'groupedDate'"));
  }
  
  public static void reset (InvoiceListAdapter$SectionViewHolder target)
  {
    target.groupedDate = null;
  }
}
