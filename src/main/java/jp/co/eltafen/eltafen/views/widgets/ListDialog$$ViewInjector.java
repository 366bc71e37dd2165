/*
 * Binds ListDialog's list container and title view from its inflated layout;
 * ButterKnife.inject(this, contentView) in ListDialog's constructor ends up calling inject.
 * findRequiredView fails if R.id.list_view or R.id.title is absent. reset only nulls the two
 * fields.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class ListDialog$$ViewInjector {
  public static void inject(Finder finder, final ListDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'noScrollView'");
    target.noScrollView = (NoScrollView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
  }

  public static void reset(ListDialog target) {
    target.noScrollView = null;
    target.titleView = null;
  }
}
