/*
 * Binds a select-box row holder to its row: inject finds the text and sub_text views in the given
 * source, casts them to TextView and stores them in the holder, and reset sets both fields back to
 * null. A missing id makes findRequiredView fail during inject.
 */
package jp.co.eltafen.eltafen.views.adapters.base;

import android.view.View;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

// Found by ButterKnife through its class name.
public class SelectBoxAdapter$ListItemViewHolder$$ViewInjector {
  public static void inject(Finder finder, final SelectBoxAdapter.ListItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sub_text, "field 'subText'");
    target.subText = (android.widget.TextView) view;
  }

  public static void reset(SelectBoxAdapter.ListItemViewHolder target) {
    target.text = null;
    target.subText = null;
  }
}
