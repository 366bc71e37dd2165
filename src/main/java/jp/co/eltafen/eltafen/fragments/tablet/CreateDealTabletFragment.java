/*
 * Builds the deal-creation form for tablets from fragment_create_deal_tablet inside LayoutBase's
 * linear frame, injecting its views, turning on the options menu and wiring the inherited
 * listeners. The caller's Bundle becomes the fragment arguments. An orientation change re-applies
 * the frame weights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.CreateDealFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of CreateDealFragment using fragment_create_deal_tablet.
 */
public class CreateDealTabletFragment extends CreateDealFragment {

    public static CreateDealTabletFragment newInstance(Bundle args) {
        CreateDealTabletFragment fragment = new CreateDealTabletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The form scrolls inside its own ScrollView, so the root is the linear template.
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_create_deal_tablet);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        // This comes after injection, so the listeners attach to views that are already bound.
        setUpListeners();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The root here is the linear frame returned by onCreateView, whose weights follow
        // newConfig.orientation.
        LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
    }
}
