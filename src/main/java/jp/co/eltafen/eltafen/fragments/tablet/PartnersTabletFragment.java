/*
 * Tablet partner list screen. newInstance keeps the given bundle as arguments, and onCreateView
 * inflates the tablet layout through LayoutBase.createLinearView. It then binds views, attaches
 * click listeners and sets up the list adapter. Each configuration change sends the root view and
 * the new orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.PartnersFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class PartnersTabletFragment extends PartnersFragment {

    /**
     * Builds a new instance with the given arguments.
     *
     * @param arg arguments of the fragment
     * @return the new fragment
     */
    public static PartnersTabletFragment newInstance(Bundle arg) {
        PartnersTabletFragment fragment = new PartnersTabletFragment();
        // Using setArguments lets the framework restore the bundle when it recreates the fragment.
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_partners_tablet);

        // ButterKnife binding must precede bindClickListeners and setupAdapter, so any bound views
        // they use exist.
        ButterKnife.inject(this, view);

        bindClickListeners();
        setupAdapter();

        return view;
    }

    /**
     * Redistributes the weight of the card layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // The root view is handed over directly, without a null test or a child lookup.
        LayoutBase.applyWeights(rootLayout, newConfig.orientation);
    }
}
