/*
 * Assigns the date text view found by id in source to a DealListAdapter$SectionViewHolder, failing
 * with the quoted field label if it is absent; reset clears the field.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DealListAdapter$SectionViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DealListAdapter$SectionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690114, "field 'groupedDate'");
    target.groupedDate = (TextView) view;
  }

  public static void reset(DealListAdapter$SectionViewHolder target) {
    target.groupedDate = null;
  }
}
