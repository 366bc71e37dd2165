/*
 * Uses ButterKnife to fill the file name text view of a CachedFinalReturnAdapter holder from the
 * source view, and fails if that view is missing. reset clears the reference.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class CachedFinalReturnAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.CachedFinalReturnAdapter.ViewHolder target, Object source) {
    target.fileNameText = (TextView) finder.findRequiredView(source, 2131690072, "field 'fileNameText'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.CachedFinalReturnAdapter.ViewHolder target) {
    target.fileNameText = null;
  }
}
