/*
 * Builds the item creation screen from the tablet layout inside LayoutBase's scroll frame, binds
 * its views, and reweighs that frame when the orientation changes.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.CreateItemFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of CreateItemFragment using fragment_create_item_tablet.
 */
public class CreateItemTabletFragment extends CreateItemFragment {

    public static CreateItemTabletFragment newInstance(Bundle arguments) {
        CreateItemTabletFragment fragment = new CreateItemTabletFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other tablet screens in this package, this one puts its layout into
        // LayoutBase's scroll frame rather than the linear one.
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_create_item_tablet);
        ButterKnife.inject(this, view);
        // Without this call onCreateOptionsMenu never runs, and the done item stays unset.
        setHasOptionsMenu(true);

        // Comes after ButterKnife.inject, so the views it uses are already bound.
        bindNameText();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView returns the frame made in onCreateView, whose weights are redistributed for the
        // new orientation.
        LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
    }
}
