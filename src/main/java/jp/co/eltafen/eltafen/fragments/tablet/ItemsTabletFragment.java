/*
 * Tablet items list. It builds a LayoutBase linear root around the tablet layout, binds views,
 * then sets up the inherited floating button and list view, and reapplies weights on rotation.
 * newInstance hands its Bundle to setArguments.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.ItemsFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class ItemsTabletFragment extends ItemsFragment {
	public static ItemsTabletFragment newInstance(Bundle arguments) {
		ItemsTabletFragment fragment = new ItemsTabletFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	public ItemsTabletFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_items_tablet);
		ButterKnife.inject(this, view);

		// Both setups follow inject since they use the bound views.
		setupFloatingButton();
		setupListView();

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The root view itself is reweighted, so getView must be non-null when this runs.
		LayoutBase.applyWeights((ViewGroup)getView(), newConfig.orientation);
	}
}
