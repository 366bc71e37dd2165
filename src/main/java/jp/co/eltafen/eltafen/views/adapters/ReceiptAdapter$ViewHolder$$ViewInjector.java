/*
 * Binds the five shared receipt row views into a holder by resource id, and reset nulls them
 * again. Each lookup fails when its id is missing from the source.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReceiptAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ReceiptAdapter$ViewHolder holder, Object source)
  {
    holder.picture = (ImageView) finder.findRequiredView(source, 2131690158, "field 'picture'");
    holder.unregisteredStatus = (TextView) finder.findRequiredView(source, 2131690159, "field 'unregisteredStatus'");
    holder.attachedStatus = (TextView) finder.findRequiredView(source, 2131690160, "field 'attachedStatus'");
    holder.date = (TextView) finder.findRequiredView(source, 2131689813, "field 'date'");
    holder.timestampIconView = (ImageView) finder.findRequiredView(source, 2131690161, "field 'timestampIconView'");
  }
  
  public static void reset(ReceiptAdapter$ViewHolder holder)
  {
    holder.picture = null;
    holder.unregisteredStatus = null;
    holder.attachedStatus = null;
    holder.date = null;
    holder.timestampIconView = null;
  }
}
