/*
 * Binds PreviewStepFragment's views for ButterKnife. inject looks up the partial_list layout and
 * stores it in partialListView, and wires the show_submission_step_button click to
 * showSubmissionStep; reset clears the field again.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class PreviewStepFragment$$ViewInjector {
  public static void inject(Finder finder, final PreviewStepFragment target, Object source) {
    target.partialListView = (LinearLayout) finder.findRequiredView(source, R.id.partial_list, "field 'partialListView'");
    View view;
    // The description string names the binding in the error raised when the required view is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.show_submission_step_button, "method 'showSubmissionStep'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.showSubmissionStep();
        }
      });
  }

  public static void reset(PreviewStepFragment target) {
    target.partialListView = null;
  }
}
