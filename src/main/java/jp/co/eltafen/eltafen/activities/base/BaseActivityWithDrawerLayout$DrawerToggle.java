/*
 * ActionBarDrawerToggle tied to the drawer activity's toolbar, so its indicator follows the
 * drawer. The open and close overrides replace the base class's handling of those two events with
 * nothing. The two zero arguments leave the open and close description resources unset.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class BaseActivityWithDrawerLayout$DrawerToggle extends ActionBarDrawerToggle {

    public BaseActivityWithDrawerLayout$DrawerToggle(final Activity activity, final DrawerLayout drawerLayout, final Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, 0, 0);
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        // intentionally empty: suppresses the default drawer callback
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
        // intentionally empty: suppresses the default drawer callback
    }
}
