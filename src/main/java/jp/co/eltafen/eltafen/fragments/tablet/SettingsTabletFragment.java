/*
 * Tablet settings screen. onCreateView wraps the tablet settings layout in a scroll view via
 * LayoutBase and binds its views with ButterKnife, with no further setup here. Each configuration
 * change sends the root view group and the new orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.SettingsFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class SettingsTabletFragment extends SettingsFragment {

    /**
     * The fragment takes no arguments, so a plain instance is returned.
     */
    public static SettingsTabletFragment newInstance() {
        return new SettingsTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_settings_tablet);

        // Only the binding runs here, so any other setup lives in the parent class or later
        // callbacks.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // Before onCreateView returns, or after the view is destroyed, getView() gives null and
        // nothing changes.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The parent of the first child is rootLayout again, so the root view group is passed on.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
