/*
 * Sets the creatable holder's name field from the required name view on inject, and clears it to
 * null on reset.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class WalletableSearchAdapter$CreatableViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WalletableSearchAdapter$CreatableViewHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
  }

  public static void reset(WalletableSearchAdapter$CreatableViewHolder target) {
    target.name = null;
  }
}
