/*
 * Tablet support form screen. onCreateView wraps the tablet form layout in a scroll view via
 * LayoutBase, binds views, enables the options menu and subscribes to the form inputs. Each
 * configuration change sends the root view group and the new orientation to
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
import jp.co.eltafen.eltafen.fragments.SupportFormFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class SupportFormTabletFragment extends SupportFormFragment {
    /**
     * No arguments are needed, so a bare instance is returned.
     */
    public static SupportFormTabletFragment newInstance() {
        return new SupportFormTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(),
                container,
                R.layout.fragment_support_form_tablet);

        ButterKnife.inject(this, view);
        // Menu participation is declared so the framework calls this fragment's options-menu
        // callbacks; subscribeToInputs runs after binding so the bound inputs exist.
        setHasOptionsMenu(true);
        subscribeToInputs();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // getView() returns null outside the time the view exists, and the method then does
        // nothing.
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        // The first child's parent is rootLayout, so the root group is what gets passed.
        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
