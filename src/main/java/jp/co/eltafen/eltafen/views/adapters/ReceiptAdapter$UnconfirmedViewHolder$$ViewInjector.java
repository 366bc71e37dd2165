/*
 * Binds an unconfirmed receipt row. It first runs the base holder's binding, then looks up the
 * picture, status and date views again by the same ids into this holder's own fields. It also
 * binds the actions group and attaches two click listeners that call onClickConfirm and
 * onClickDelete. reset works the same way, clearing the base fields before its own.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReceiptAdapter$UnconfirmedViewHolder holder, Object source)
  {
    // The base lookups run first, so the unconfirmed layout must also contain the timestamp icon
    // id that the base binding requires, or the lookup fails.
    ReceiptAdapter$ViewHolder$$ViewInjector.inject(finder, holder, source);
    holder.picture2 = (ImageView) finder.findRequiredView(source, 2131690158, "field 'picture'");
    holder.unregisteredStatus2 = (TextView) finder.findRequiredView(source, 2131690159, "field 'unregisteredStatus'");
    holder.attachedStatus2 = (TextView) finder.findRequiredView(source, 2131690160, "field 'attachedStatus'");
    holder.date2 = (TextView) finder.findRequiredView(source, 2131689813, "field 'date'");
    holder.actions = (ViewGroup) finder.findRequiredView(source, 2131690164, "field 'actions'");
    finder.<android.view.View>findRequiredView(source, 2131689974, "method 'onClickConfirm'").setOnClickListener(new ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector$1(holder));
    finder.<android.view.View>findRequiredView(source, 2131689886, "method 'onClickDelete'").setOnClickListener(new ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector$2(holder));
  }
  
  /**
   * Clears only field references; the click listeners set during inject stay on the views.
   */
  public static void reset(ReceiptAdapter$UnconfirmedViewHolder holder)
  {
    ReceiptAdapter$ViewHolder$$ViewInjector.reset(holder);
    holder.picture2 = null;
    holder.unregisteredStatus2 = null;
    holder.attachedStatus2 = null;
    holder.date2 = null;
    holder.actions = null;
  }
}
