/*
 * Wires a step card to its inflated layout: inject finds the progress text, check image, title,
 * description, step button and next arrow in the source and stores them in the card, and reset
 * sets all six fields back to null. The step button also gets a click listener that calls the
 * card's openStepActivity, so each subclass's override decides what a tap opens.
 */
package jp.co.eltafen.eltafen.views.final_return.hub;

import android.view.View;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

// Found by ButterKnife through its class name.
public class FinalReturnStepView$$ViewInjector {
  public static void inject(Finder finder, final FinalReturnStepView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_text, "field 'progressText'");
    target.progressText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.progress_check, "field 'progressCheck'");
    target.progressCheck = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (android.widget.TextView) view;
    // findRequiredView fails if the layout lacks this id, so each id looked up here must exist in
    // the card layout.
    view = finder.findRequiredView(source, R.id.show_step, "field 'showStepButton' and method 'showStepView'");
    target.showStepButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.openStepActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.next_arrow, "field 'nextArrow'");
    // The arrow is kept as a plain View because only its visibility is changed.
    target.nextArrow = view;
  }

  public static void reset(FinalReturnStepView target) {
    target.progressText = null;
    target.progressCheck = null;
    target.title = null;
    target.description = null;
    target.showStepButton = null;
    target.nextArrow = null;
  }
}
