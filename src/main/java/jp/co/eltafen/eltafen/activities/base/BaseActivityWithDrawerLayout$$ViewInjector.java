/*
 * Binds the drawer activity's views and listeners on top of the base bindings. inject first hands
 * the toolbar and maintenance views to BaseActivity$$ViewInjector. It then looks up the drawer,
 * its list, the header labels and the drawer panel, and attaches item-click, click and touch
 * listeners that call back into the activity. reset mirrors this: it clears the base fields first
 * and then the drawer fields, and the listeners stay attached to their views.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.view.View;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class BaseActivityWithDrawerLayout$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout target, Object source) {
    // Subclass injection includes the base views, so the activity's single ButterKnife.inject call
    // fills both sets.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    target.drawerLayout = (android.support.v4.widget.DrawerLayout) finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'");
    target.drawerView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.drawer_left, "field 'drawerView'");
    // The same view is stored and also given the item-click listener, so this id must resolve to
    // an AdapterView.
    view = finder.findRequiredView(source, R.id.drawer_list_view, "field 'drawerListView' and method 'selectItem'");
    target.drawerListView = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new BaseActivityWithDrawerLayout$$ViewInjector$1(target));
    target.companyNameLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.company_name_label, "field 'companyNameLabel'");
    view = finder.findRequiredView(source, R.id.plan_type_label, "field 'planNameLabel' and method 'showPlanSubscriptionView'");
    target.planNameLabel = (android.widget.TextView) view;
    view.setOnClickListener(new BaseActivityWithDrawerLayout$$ViewInjector$2(target));
    target.fiscalYearLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.fiscal_year_label, "field 'fiscalYearLabel'");
    // drawer_view is looked up only to attach the touch listener; it is not stored in a field.
    view = finder.findRequiredView(source, R.id.drawer_view, "method 'preventUnderLayerTouch'");
    view.setOnTouchListener(new BaseActivityWithDrawerLayout$$ViewInjector$3(target));
  }

  public static void reset(jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout target) {
    BaseActivity$$ViewInjector.reset(target);
    target.drawerLayout = null;
    target.drawerView = null;
    target.drawerListView = null;
    target.companyNameLabel = null;
    target.planNameLabel = null;
    target.fiscalYearLabel = null;
  }
}
