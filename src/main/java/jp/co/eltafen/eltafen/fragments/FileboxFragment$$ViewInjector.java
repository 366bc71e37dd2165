package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

/**
 * Binds the file box's pager, its category tabs and the no-receipts balloon. The phone layout and
 * FileboxTabletFragment's layout must both have these ids.
 */
public class FileboxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FileboxFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.category_tab, "field 'categoryTab'");
    target.categoryTab = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.no_receipts_balloon, "field 'noReceiptsBalloon'");
    target.noReceiptsBalloon = (android.view.ViewGroup) view;
  }

  public static void reset(FileboxFragment target) {
    target.viewPager = null;
    target.categoryTab = null;
    target.noReceiptsBalloon = null;
  }
}
