/*
 * Binds the four widgets of a deal row into a DealAdapter$ViewHolder by finding each view by id in
 * source and casting it to the field's type; reset sets all four fields back to null.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DealAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DealAdapter$ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted label names the
    // field in that error, so binding stops at the first missing view.
    view = finder.findRequiredView(source, 2131690115, "field 'paymentStatus'");
    target.paymentStatus = (ImageView) view;
    view = finder.findRequiredView(source, 2131690112, "field 'accountItem'");
    target.accountItem = (TextView) view;
    view = finder.findRequiredView(source, 2131689741, "field 'amount'");
    target.amount = (TextView) view;
    view = finder.findRequiredView(source, 2131690116, "field 'entrySide'");
    target.entrySide = (TextView) view;
  }

  public static void reset(DealAdapter$ViewHolder target) {
    target.paymentStatus = null;
    target.accountItem = null;
    target.amount = null;
    target.entrySide = null;
  }
}
