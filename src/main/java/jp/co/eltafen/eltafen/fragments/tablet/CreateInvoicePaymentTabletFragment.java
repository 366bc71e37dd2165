package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet version of recording an invoice payment from a matched bank transaction.
 */
public class CreateInvoicePaymentTabletFragment extends CreateInvoicePaymentFragment {

	public static CreateInvoicePaymentTabletFragment newInstance(Bundle arguments) {
		CreateInvoicePaymentTabletFragment fragment = new CreateInvoicePaymentTabletFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each injection brings a new view model, which gets the invoice again.
		Injector.getComponent().inject(this);
		loadInvoice();
	}

	/**
	 * The phone screen (bound and loading) in the middle slot of LayoutBase's linear frame.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = super.onCreateView(inflater, container, savedInstanceState);
		// 2130968712: the linear frame LayoutBase.createLinearView uses.
		LinearLayout root = (LinearLayout) inflater.inflate(2130968712, container, false);
		((ViewGroup) root.getChildAt(1)).addView(content);
		LayoutBase.applyWeights(root, getResources().getConfiguration().orientation);
		return root;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getView() != null) {
			LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
		}
	}
}
