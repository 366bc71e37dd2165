/*
 * Binds the generate and update buttons, the copy checkbox, the status icon, label and container,
 * the spinner image and the indicator sheet of a PrepareDocumentView. Each of the two buttons gets
 * a click listener, and reset nulls all eight fields.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class PrepareDocumentView$$ViewInjector {
  public static void inject(Finder finder, final PrepareDocumentView target, Object source) {
    View view;
    // findRequiredView reports an error instead of returning null for a missing id, so the layout
    // must define all eight ids.
    view = finder.findRequiredView(source, R.id.generate_final_return_button, "field 'generateFinalReturnButton' and method 'showFinalReturn'");
    target.generateFinalReturnButton = (Button) view;
    // Each button gets its own listener object, so generate taps and update taps reach different
    // methods.
    view.setOnClickListener(new PrepareDocumentView$$ViewInjector$1(target));
    target.includeCopyCheckBox = (CheckBox) finder.findRequiredView(source, R.id.final_return_include_copy_check, "field 'includeCopyCheckBox'");
    view = finder.findRequiredView(source, R.id.update_final_return_button, "field 'updateFinalReturnButton' and method 'updateFinalReturn'");
    target.updateFinalReturnButton = (Button) view;
    view.setOnClickListener(new PrepareDocumentView$$ViewInjector$2(target));
    target.updateStatusIcon = (ImageView) finder.findRequiredView(source, R.id.update_final_return_status_icon, "field 'updateStatusIcon'");
    target.generateIndicator = (ImageView) finder.findRequiredView(source, R.id.generate_indicator, "field 'generateIndicator'");
    target.indicatorSheet = (ViewGroup) finder.findRequiredView(source, R.id.indicator_sheet, "field 'indicatorSheet'");
    target.updateStatusLabel = (TextView) finder.findRequiredView(source, R.id.update_final_return_status_label, "field 'updateStatusLabel'");
    target.updateStatusView = (LinearLayout) finder.findRequiredView(source, R.id.update_final_return_status_view, "field 'updateStatusView'");
  }

  /**
   * Nulls every field that inject set; showStatus and bindObservers read these fields, so neither
   * may run between reset and another inject.
   */
  public static void reset(PrepareDocumentView target) {
    target.generateFinalReturnButton = null;
    target.includeCopyCheckBox = null;
    target.updateFinalReturnButton = null;
    target.updateStatusIcon = null;
    target.generateIndicator = null;
    target.indicatorSheet = null;
    target.updateStatusLabel = null;
    target.updateStatusView = null;
  }
}
