package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.CompaniesFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of CompaniesFragment: the same company list, placed in the weighted tablet frame.
 */
public class CompaniesTabletFragment extends CompaniesFragment {

    public static CompaniesTabletFragment newInstance() {
        return new CompaniesTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_companies);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Redistributes the weights of the frame for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() != null) {
            LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
        }
    }
}
