/*
 * Tablet receipt upload screen. newInstance keeps the bundle as fragment arguments, and
 * onCreateView inflates the tablet layout via LayoutBase.createLinearView, binds views, enables
 * the options menu and calls setupViews. Each configuration change sends the root view group and
 * the new orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class ReceiptUploadTabletFragment extends ReceiptUploadFragment {

    /**
     * Builds a new instance with the given arguments.
     *
     * @param arg arguments of the fragment
     * @return the new fragment
     */
    public static ReceiptUploadTabletFragment newInstance(Bundle arg) {
        ReceiptUploadTabletFragment fragment = new ReceiptUploadTabletFragment();
        // The framework keeps arguments set here and restores them when it rebuilds the fragment.
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_receipt_upload_tablet);
        // Views are bound before setupViews runs, so any ButterKnife fields it reads are set.
        ButterKnife.inject(this, view);

        // Opts this fragment into the options menu, so its menu callbacks are called.
        setHasOptionsMenu(true);
        setupViews();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // The early return covers the time before onCreateView returns a view and after the view
        // is destroyed.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // Asking the first child for its parent gives back rootLayout, which is passed with the
        // orientation.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
