/*
 * Tablet login screen. onCreateView builds the view with LayoutBase.createAltScrollView around the
 * tablet login layout, binds views with ButterKnife, and then wires the inherited validation. Each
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
import jp.co.eltafen.eltafen.fragments.LoginFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class LoginTabletFragment extends LoginFragment {

    public static LoginTabletFragment newInstance() {
        return new LoginTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createAltScrollView(getActivity(),
                container,
                R.layout.fragment_login_tablet);
        // Binding comes before bindValidation, so any ButterKnife fields that method reads are
        // already set.
        ButterKnife.inject(this, view);

        bindValidation();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (getView() != null) {
            View child = ((ViewGroup) getView()).getChildAt(0);

            // The first child's parent is the root view group itself, so the root is what
            // applyWeights receives.
            LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
        }
    }
}
