package jp.co.eltafen.eltafen.fragments.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet fragment that reapplies layout weights when the configuration changes.
 */
public class OriginalReceiptConfirmTabletFragment extends OriginalReceiptConfirmFragment {
    /**
     * Builds a new instance with the given arguments.
     *
     * @param arg arguments of the fragment
     * @return the new fragment
     */
    public static OriginalReceiptConfirmTabletFragment newInstance(Bundle arg) {
        // Arguments set here are kept by the framework and restored when it recreates the fragment
        // with the no-argument constructor.
        OriginalReceiptConfirmTabletFragment fragment = new OriginalReceiptConfirmTabletFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Redistributes the weight of the card layouts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        ViewGroup rootLayout = (ViewGroup) getView();
        if (rootLayout == null) {
            return;
        }
        View child = rootLayout.getChildAt(0);

        LayoutBase.applyWeights((ViewGroup) child.getParent(), newConfig.orientation);
    }
}
