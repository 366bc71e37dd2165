/*
 * Animates a view in a RelativeLayout by moving its bottom margin between zero and minus its
 * height, which shows or hides it. The constructor records the start state and makes the view
 * visible, and each frame then interpolates the margin.
 */
package jp.co.eltafen.eltafen.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ExpandAnimation extends Animation {

  private View view;
  private RelativeLayout.LayoutParams layoutParams;

  private int startMargin;
  private int endMargin;

  private boolean wasVisible = false;
  private boolean finished = false;

  public ExpandAnimation(View view, int duration) {
    setDuration(duration);
    this.view = view;
    layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

    wasVisible = view.getVisibility() == View.VISIBLE;
    startMargin = layoutParams.bottomMargin;
    // A margin of 0 means fully shown, so the target slides the view off by its height. Any other
    // start margin animates back to 0. Example: height 120 and margin 0 give an end margin of
    // -120.
    endMargin = startMargin == 0 ? (0 - view.getHeight()) : 0;
    view.setVisibility(View.VISIBLE);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    if (interpolatedTime < 1.0f) {
      layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
      view.requestLayout();
    } else if (!finished) {
      layoutParams.bottomMargin = endMargin;
      view.requestLayout();
      // A view that was visible before construction becomes GONE once the final margin is set.
      // finished keeps this end step from running twice.
      if (wasVisible) {
        view.setVisibility(View.GONE);
      }
      finished = true;
    }
  }
}
