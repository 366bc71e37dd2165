/*
 * Tablet signup screen. newInstance stores the bundle as arguments, and onCreateView builds a
 * scroll view around the tablet signup layout, binds views, and sets up inputs and then views.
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
import jp.co.eltafen.eltafen.fragments.SignupFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class SignupTabletFragment extends SignupFragment {
    /**
     * Builds a new instance with the given arguments.
     *
     * @param arg arguments of the fragment
     * @return the new fragment
     */
    public static SignupTabletFragment newInstance(Bundle arg) {
        SignupTabletFragment fragment = new SignupTabletFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_signup_tablet);

        // Binding comes before setUpInputs and setUpViews, so the ButterKnife-bound fields they
        // use are already set.
        ButterKnife.inject(this, view);

        setUpInputs();
        setUpViews();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // getView() is null until onCreateView has returned and again after the view is destroyed,
        // so the method returns then.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is the root group itself, which applyWeights receives with the
        // new orientation value.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
