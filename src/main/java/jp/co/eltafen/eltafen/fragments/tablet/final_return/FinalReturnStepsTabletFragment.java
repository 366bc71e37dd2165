/*
 * Shows the final return steps screen in LayoutBase's tablet frame. onCreateView binds the views,
 * requests the options menu and adds the step views. Each orientation change reweighs the frame.
 */
package jp.co.eltafen.eltafen.fragments.tablet.final_return;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.final_return.FinalReturnStepsFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of FinalReturnStepsFragment: the same five steps,
 * placed in the weighted tablet frame.
 */
public class FinalReturnStepsTabletFragment extends FinalReturnStepsFragment {

    /**
     * No arguments are set, and none are needed to build this fragment.
     */
    public static FinalReturnStepsTabletFragment newInstance() {
        return new FinalReturnStepsTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_final_return_step);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        // Runs after ButterKnife.inject so the bound container is set, and it runs again for every
        // new view, because each inflation starts empty.
        addStepViews();

        return view;
    }

    /**
     * Redistributes the weights of the frame for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only reached once the view exists, so the cast and reweighing act on the frame.
        if (getView() != null) {
            LayoutBase.applyWeights((ViewGroup) getView(), newConfig.orientation);
        }
    }
}
