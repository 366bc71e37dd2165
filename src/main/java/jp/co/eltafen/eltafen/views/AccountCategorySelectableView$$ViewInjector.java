/*
 * Binds the eight child views of an AccountCategorySelectableView by resource id into its
 * package-private fields, and reset sets the same fields back to null. ButterKnife.inject(this) in
 * the view's onFinishInflate reaches this code with the view itself as the source.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class AccountCategorySelectableView$$ViewInjector {
  public static void inject(Finder finder, final AccountCategorySelectableView target, Object source) {
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error; the two separators remain plain Views, so they are not cast.
    target.upperSeparator = finder.findRequiredView(source, R.id.account_category_separator, "field 'upperSeparator'");
    target.lowerSeparator = finder.findRequiredView(source, R.id.account_category_separator_lower, "field 'lowerSeparator'");
    // Each cast assumes the id is bound to that widget type in the layout; a different type fails
    // here with a ClassCastException.
    target.categoryArea = (RelativeLayout) finder.findRequiredView(source, R.id.account_category_top_area, "field 'categoryArea'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.account_category_icon, "field 'icon'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.account_category_name, "field 'name'");
    target.descriptionText = (TextView) finder.findRequiredView(source, R.id.account_category_desc, "field 'description'");
    target.chevron = (ImageView) finder.findRequiredView(source, R.id.account_category_chevron, "field 'chevron'");
    target.accountItemList = (LinearLayout) finder.findRequiredView(source, R.id.account_category_item_list, "field 'accountItemList'");
  }

  /**
   * Clears every field that inject sets.
   */
  public static void reset(AccountCategorySelectableView target) {
    target.upperSeparator = null;
    target.lowerSeparator = null;
    target.categoryArea = null;
    target.icon = null;
    target.nameText = null;
    target.descriptionText = null;
    target.chevron = null;
    target.accountItemList = null;
  }
}
