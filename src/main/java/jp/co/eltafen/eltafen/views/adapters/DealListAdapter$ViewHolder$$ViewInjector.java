/*
 * Binds the four widgets of a sectioned deal row into a DealListAdapter$ViewHolder by finding each
 * view by id in source and casting it; reset sets all four fields to null.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DealListAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DealListAdapter$ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field label when source lacks this id, so the fields
    // after the missing one stay unset.
    view = finder.findRequiredView(source, 2131690115, "field 'paymentStatus'");
    target.paymentStatus = (ImageView) view;
    view = finder.findRequiredView(source, 2131690112, "field 'accountItem'");
    target.accountItem = (TextView) view;
    view = finder.findRequiredView(source, 2131689741, "field 'amount'");
    target.amount = (TextView) view;
    view = finder.findRequiredView(source, 2131690116, "field 'entrySide'");
    target.entrySide = (TextView) view;
  }

  public static void reset(DealListAdapter$ViewHolder target) {
    target.paymentStatus = null;
    target.accountItem = null;
    target.amount = null;
    target.entrySide = null;
  }
}
