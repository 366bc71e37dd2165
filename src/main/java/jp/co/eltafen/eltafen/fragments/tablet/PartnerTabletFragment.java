/*
 * Tablet partner detail screen. newInstance stores the caller's bundle as arguments, and
 * onCreateView builds a scroll view around the tablet layout, binds views, enables the options
 * menu and shows the partner. Each configuration change sends the root view group and the new
 * orientation to LayoutBase.applyWeights.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.PartnerFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class PartnerTabletFragment extends PartnerFragment {
    public static PartnerTabletFragment newInstance(Bundle bundle) {
        PartnerTabletFragment fragment = new PartnerTabletFragment();
        // Arguments go through setArguments, so the framework can return them to an instance it
        // recreates with the no-argument constructor.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_partner_tablet);
        ButterKnife.inject(this, view);
        // Declares that this fragment adds menu items, so the framework calls its options-menu
        // callbacks.
        setHasOptionsMenu(true);
        showPartner();

        return view;
    }

    /**
     * Redistributes the weight of the card layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // getView() is null before onCreateView returns and after the view is destroyed, so the
        // method does nothing then.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is rootLayout itself, so the root group is passed along.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
