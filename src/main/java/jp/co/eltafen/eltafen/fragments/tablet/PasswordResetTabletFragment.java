/*
 * Tablet password reset screen. newInstance stores the arguments bundle, and onCreateView wraps
 * the tablet layout in a scroll view via LayoutBase, binds views and prepares the email input.
 * Each configuration change sends the root view group and the new orientation to
 * LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.PasswordResetFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class PasswordResetTabletFragment extends PasswordResetFragment {

    public static PasswordResetTabletFragment newInstance(Bundle args) {
        PasswordResetTabletFragment fragment = new PasswordResetTabletFragment();
        // The bundle travels as fragment arguments, so it survives recreation through the
        // no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_password_reset_tablet);
        // Views are bound before initEmailInput so any bound input field it touches is set.
        ButterKnife.inject(this, view);

        initEmailInput();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // No view exists before onCreateView or after it is destroyed; the weights are then left
        // alone.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // Getting the first child's parent yields rootLayout again, which applyWeights receives.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }

}
