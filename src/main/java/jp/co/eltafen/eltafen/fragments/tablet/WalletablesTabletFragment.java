/*
 * Tablet walletable list screen. onCreateView inflates the tablet layout via
 * LayoutBase.createLinearView, binds views, and then sets up the adapter before the listeners.
 * Each configuration change sends the root view group and the new orientation to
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
import jp.co.eltafen.eltafen.fragments.WalletablesFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class WalletablesTabletFragment extends WalletablesFragment {

    /**
     * No arguments are taken, so a fresh instance is returned as is.
     */
    public static WalletablesTabletFragment newInstance() {
        return new WalletablesTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_walletables_tablet);
        // Binding runs before setUpAdapter and setUpListeners, so any ButterKnife-bound views they
        // use exist.
        ButterKnife.inject(this, view);

        setUpAdapter();
        setUpListeners();

        return view;
    }

    /**
     * Redistributes the weight of the card layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // Before onCreateView returns, or after the view is destroyed, getView() is null and
        // nothing is adjusted.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is rootLayout itself, so the root group and orientation go to
        // applyWeights.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
