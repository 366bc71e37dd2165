/*
 * Binds SubmissionMethodView's three choice rows, their check icons and the description text by
 * numeric id. A click on any row goes to chooseSubmissionMethod with the clicked row, which tells
 * the choices apart by id. reset clears every field that inject sets.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SubmissionMethodView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.final_return.submission.SubmissionMethodView target, Object source) {
    View view;
    // Each findRequiredView fails if the inflated layout lacks that id, so the layout must contain
    // all seven views.
    view = finder.findRequiredView(source, 2131690169, "field 'checkBringingIcon'");
    target.checkBringingIcon = (ImageView) view;
    // The row is stored in a field and also made clickable; the same listener shape repeats for
    // the mailing and e-Tax rows.
    view = finder.findRequiredView(source, 2131690168, "field 'chooseBringingView' and method 'chooseSubmissionMethod'");
    target.chooseBringingView = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          // The clicked view itself is passed on, because one handler serves all three rows.
          target.chooseSubmissionMethod(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690171, "field 'checkMailingIcon'");
    target.checkMailingIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131690170, "field 'chooseMailingView' and method 'chooseSubmissionMethod'");
    target.chooseMailingView = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.chooseSubmissionMethod(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690173, "field 'checkETaxIcon'");
    target.checkETaxIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131690172, "field 'chooseETaxView' and method 'chooseSubmissionMethod'");
    target.chooseETaxView = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.chooseSubmissionMethod(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689596, "field 'description'");
    target.description = (TextView) view;
  }

  /**
   * Nulls the bound fields so the view no longer holds the widgets; the click listeners set on the
   * rows stay attached.
   */
  public static void reset(SubmissionMethodView target) {
    target.checkBringingIcon = null;
    target.chooseBringingView = null;
    target.checkMailingIcon = null;
    target.chooseMailingView = null;
    target.checkETaxIcon = null;
    target.chooseETaxView = null;
    target.description = null;
  }
}
