/*
 * Binds the tablet home layout. It runs HomeFragment's binding first, then gives two more list
 * views item-click listeners that both call onItemClick. reset clears only what HomeFragment's
 * reset clears.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.fragments.HomeFragment$$ViewInjector;

public class HomeTabletFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomeTabletFragment fragment, Object source)
  {
    HomeFragment$$ViewInjector.inject(finder, fragment, source);
    // Both lists share one handler. The click's parent decides which list's item is read.
    View view = finder.findRequiredView(source, 2131689846, "method 'onItemClick'");
    ((AdapterView)view).setOnItemClickListener(new HomeTabletFragment$$ViewInjector$1(fragment));

    view = finder.findRequiredView(source, 2131689847, "method 'onItemClick'");
    ((AdapterView)view).setOnItemClickListener(new HomeTabletFragment$$ViewInjector$2(fragment));
  }

  public static void reset(HomeTabletFragment fragment) {
    HomeFragment$$ViewInjector.reset(fragment);
  }
}
