package jp.co.eltafen.eltafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.HomeFragment;
import jp.co.eltafen.eltafen.fragments.tablet.HomeTabletFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

/**
 * Drawer home screen, opened by the splash screen and after login. A user without an access token
 * is sent to the login screen instead; otherwise the home fragment (its tablet variant on a tablet)
 * is shown.
 */
public class HomeActivity extends BaseActivityWithDrawerLayout {

    @Inject AuthViewModel authViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base classes inject through their own overloads; this one adds authViewModel.
        Injector.getComponent().inject(this);

        if (!authViewModel.hasAccessToken()) {
            showLogin();
            return;
        }

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, new HomeTabletFragment());
            } else {
                ActivityUtils.replaceFragment(this, HomeFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_home");
    }

    /**
     * Login replaces this screen; after logging in, LoginFragment opens a new HomeActivity.
     */
    private void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The menu with the camera item that HomeFragment handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public int getSelectedMenuId() {
        return drawerActivityViewModel.getHomeMenuIndex();
    }
}
