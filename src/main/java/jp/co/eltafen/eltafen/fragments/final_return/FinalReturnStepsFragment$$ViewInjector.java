/*
 * Sets the fragment's stepListView field to the required LinearLayout with the given id found in
 * the source, and sets it back to null on reset.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

public class FinalReturnStepsFragment$$ViewInjector {
  public static void inject(Finder finder, FinalReturnStepsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689825, "field 'stepListView'");
    target.stepListView = (LinearLayout) view;
  }

  public static void reset(FinalReturnStepsFragment target) {
    target.stepListView = null;
  }
}
