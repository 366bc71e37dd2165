/*
 * Tablet plan subscription screen. newInstance keeps the bundle as arguments, and onCreateView
 * builds a scroll view around the tablet layout, binds views, updates them and attaches listeners.
 * On configuration changes, only the group with id layout_plan is passed to
 * LayoutBase.applyWeights with the new orientation.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class PlanSubscriptionTabletFragment extends PlanSubscriptionFragment {

    public static PlanSubscriptionTabletFragment newInstance(Bundle bundle) {
        PlanSubscriptionTabletFragment instance = new PlanSubscriptionTabletFragment();
        // Arguments set this way are given back by the framework when it recreates the fragment.
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_plan_subscription_tablet);
        // Binding must happen before updateViews and setUpListeners, which run on the bound views.
        ButterKnife.inject(this, view);

        updateViews();
        setUpListeners();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Without a view there is nothing to look up, so the method returns early.
        if (getView() == null) {
            return;
        }
        // findViewById searches the whole view hierarchy, and it returns null when no view has
        // that id.
        ViewGroup rootLayout = (ViewGroup) getView().findViewById(R.id.layout_plan);
        LayoutBase.applyWeights(rootLayout, newConfig.orientation);
    }
}
