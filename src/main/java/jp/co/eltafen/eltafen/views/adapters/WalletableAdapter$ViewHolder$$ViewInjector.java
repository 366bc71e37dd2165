/*
 * Sets the base holder's nameView from the required name view on inject and clears it on reset;
 * the standard row injector calls both before its own fields.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class WalletableAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WalletableAdapter$ViewHolder target, Object source) {
    target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'nameView'");
  }

  public static void reset(WalletableAdapter$ViewHolder target) {
    target.nameView = null;
  }
}
