package jp.co.eltafen.eltafen.fragments.tablet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.DealFragment;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.views.adapters.DetailsListTabletAdapter;

/**
 * Tablet variant of DealFragment. Inside DealsTabletFragment it is the detail pane: a deleted or
 * changed deal is handed to the parent, which updates its list, instead of finishing the activity.
 */
public class DealTabletFragment extends DealFragment {

    /**
     * Implemented by the parent fragment; called after the shown deal was deleted.
     */
    public interface DealDeleteable {
        void delete(Deal deal);
    }

    /**
     * Implemented by the parent fragment; called with the deal returned by the edit and payment
     * screens.
     */
    public interface DealUpdateable {
        void update(Deal deal);
    }

    public static DealTabletFragment newInstance(Deal deal) {
        DealTabletFragment fragment = new DealTabletFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("deal", deal);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_tablet, container, false);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        ViewCompat.setElevation(elevatedContainer, 5.0F);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host's menu holds no deal items here, so the pane adds its own before DealFragment
        // looks them up.
        inflater.inflate(R.menu.menu_deal, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment parent = getParentFragment();
        if (resultCode == Activity.RESULT_OK && parent instanceof DealUpdateable) {
            ((DealUpdateable) parent).update(viewModel.getDeal());
        }
    }

    /**
     * Deal lines with the tablet's wider columns.
     */
    @Override
    protected void bindDetails() {
        detailsListView.setAdapter(new DetailsListTabletAdapter(getActivity(), viewModel.getDealLines()));
    }

    /**
     * After a delete the parent drops the deal and this pane. Without such a parent the activity
     * finishes with the result, as on a phone.
     */
    @Override
    protected void finishWithResult() {
        Fragment parent = getParentFragment();
        if (parent instanceof DealDeleteable) {
            ((DealDeleteable) parent).delete(viewModel.getDeal());
        } else {
            super.finishWithResult();
        }
    }
}
