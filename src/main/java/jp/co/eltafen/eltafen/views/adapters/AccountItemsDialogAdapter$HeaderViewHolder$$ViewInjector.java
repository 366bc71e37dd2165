/*
 * Uses ButterKnife to fill the title text view of an AccountItemsDialogAdapter header holder from
 * the source view, and fails if that view is missing. reset clears the reference.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class AccountItemsDialogAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.AccountItemsDialogAdapter.HeaderViewHolder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, 2131689606, "field 'title'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.AccountItemsDialogAdapter.HeaderViewHolder target) {
    target.title = null;
  }
}
