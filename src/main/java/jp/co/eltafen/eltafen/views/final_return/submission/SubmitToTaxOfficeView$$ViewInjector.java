/*
 * Binds SubmitToTaxOfficeView's label and map button by numeric id and makes each button click
 * call openMap; reset clears both fields.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SubmitToTaxOfficeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.final_return.submission.SubmitToTaxOfficeView target, Object source) {
    View view;
    // This fails if the inflated layout lacks this id.
    view = finder.findRequiredView(source, 2131690138, "field 'taxOfficeLabel'");
    target.taxOfficeLabel = (TextView) view;
    // The button is also stored in a field, so that updateTaxOfficeLabel can enable or disable it.
    view = finder.findRequiredView(source, 2131690139, "field 'openMapButton' and method 'openMap'");
    target.openMapButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.openMap();
        }
      });
  }

  public static void reset(SubmitToTaxOfficeView target) {
    target.taxOfficeLabel = null;
    target.openMapButton = null;
  }
}
