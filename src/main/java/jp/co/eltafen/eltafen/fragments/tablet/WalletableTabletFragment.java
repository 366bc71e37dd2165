/*
 * Tablet walletable detail screen. newInstance stores the bundle as arguments, and onCreateView
 * builds a scroll view around the tablet layout, binds views, enables the options menu, updates
 * the views and sets up the sync logs. Each configuration change sends the root view group and the
 * new orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.WalletableFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class WalletableTabletFragment extends WalletableFragment {

    /**
     * Builds a new instance with the given arguments.
     *
     * @param args arguments of the fragment
     * @return the new fragment
     */
    public static WalletableTabletFragment newInstance(Bundle args) {
        WalletableTabletFragment fragment = new WalletableTabletFragment();
        // The bundle is kept as arguments, so it comes back when the framework recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_walletable_tablet);
        // ButterKnife binding must precede updateViews and setupSyncLogs, which work on the bound
        // views.
        ButterKnife.inject(this, view);

        // Tells the framework this fragment adds menu items, so its menu callbacks are called.
        setHasOptionsMenu(true);
        updateViews();
        setupSyncLogs();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // Without a created view, for example after it is destroyed, getView() is null and the
        // method returns.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is rootLayout itself, which is passed along with the new
        // orientation.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
