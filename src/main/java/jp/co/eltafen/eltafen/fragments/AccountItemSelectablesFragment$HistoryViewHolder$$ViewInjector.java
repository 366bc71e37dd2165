/*
 * Fills a history header holder's area and separator views from a view source, and clears them on
 * reset; the holder's constructor reaches this through ButterKnife.inject.
 */
package jp.co.eltafen.eltafen.fragments;

import butterknife.ButterKnife.Finder;

public class AccountItemSelectablesFragment$HistoryViewHolder$$ViewInjector {
  public static void inject(Finder finder, jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment.HistoryViewHolder target, Object source) {
    target.historyArea = (android.widget.LinearLayout) finder.findRequiredView(source, 2131689600, "field 'historyArea'");
    // separator is bound as a plain View, so no cast is needed.
    target.separator = finder.findRequiredView(source, 2131689601, "field 'separator'");
  }
  public static void reset(jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment.HistoryViewHolder target) {
    target.historyArea = null;
    target.separator = null;
  }
}
