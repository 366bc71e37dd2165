package jp.co.eltafen.eltafen.fragments.tablet.final_return;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.EditTaxRefundBankFragment;
import jp.co.eltafen.eltafen.layouts.LayoutBase;

/**
 * Tablet variant of EditTaxRefundBankFragment: the same bank form,
 * placed in the weighted tablet frame.
 */
public class EditTaxRefundBankTabletFragment extends EditTaxRefundBankFragment {

    /**
     * The bundle may carry a serialized TaxRefundBank under "tax_refund_bank", as for the phone
     * fragment.
     */
    public static EditTaxRefundBankTabletFragment newInstance(Bundle arguments) {
        EditTaxRefundBankTabletFragment fragment = new EditTaxRefundBankTabletFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createLinearView(getActivity(), container, R.layout.fragment_edit_tax_refund_bank);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        bindBankFields();
        bindListeners();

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
