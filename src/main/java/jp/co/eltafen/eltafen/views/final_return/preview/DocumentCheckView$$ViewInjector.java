/*
 * Binds the seven view fields of a DocumentCheckView to children found by id in the given source,
 * and wires the two buttons' clicks to its showFinalReturn and updateFinalReturn methods; reset
 * nulls the same fields. inject must run after the layout holding these ids is inflated, because
 * findRequiredView fails for an absent id and uses the quoted description in its error.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.view.View;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class DocumentCheckView$$ViewInjector {
  public static void inject(Finder finder, final DocumentCheckView target, Object source) {
    View view;
    // The one View reference is both cast into the button field and given the listener, so both
    // act on the same widget.
    view = finder.findRequiredView(source, R.id.showFinalReturn, "field 'showFinalReturnButton' and method 'showFinalReturn'");
    target.showFinalReturnButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showFinalReturn();
        }
      });
    // Fields that have no click handler are looked up and cast in a single step.
    target.updateStatusView = (android.view.ViewGroup) finder.findRequiredView(source, R.id.updateStatus, "field 'updateStatusView'");
    target.updateStatusIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.updateStatusIcon, "field 'updateStatusIcon'");
    target.generateIndicator = (android.widget.ImageView) finder.findRequiredView(source, R.id.generateIndicator, "field 'generateIndicator'");
    target.indicatorSheet = (android.view.ViewGroup) finder.findRequiredView(source, R.id.indicatorSheet, "field 'indicatorSheet'");
    target.updateStatusLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.updateStatusLabel, "field 'updateStatusLabel'");
    view = finder.findRequiredView(source, R.id.updateFinalReturn, "field 'updateFinalReturnButton' and method 'updateFinalReturn'");
    target.updateFinalReturnButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.updateFinalReturn();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * buttons themselves.
   */
  public static void reset(DocumentCheckView target) {
    target.showFinalReturnButton = null;
    target.updateStatusView = null;
    target.updateStatusIcon = null;
    target.generateIndicator = null;
    target.indicatorSheet = null;
    target.updateStatusLabel = null;
    target.updateFinalReturnButton = null;
  }
}
