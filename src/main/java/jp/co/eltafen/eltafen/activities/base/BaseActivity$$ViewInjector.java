/*
 * Binds the three views BaseActivity reads from the inflated layout, and clears them again. inject
 * looks up each id through the ButterKnife Finder. reset nulls the same fields. The drawer
 * activity's view injector calls both methods before handling its own views.
 */
package jp.co.eltafen.eltafen.activities.base;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class BaseActivity$$ViewInjector {
  /**
   * Must run after the layout holding toolbar, maintenance_view and maintenance_message has been
   * set. Each cast assumes the view at that id has the stated class.
   */
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.activities.base.BaseActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.maintenanceView = (android.view.ViewGroup) finder.findRequiredView(source, R.id.maintenance_view, "field 'maintenanceView'");
    target.maintenanceMessage = (android.widget.TextView) finder.findRequiredView(source, R.id.maintenance_message, "field 'maintenanceMessage'");
  }

  public static void reset(jp.co.eltafen.eltafen.activities.base.BaseActivity target) {
    target.toolbar = null;
    target.maintenanceView = null;
    target.maintenanceMessage = null;
  }
}
