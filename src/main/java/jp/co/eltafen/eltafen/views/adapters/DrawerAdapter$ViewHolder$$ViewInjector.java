/*
 * Binds the icon image and title text of a drawer row by id into a DrawerAdapter$ViewHolder,
 * failing with the quoted label when a view is missing; reset nulls both fields.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DrawerAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DrawerAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690126, "field 'image'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, 2131690127, "field 'title'");
    target.title = (TextView) view;
  }

  public static void reset(DrawerAdapter$ViewHolder target) {
    target.icon = null;
    target.title = null;
  }
}
