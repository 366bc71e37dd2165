/*
 * Binds the section header holder's date label: inject looks up a required view by its resource id
 * and stores it in the holder, and reset later clears that reference.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class WalletTxnAdapter$SectionViewHolder$$ViewInjector {
  public static void inject(Finder finder, final WalletTxnAdapter$SectionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690114, "field 'groupedDate'");
    target.groupedDate = (TextView) view;
  }

  public static void reset(WalletTxnAdapter$SectionViewHolder target) {
    target.groupedDate = null;
  }
}
