/*
 * Tablet filebox screen. It builds its root with LayoutBase.createLinearView around the tablet
 * layout, binds views into the inherited FileboxFragment fields, and reapplies LayoutBase weights
 * to the root whenever the orientation changes.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.FileboxFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class FileboxTabletFragment extends FileboxFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_filebox_tablet);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup rootView = (ViewGroup)getView();
		// With no view, there is nothing to reweight.
		if (rootView == null) {
			return;
		}
		LayoutBase.applyWeights((ViewGroup)rootView.getChildAt(0).getParent(), newConfig.orientation);
	}
}
