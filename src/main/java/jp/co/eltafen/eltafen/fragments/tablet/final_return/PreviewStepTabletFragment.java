/*
 * Shows the final return preview in LayoutBase's tablet frame. It binds the views and fills them
 * through initViews, then reweighs the frame on each orientation change.
 */
package jp.co.eltafen.eltafen.fragments.tablet.final_return;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of PreviewStepFragment: the same preview sections,
 * placed in the weighted tablet frame.
 */
public class PreviewStepTabletFragment extends PreviewStepFragment {

    public static PreviewStepTabletFragment newInstance() {
        // Built without arguments, like the other step screens here.
        return new PreviewStepTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_step_preview);
        // Binding comes first so initViews finds its fields set.
        ButterKnife.inject(this, view);
        // Unlike the steps screen, this one requests no options menu of its own.
        initViews();

        return view;
    }

    /**
     * Redistributes the weights of the frame for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a view there is no frame, for example before onCreateView has run.
        if (getView() != null) {
            LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
        }
    }
}
