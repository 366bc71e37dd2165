/*
 * Builds the invoice creation screen inside LayoutBase's tablet frame and keeps the frame's
 * weights in step with the orientation; everything else comes from CreateInvoiceFragment.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet version of document creation: the create layout in the weighted tablet frame.
 */
public class CreateInvoiceTabletFragment extends CreateInvoiceFragment {

	/**
	 * The bundle is set as the arguments unchanged, so a recreated fragment gets it back.
	 */
	public static CreateInvoiceTabletFragment newInstance(Bundle arguments) {
		CreateInvoiceTabletFragment fragment = new CreateInvoiceTabletFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_create_invoice);
		// Binding comes before setupViews, so any bound field it reads is already set.
		ButterKnife.inject(this, view);
		setHasOptionsMenu(true);
		setupViews();
		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// No view exists before onCreateView or after teardown, so there is nothing to reweigh.
		if (getView() != null) {
			LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
		}
	}
}
