/*
 * Tablet home screen. It builds its view with LayoutBase.createAltLinearView and reweights it on
 * rotation. A click in either bound list starts DealsActivity with the clicked Deal under the
 * "deal" extra. The rest comes from HomeFragment.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.DealsActivity;
import jp.co.eltafen.eltafen.fragments.HomeFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

public class HomeTabletFragment extends HomeFragment {
	/**
	 * Returns a plain instance with no arguments set.
	 */
	public static HomeTabletFragment initTutorialScreen() {
		HomeTabletFragment fragment = new HomeTabletFragment();
		return fragment;
	}

	public HomeTabletFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutBase.createAltLinearView(getActivity(), container, R.layout.fragment_home_tablet);
		ButterKnife.inject(this, view);
		setHasOptionsMenu(true);

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup rootView = (ViewGroup)getView();
		if (rootView == null) {
			return;
		}
		LayoutBase.applyWeights((ViewGroup)rootView.getChildAt(0).getParent(), newConfig.orientation);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition returns the adapter's item, so both lists must hold Deal objects for
		// this cast to work.
		Deal deal = (Deal)parent.getItemAtPosition(position);
		// Uses the same "deal" key that DealsTabletFragment.onResume reads from its arguments.
		Intent intent = IntentBuilder.create(getActivity(), DealsActivity.class)
			.putSerializable("deal", deal)
			.build();
		startActivity(intent);
	}

}
