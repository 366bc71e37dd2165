/*
 * Binds a MailMapView's tax office label and map button to its fields and attaches the listener
 * that opens the map; reset clears both fields again.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class MailMapView$$ViewInjector {
  public static void inject(Finder finder, final MailMapView target, Object source) {
    View view;
    target.taxOfficeLabel = (TextView) finder.findRequiredView(source, R.id.taxoffice_label, "field 'taxOfficeLabel'");
    // findRequiredView reports an error rather than returning null when an id is missing, so the
    // inflated layout must contain both ids before inject runs.
    view = finder.findRequiredView(source, R.id.open_map_button, "field 'openMapButton' and method 'openMap'");
    target.openMapButton = (Button) view;
    view.setOnClickListener(new MailMapView$$ViewInjector$1(target));
  }

  public static void reset(MailMapView target) {
    target.taxOfficeLabel = null;
    target.openMapButton = null;
  }
}
