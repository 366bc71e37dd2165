/*
 * Finds the name and value text views by id in source and assigns them to a
 * DealColumnsAdapter$ViewHolder; reset nulls both.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DealColumnsAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DealColumnsAdapter$ViewHolder target, Object source) {
    View view;
    // Each lookup fails with the quoted field label when the id is missing.
    view = finder.findRequiredView(source, 2131690073, "field 'columnName'");
    target.columnName = (TextView) view;
    view = finder.findRequiredView(source, 2131690074, "field 'columnValue'");
    target.columnValue = (TextView) view;
  }

  public static void reset(DealColumnsAdapter$ViewHolder target) {
    target.columnName = null;
    target.columnValue = null;
  }
}
