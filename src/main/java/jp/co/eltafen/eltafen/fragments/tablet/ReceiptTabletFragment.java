/*
 * Tablet receipt screen. newInstance stores the given bundle as arguments, and onCreateView
 * inflates the tablet layout with LayoutBase.createLinearView. It then binds views, turns on the
 * options menu, binds the receipt and sets up the adapter. Each configuration change sends the
 * root view group and the new orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.ReceiptFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class ReceiptTabletFragment extends ReceiptFragment {

    /**
     * Builds a new instance with the given arguments.
     *
     * @param arg arguments of the fragment
     * @return the new fragment
     */
    public static ReceiptTabletFragment newInstance(Bundle arg) {
        ReceiptTabletFragment fragment = new ReceiptTabletFragment();
        // setArguments keeps the bundle available across recreation of the fragment by the
        // framework.
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_receipt_tablet);
        // ButterKnife binding comes first so bindReceipt and setupAdapter can use the bound views.
        ButterKnife.inject(this, view);

        // Marks the fragment as adding options-menu items, so the framework calls its menu
        // callbacks.
        setHasOptionsMenu(true);
        bindReceipt();
        setupAdapter();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // getView() returns null when no view has been created or it was destroyed; nothing is
        // done then.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is the root group itself, and that root goes to applyWeights.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
