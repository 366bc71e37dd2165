/*
 * Tablet version of the invoice editor. It inflates the tablet layout, binds views, runs the
 * inherited setupViews, and reapplies LayoutBase weights to the root on rotation. Everything else
 * comes from EditInvoiceFragment.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.EditInvoiceFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class EditInvoiceTabletFragment extends EditInvoiceFragment {

	public static EditInvoiceTabletFragment newInstance(Bundle arguments) {
		EditInvoiceTabletFragment fragment = new EditInvoiceTabletFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_invoice_tablet, container, false);
		ButterKnife.inject(this, view);
		setHasOptionsMenu(true);
		// setupViews runs after inject because it works on the bound views.
		setupViews();

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// getView is null before the view exists and after it is destroyed.
		if (getView() != null) {
			// The parent of the first child is the root view itself, so the root needs at least
			// one child.
			LayoutBase.applyWeights((ViewGroup) ((ViewGroup)getView()).getChildAt(0).getParent(), newConfig.orientation);
		}
	}
}
