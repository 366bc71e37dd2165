/*
 * Shows the user's items in a paged list and either opens a tapped item for editing or hands it
 * back to the calling activity. onCreate reads two return-mode flags from the arguments,
 * onCreateView binds the views and sets up the button and list, and each onResume reloads the
 * first page, replacing all rows. Scrolling to the bottom appends further pages while the view
 * model reports that more exist. handleItemClick picks the action from the flags, and returnToDeal
 * takes precedence over returnToInvoiceItem.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateItemActivity;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.ItemsViewModel;
import jp.co.eltafen.eltafen.views.adapters.ItemAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

public class ItemsFragment extends Fragment {

    /**
     * Filled by Injector.getComponent().inject in onCreate; both the refresh and the page fetch go
     * through it.
     */
    ItemsViewModel viewModel;

    /**
     * Supplies the doOnError handlers for both loads; also injected in onCreate.
     */
    ErrorDisplayer errorDisplayer;

    /**
     * Package-private so the view injector can assign it; null from onDestroyView until the next
     * onCreateView.
     */
    FloatingActionButton floatingActionButton;

    /**
     * Package-private for the view injector; also the source of the click listener that calls
     * handleItemClick.
     */
    ListView itemsListView;

    /**
     * Created again with an empty list on every setupListView call; all row changes go through
     * replaceItems and addItems.
     */
    private ItemAdapter itemAdapter;

    /**
     * When true, a tapped row is returned to the caller together with deal_line_position instead
     * of being edited.
     */
    private boolean returnToDeal;

    /**
     * Only checked when returnToDeal is false; returns the tapped item without a position.
     */
    private boolean returnToInvoiceItem;

    /**
     * Static bridges let the separate listener classes call the private replaceItems, editItem and
     * addItems.
     */
    static void access$5000(ItemsFragment fragment, List list) {
        fragment.replaceItems(list);
    }

    static void access$5100(ItemsFragment fragment, Item item) {
        fragment.editItem(item);
    }

    static void access$5200(ItemsFragment fragment, List list) {
        fragment.addItems(list);
    }

    /**
     * The bundle may carry return_to_deal, return_to_invoice_item and deal_line_position, which
     * onCreate and returnItemWithDealLine read.
     */
    public static ItemsFragment newInstance(Bundle args) {
        ItemsFragment fragment = new ItemsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any load, because it fills viewModel and errorDisplayer.
        Injector.getComponent().inject(this);

        // These two flags decide what a row tap does; see handleItemClick.
        returnToDeal = BundleUtils.getBooleanOrFalse(getArguments(), "return_to_deal");
        returnToInvoiceItem = BundleUtils.getBooleanOrFalse(getArguments(), "return_to_invoice_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_items, container, false);
        // Binding has to come first, because both setup calls dereference floatingActionButton and
        // itemsListView.
        ButterKnife.inject(this, view);
        setupFloatingButton();
        setupListView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the rows in step with changes made while another screen
        // was on top; the refresh replaces rows rather than appending them.
        loadItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the destroyed view hierarchy is not kept by the fragment.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 300 is handled: the returned "item" goes back to the
        // caller with the deal line position, just as a tapped row does when returnToDeal is set.
        if (ResultCodes.isResultOk(resultCode) && requestCode == 300) {
            Item item = (Item) BundleUtils.getSerializableOrNull(data.getExtras(), "item");
            returnItemWithDealLine(item);
        }
    }

    protected void setupFloatingButton() {
        // A null item reaches editItem, so the editor receives a null "item" extra.
        floatingActionButton.setOnClickListener(new ItemsFragment$1(this));
    }

    protected void setupListView() {
        // The adapter starts empty; rows appear once the refresh in loadItems emits.
        itemAdapter = new ItemAdapter(getActivity(), new ArrayList<Item>());
        itemsListView.setAdapter(itemAdapter);
        // Reaching the bottom calls loadMoreItems for the next page.
        itemsListView.setOnScrollListener(new ItemsFragment$2(this));
    }

    private void loadItems() {
        // One indicator per call; finallyDo dismisses it on both completion and error.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_text));
        // doOnError shows the failure before the observer, whose onNext replaces all rows with the
        // first page.
        viewModel.refresh()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.errorHandler(getActivity()))
                .subscribe(new ItemsFragment$3(this));
    }

    /**
     * Package-private so ItemsFragment$2 can call it; when hasMore is false, a bottom event starts
     * no request.
     */
    final void loadMoreItems() {
        if (viewModel.hasMore()) {
            LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_text));
            viewModel.fetchItems()
                    .finallyDo(loadingIndicator.dismissAction())
                    .doOnError(errorDisplayer.errorHandler(getActivity()))
                    .subscribe(new ItemsFragment$4(this));
        }
    }

    private void replaceItems(List<Item> items) {
        // Clearing first stops a refresh from stacking on rows already shown: 20 rows shown plus a
        // refresh of 20 leaves 20, not 40.
        itemAdapter.clear();
        addItems(items);
    }

    private void addItems(List<Item> items) {
        // A single notifyDataSetChanged follows the loop, so the list redraws once per batch.
        for (Item item : items) {
            itemAdapter.add(item);
        }
        itemAdapter.notifyDataSetChanged();
    }

    public void handleItemClick(AdapterView<?> adapterView, int position) {
        // The row is read from the adapter, so position 3 is the fourth item added through
        // addItems.
        Item item = (Item) adapterView.getAdapter().getItem(position);
        // If both flags are set, returnToDeal wins.
        if (returnToDeal) {
            returnItemWithDealLine(item);
        } else if (returnToInvoiceItem) {
            returnItem(item);
        } else {
            editItem(item);
        }
    }

    private void editItem(Item item) {
        // Opens CreateItemActivity without asking for a result, so edits show up here only through
        // the reload in onResume.
        Intent intent = IntentBuilder.create(getActivity(), CreateItemActivity.class)
                .putSerializable("item", item)
                .build();
        startActivity(intent);
    }

    private void returnItem(Item item) {
        Intent intent = IntentBuilder.create()
                .putSerializable("item", item)
                .build();
        // Sets RESULT_OK with the item and finishes the host activity, which ends this screen.
        ItemsFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
        ItemsFragment.this.getActivity().finish();
    }

    private void returnItemWithDealLine(Item item) {
        Intent intent = IntentBuilder.create()
                .putInt("deal_line_position", BundleUtils.getIntOrDefault(getArguments(), "deal_line_position"))
                .putSerializable("item", item)
                .build();
        ItemsFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
        ItemsFragment.this.getActivity().finish();
    }
}
