/*
 * Tablet invoices list. onCreate injects dependencies. onCreateView inflates the tablet layout,
 * binds views, then runs the inherited setupObservers and setupViewPager, and a rotation reapplies
 * LayoutBase weights. newInstance passes its Bundle through setArguments, so the arguments survive
 * recreation.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.InvoicesFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class InvoicesTabletFragment extends InvoicesFragment {
	public static InvoicesTabletFragment newInstance(Bundle arguments) {
		InvoicesTabletFragment fragment = new InvoicesTabletFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Injector.getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invoices_tablet, container, false);
		ButterKnife.inject(this, view);

		// Both setups follow inject because they work on bound views, and the observers are set up
		// before the pager.
		setupObservers();
		setupViewPager();

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getView() != null) {
			LayoutBase.applyWeights((ViewGroup) ((ViewGroup)getView()).getChildAt(0).getParent(), newConfig.orientation);
		}
	}
}
