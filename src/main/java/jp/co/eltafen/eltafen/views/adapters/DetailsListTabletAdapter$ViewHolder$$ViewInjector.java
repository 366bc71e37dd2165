/*
 * Finds five text views of a tablet deal line row by id in source and assigns them to a
 * DetailsListTabletAdapter$ViewHolder; reset sets all five to null.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DetailsListTabletAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DetailsListTabletAdapter$ViewHolder target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted field label when source lacks the id, so the
    // first missing view stops binding and the later fields stay unset.
    view = finder.findRequiredView(source, 2131690112, "field 'accountItemName'");
    target.accountItemName = (TextView) view;
    view = finder.findRequiredView(source, 2131690113, "field 'tax'");
    target.tax = (TextView) view;
    view = finder.findRequiredView(source, 2131690103, "field 'item'");
    target.item = (TextView) view;
    view = finder.findRequiredView(source, 2131689596, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, 2131689741, "field 'amount'");
    target.amount = (TextView) view;
  }

  public static void reset(DetailsListTabletAdapter$ViewHolder target) {
    target.accountItemName = null;
    target.tax = null;
    target.item = null;
    target.description = null;
    target.amount = null;
  }
}
