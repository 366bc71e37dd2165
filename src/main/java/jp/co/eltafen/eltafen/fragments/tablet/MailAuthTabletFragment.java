/*
 * Tablet mail authentication screen. onCreateView inflates the tablet layout through
 * LayoutBase.createLinearView, binds views, fills in the email and subscribes to the inherited
 * observables. Each configuration change sends the root view and the new orientation to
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
import jp.co.eltafen.eltafen.fragments.MailAuthFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

public class MailAuthTabletFragment extends MailAuthFragment {

    public static MailAuthTabletFragment newInstance() {
        return new MailAuthTabletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(),
                container,
                R.layout.fragment_mailauth_tablet);
        // Binding runs first, so populateEmail and subscribeToObservables find any
        // ButterKnife-bound views already set.
        ButterKnife.inject(this, view);

        populateEmail();
        subscribeToObservables();
        return view;
    }

    /**
     * Redistributes the weight of the card layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        // The fragment's root view is passed straight through, with no child lookup and no null
        // test.
        LayoutBase.applyWeights(rootLayout, newConfig.orientation);
    }
}
