/*
 * Tablet invoice preview. onCreate injects dependencies and then calls the inherited
 * loadArguments. onCreateView inflates the tablet layout and binds views, and a rotation reapplies
 * LayoutBase weights to the root. Other behavior comes from InvoicePreviewFragment.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class InvoicePreviewTabletFragment extends InvoicePreviewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Injector.getComponent().inject(this);

		// Runs after injection, so any injected field that loadArguments uses is already set.
		loadArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invoice_preview_tablet, container, false);
		ButterKnife.inject(this, view);
		setHasOptionsMenu(true);

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup rootView = (ViewGroup)getView();
		// With no view, the rotation only reaches the superclass.
		if (rootView != null) {
			LayoutBase.applyWeights((ViewGroup)rootView.getChildAt(0).getParent(), newConfig.orientation);
		}
	}
}
