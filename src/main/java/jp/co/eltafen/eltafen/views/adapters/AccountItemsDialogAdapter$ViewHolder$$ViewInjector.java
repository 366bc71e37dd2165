/*
 * Uses ButterKnife to fill the name text view of an AccountItemsDialogAdapter row holder from the
 * source view, and fails if that view is missing. reset clears the reference.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class AccountItemsDialogAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.AccountItemsDialogAdapter.ViewHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, 2131689604, "field 'name'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.AccountItemsDialogAdapter.ViewHolder target) {
    target.name = null;
  }
}
