/*
 * Binds the icon, name and description views of an AccountItemSelectableView by id, and reset sets
 * them back to null; inject throws if an id is missing or is bound to a different widget type.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class AccountItemSelectableView$$ViewInjector {
  public static void inject(Finder finder, final AccountItemSelectableView target, Object source) {
    // These are the same ids the category view's injector looks up, so each layout must define all
    // three.
    target.icon = (ImageView) finder.findRequiredView(source, R.id.account_category_icon, "field 'icon'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.account_category_name, "field 'name'");
    target.descriptionText = (TextView) finder.findRequiredView(source, R.id.account_category_desc, "field 'description'");
  }

  public static void reset(AccountItemSelectableView target) {
    target.icon = null;
    target.nameText = null;
    target.descriptionText = null;
  }
}
