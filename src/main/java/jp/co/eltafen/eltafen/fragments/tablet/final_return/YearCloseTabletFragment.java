package jp.co.eltafen.eltafen.fragments.tablet.final_return;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.final_return.YearCloseFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of YearCloseFragment: the same step page, placed in the weighted tablet frame.
 */
public class YearCloseTabletFragment extends YearCloseFragment {

    public static YearCloseTabletFragment createInstance() {
        return new YearCloseTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_content);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);

        // Same order as the phone fragment: the client and settings first, then the page.
        setUpWebView();
        webView.loadUrl(getUrl());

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
