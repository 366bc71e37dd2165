/*
 * Tablet walletable search screen. onCreateView inflates the tablet layout via
 * LayoutBase.createLinearView, binds views, enables the options menu and attaches listeners. Each
 * configuration change sends the root view and the new orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class WalletablesSearchTabletFragment extends WalletablesSearchFragment {

    /**
     * The fragment takes no arguments, so a plain new instance is returned.
     */
    public static WalletablesSearchTabletFragment newInstance() {
        return new WalletablesSearchTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_walletables_search_tablet);
        // Views are bound before setUpListeners, so any ButterKnife fields it attaches to are set.
        ButterKnife.inject(this, view);

        // Declares menu participation so the framework calls this fragment's options-menu
        // callbacks.
        setHasOptionsMenu(true);
        setUpListeners();

        return view;
    }

    /**
     * Redistributes the weight of the card layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // The root view is used directly here, with no null test or child lookup.
        ViewGroup rootLayout = (ViewGroup) getView();
        LayoutBase.applyWeights(rootLayout, newConfig.orientation);
    }
}
