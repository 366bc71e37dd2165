/*
 * Tablet walletable settings screen. newInstance stores the bundle as arguments, and onCreateView
 * inflates the tablet layout via LayoutBase.createLinearView, binds views and then calls
 * onPostSetUp. Each configuration change sends the root view group and the new orientation to
 * LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.SettingWalletableFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class SettingWalletableTabletFragment extends SettingWalletableFragment {

    public static SettingWalletableTabletFragment newInstance(Bundle arg) {
        SettingWalletableTabletFragment fragment = new SettingWalletableTabletFragment();
        // The bundle goes in as arguments, so the framework can return it to a recreated instance.
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_walletable_setting_tablet);
        // onPostSetUp follows binding, so any ButterKnife-bound views it uses are already in
        // place.
        ButterKnife.inject(this, view);
        onPostSetUp();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // With no view yet created, or after it is destroyed, getView() is null and the method
        // stops.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is rootLayout itself, so the root group is what gets the
        // weights.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
