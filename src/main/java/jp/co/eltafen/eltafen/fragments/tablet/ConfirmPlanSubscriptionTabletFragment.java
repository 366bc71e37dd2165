/*
 * Builds the subscription-confirmation screen for tablets by inflating
 * fragment_subscription_confirm inside LayoutBase's scrolling frame, injecting its views and then
 * filling them through the inherited bindViews. The factory hands the caller's Bundle over
 * unchanged as the fragment arguments. Each orientation change re-spreads the frame weights, but
 * only while a view exists.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.ConfirmPlanSubscriptionFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of ConfirmPlanSubscriptionFragment: the same confirmation, placed in the weighted
 * tablet scroll frame.
 */
public class ConfirmPlanSubscriptionTabletFragment extends ConfirmPlanSubscriptionFragment {

    public static ConfirmPlanSubscriptionTabletFragment newInstance(Bundle extras) {
        ConfirmPlanSubscriptionTabletFragment fragment = new ConfirmPlanSubscriptionTabletFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(), container, R.layout.fragment_subscription_confirm);
        ButterKnife.inject(this, view);

        // This runs after ButterKnife.inject, so any injected view that bindViews touches is
        // already bound.
        bindViews();
        return view;
    }

    /**
     * Redistributes the weights of the frame for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView() is null before onCreateView has returned and after the view is destroyed, so
        // no weights are applied then.
        if (getView() != null) {
            LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
        }
    }
}
