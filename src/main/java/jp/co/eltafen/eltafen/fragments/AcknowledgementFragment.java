/*
 * Shows acknowledgement text, read by AssetsUtils, as HTML inside a scroll view built by
 * LayoutBase. The view is created and bound in onCreateView, and the text is set again on every
 * onStart. Configuration changes reapply layout weights for the new orientation, and onDestroyView
 * clears the bound view.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.layouts.LayoutBase;
import jp.co.eltafen.eltafen.utils.AssetsUtils;

public class AcknowledgementFragment extends Fragment {

    TextView acknowledgementTextView;

    public static AcknowledgementFragment newInstance() {
        return new AcknowledgementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutBase.createScrollView(getActivity(), container, R.layout.fragment_acknowledgement);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        String acknowledgementContents = AssetsUtils.readAcknowledgement(getActivity());
        // Html.fromHtml turns the markup into styled text, and the file is read again on every
        // start.
        Spanned spanned = Html.fromHtml(acknowledgementContents);
        acknowledgementTextView.setText(spanned);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView returns the root built by createScrollView, cast here to ViewGroup so
        // applyWeights can adjust it for the new orientation.
        ViewGroup root = (ViewGroup) getView();
        LayoutBase.applyWeights(root, newConfig.orientation);
    }
}
