/*
 * Finds the title, subtitle and amount text views by id in source and stores them in a
 * DetailsListAdapter$ViewHolder, failing with the quoted field label when one is missing; reset
 * nulls all three.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DetailsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DetailsListAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689555, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, 2131690111, "field 'subtitle'");
    target.subtitle = (TextView) view;
    view = finder.findRequiredView(source, 2131689741, "field 'amount'");
    target.amount = (TextView) view;
  }

  public static void reset(DetailsListAdapter$ViewHolder target) {
    target.title = null;
    target.subtitle = null;
    target.amount = null;
  }
}
