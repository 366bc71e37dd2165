/*
 * Shows one invoice category in a pull-to-refresh list, grouped into sections by issue date, and
 * loads further pages as the list is scrolled to the bottom. onCreate injects the view model and
 * error displayer and reads the category; onCreateView binds the views and starts the first load.
 * The swipe gesture, the scroll listener and reload() all go back through fetchInvoices or
 * fetchMoreInvoices. Each fetch subscribes through AndroidObservable.bindFragment, shows either
 * the swipe spinner or a loading dialog, and removes it in finallyDo. A full fetch clears the
 * adapter before regrouping, while a page fetch only appends sections.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.common.base.Function;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.InvoiceActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;
import jp.co.eltafen.eltafen.views.adapters.InvoiceListAdapter;
import jp.co.eltafen.eltafen.views.widgets.AbsScrollListener;
import jp.co.eltafen.eltafen.views.widgets.EmptyScreen;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Action0;
import rx.observers.EmptyObserver;

public class InvoiceListFragment extends Fragment {

    SwipeRefreshLayout swipeRefreshLayout;
    ListView invoicesListView;
    EmptyScreen emptyScreen;

    InvoicesViewModel viewModel;
    ErrorDisplayer errorDisplayer;

    private InvoiceListAdapter adapter;

    String invoiceCategory;

    /**
     * The arguments may carry "invoice_category"; when it is absent, onCreate falls back to
     * "quotation".
     */
    public static InvoiceListFragment newInstance(Bundle args) {
        InvoiceListFragment instance = new InvoiceListFragment();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because every fetch uses viewModel and errorDisplayer.
        Injector.getComponent().inject(this);

        if (getArguments() != null) {
            // The default covers a bundle that lacks the key; a bundle that is null altogether
            // takes the else branch.
            invoiceCategory = getArguments().getString("invoice_category", "quotation");
        } else {
            invoiceCategory = "quotation";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_list, container, false);

        // The views must be bound before initViews and loadInvoices touch them.
        ButterKnife.inject(this, view);

        initViews();
        loadInvoices();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the three view fields that were set in onCreateView, so none of them is held
        // between onDestroyView and the next onCreateView.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.secondary, R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh takes the spinner path: forceRefresh set to true shows the swipe
                // indicator instead of a dialog.
                fetchInvoices(true);
            }
        });

        setupAdapter();

        emptyScreen.setMessage(getString(R.string.quotation_empty));
        emptyScreen.setDescription(getString(R.string.quotation_empty_description));
    }

    private void setupAdapter() {
        // The adapter starts with two empty lists; content arrives later through addSection in
        // groupInvoicesByDate.
        adapter = new InvoiceListAdapter(getActivity(), new ArrayList<>(), new ArrayList<>());
        invoicesListView.setAdapter(adapter);
        invoicesListView.setOnScrollListener(new AbsScrollListener() {
            @Override
            public void onReachBottom() {
                // This is checked here and again in fetchMoreInvoices, so reaching the bottom
                // after the last page starts no request.
                if (viewModel.hasMoreInvoices(invoiceCategory)) {
                    loadMoreInvoices();
                }
            }
        });
    }

    private void loadInvoices() {
        fetchInvoices(false);
    }

    /**
     * forceRefresh picks the progress UI. True shows the swipe spinner and hides it in finallyDo
     * through createHideRefreshAction. False creates a LoadingIndicator dialog and uses its
     * dismissAction. loadingIndicator stays null on the true path, and the ternary below reads it
     * only on the false path.
     */
    private void fetchInvoices(boolean forceRefresh) {
        LoadingIndicator loadingIndicator = null;
        if (forceRefresh) {
            showRefreshing();
        } else {
            loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_invoices));
        }

        Observable<List<Invoice>> invoicesObservable = viewModel.refreshInvoices(invoiceCategory);
        // finallyDo runs after both completion and error, so the progress UI is removed either
        // way. doOnError hands the error to errorDisplayer before it reaches the EmptyObserver,
        // which ignores it.
        AndroidObservable.bindFragment(this, invoicesObservable.finallyDo(forceRefresh ? createHideRefreshAction() : loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.handleErrors(getActivity())))
                .subscribe(new EmptyObserver<List<Invoice>>() {
                    @Override
                    public void onNext(List<Invoice> invoices) {
                        onInvoicesReceived(invoices);
                    }

                    // For a full reload, this marks the category's status, passes whether the list
                    // is empty to setRefreshing, and rebuilds the adapter. The empty screen shows
                    // only when no invoices came back: an empty list makes it VISIBLE, and three
                    // invoices make it GONE.
                    public void onInvoicesReceived(List<Invoice> invoices) {
                        viewModel.markStatusExhausted(invoiceCategory);
                        viewModel.setRefreshing(invoices.isEmpty());
                        onInvoicesLoaded(invoices);

                        emptyScreen.setVisibility(invoices.isEmpty() ? View.VISIBLE : View.GONE);
                        // The spinner is also hidden here, on top of finallyDo; hideRefreshing
                        // does nothing when the spinner is already hidden.
                        hideRefreshing();
                    }
                });
    }

    final void loadMoreInvoices() {
        fetchMoreInvoices(false);
    }

    /**
     * Loads and appends the next page, and does nothing when the view model reports no more
     * invoices for the category. The adapter is not cleared here, so each page adds its own
     * sections.
     */
    private void fetchMoreInvoices(boolean forceRefresh) {
        if (viewModel.hasMoreInvoices(invoiceCategory)) {
            LoadingIndicator loadingIndicator = null;
            if (forceRefresh) {
                showRefreshing();
            } else {
                loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_invoices));
            }

            AndroidObservable.bindFragment(this, viewModel.loadMoreInvoices(invoiceCategory)
                    .finallyDo(forceRefresh ? createHideRefreshAction() : loadingIndicator.dismissAction())
                    .doOnError(errorDisplayer.handleErrors(getActivity())))
                    .subscribe(new EmptyObserver<List<Invoice>>() {
                        @Override
                        public void onNext(List<Invoice> invoices) {
                            onMoreInvoicesReceived(invoices);
                        }

                        public void onMoreInvoicesReceived(List<Invoice> invoices) {
                            // Each page is grouped on its own and handed to addSection without
                            // clearing first.
                            groupInvoicesByDate(invoices);
                            hideRefreshing();
                        }
                    });
        }
    }

    private void onInvoicesLoaded(List<Invoice> invoices) {
        // A null list leaves the current contents untouched; otherwise the old sections are
        // dropped before the new ones are added.
        if (invoices != null) {
            adapter.clear();
            groupInvoicesByDate(invoices);
        }
    }

    /**
     * Multimaps.index keys each invoice by getIssueDate, and keys keep the order in which each
     * date first appears. For example, A(d1), B(d2), C(d1) give sections d1=[A, C] and then
     * d2=[B]. A null invoice or a null issue date makes index throw.
     */
    private void groupInvoicesByDate(List<Invoice> invoices) {
        Multimap<DateTime, Invoice> listMultimap =
                Multimaps.index(invoices, new Function<Invoice, DateTime>() {
                    @Override
                    public DateTime apply(Invoice invoice) {
                        return invoice.getIssueDate();
                    }
                });

        for(DateTime dateTime : listMultimap.keySet()) {
            // Copies the multimap's values into a plain ArrayList before handing them to the
            // adapter.
            List<Invoice> sectionInvoices = new ArrayList<>(listMultimap.get(dateTime));
            adapter.addSection(dateTime, sectionInvoices);
        }

        // A single notify after all sections are added, so the list redraws once per batch.
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps hideRefreshing as an Rx action so that finallyDo can run it on the spinner path.
     */
    private Action0 createHideRefreshAction() {
        return new Action0() {
            @Override
            public void call() {
                hideRefreshing();
            }
        };
    }

    private void showRefreshing() {
        // Both helpers check the current state first, so repeated calls leave the spinner
        // unchanged.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    final void hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Casts the adapter's item at the clicked position to Invoice and puts its id under "invoice"
     * in the intent. The intent is handed to the view model rather than started here.
     */
    public void onInvoiceClick(AdapterView<?> adapterView, int position) {
        final Invoice invoice = (Invoice) adapterView.getItemAtPosition(position);

        Intent intent = IntentBuilder.create(getActivity(), InvoiceActivity.class)
                .putInt("invoice", invoice.getId())
                .putInt("request_code", 502)
                .build();
        viewModel.emitIntent(intent);
    }

    /**
     * A reload from outside takes the same path as the first load, with the loading dialog rather
     * than the spinner.
     */
    public void reload() {
        loadInvoices();
    }
}
