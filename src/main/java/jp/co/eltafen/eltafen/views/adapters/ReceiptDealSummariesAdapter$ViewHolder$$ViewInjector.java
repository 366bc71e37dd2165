/*
 * Binds the entry side badge, amount and account item labels of a deal summary row by resource id,
 * and reset nulls them. A missing id makes the lookup fail.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class ReceiptDealSummariesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ReceiptDealSummariesAdapter$ViewHolder holder, Object source)
  {
    holder.entrySide = (TextView) finder.findRequiredView(source, 2131690116, "field 'entrySide'");
    holder.amountLabel = (TextView) finder.findRequiredView(source, 2131690162, "field 'amountLabel'");
    holder.accountItemNameLabel = (TextView) finder.findRequiredView(source, 2131690144, "field 'accountItemNameLabel'");
  }
  
  public static void reset(ReceiptDealSummariesAdapter$ViewHolder holder)
  {
    holder.entrySide = null;
    holder.amountLabel = null;
    holder.accountItemNameLabel = null;
  }
}
