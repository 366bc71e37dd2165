/*
 * Looks up the status image and four text views of an invoice list row by resource ID and stores
 * them on InvoiceListAdapter$ViewHolder; reset clears all five references.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class InvoiceListAdapter$ViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final InvoiceListAdapter$ViewHolder target, Object source)
  {
    // Each findRequiredView call fails with the field's name when the row layout lacks that view,
    // so the layout must contain all five.
    target.paymentStatus = ((ImageView)finder.findRequiredView(source, 2131690115, "field 'paymentStatus'"));
    target.partnerName = ((TextView)finder.findRequiredView(source, 2131689740, "field 'partnerName'"));
    target.description = ((TextView)finder.findRequiredView(source, 2131689596, "field 'description'"));
    target.amount = ((TextView)finder.findRequiredView(source, 2131689741, "field 'amount'"));
    target.newLabel = ((TextView)finder.findRequiredView(source, 2131690137, "field 'newLabel'"));
  }
  
  public static void reset (InvoiceListAdapter$ViewHolder target)
  {
    target.paymentStatus = null;
    target.partnerName = null;
    target.description = null;
    target.amount = null;
    target.newLabel = null;
  }
}
