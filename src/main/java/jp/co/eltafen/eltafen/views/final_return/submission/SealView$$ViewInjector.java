/*
 * Wires the help control, found by its numeric id in SealView's inflated layout, so that each
 * click calls openHelp.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;

import butterknife.ButterKnife;

public class SealView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.final_return.submission.SealView target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690165, "method 'openHelp'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.openHelp();
        }
      });
  }

  /**
   * There is nothing to clear here, because inject stores no view in a field.
   */
  public static void reset(SealView target) {
  }
}
