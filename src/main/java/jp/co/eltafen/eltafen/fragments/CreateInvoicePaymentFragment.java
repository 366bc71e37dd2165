package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Function;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.MatchedWalletTxnList;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;
import jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter;
import jp.co.eltafen.eltafen.views.CreateInvoicePaymentListHeader;
import jp.co.eltafen.eltafen.views.adapters.MatchedWalletTxnAdapter;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;

import rx.android.observables.AndroidObservable;
import rx.observers.EmptyObserver;

/**
 * Provides a view to gather payment details from an existing invoice.
 */
public class CreateInvoicePaymentFragment extends Fragment
{
    // Dependencies
    protected CreateInvoicePaymentViewModel viewModel;
    protected ErrorDisplayer errorDisplayer;

    // Views
    TextView partnerName;
    ImageView statusIcon;
    TextView statusText;
    TextView amount;
    ViewGroup dueAmountRow;
    TextView dueAmount;
    ViewGroup invoiceHeader;
    ListView walletTxnsListView;

    // Sub adapters and views
    private MatchedWalletTxnAdapter adapter;
    private CreateInvoicePaymentListHeader header;
    private CreateInvoicePaymentListFooter footer;

    /**
     * Instantiates a fragment based on the provided arguments.
     *
     * @param arguments Expected to contain:
     *                  "invoice" serializable {@link Invoice} to set on the view model
     */
    public static CreateInvoicePaymentFragment newInstance(Bundle arguments)
    {
        CreateInvoicePaymentFragment fragment = new CreateInvoicePaymentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection has to run first: loadInvoice writes to viewModel, which stays null until it
        // is injected.
        Injector.getComponent().inject(this);
        // The invoice is set in onCreate so the view model already holds it when onCreateView
        // starts the wallet txn fetch.
        loadInvoice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2130968664, container, false);
        // The view fields are bound here, and refresh depends on them, so the fetch below must not
        // be started before this line.
        ButterKnife.inject(this, view);

        // Show spinner
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(2131231234));

        // Fetch and fill view model with matching wallet txns, then refresh this fragment
        AndroidObservable.bindFragment(this, viewModel.fetchMatchedWalletTxns()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.handleErrors(getActivity())))
                .subscribe(new EmptyObserver()
                {
                    @Override
                    public void onNext(Object walletTxnList)
                    {
                        // The emitted list is not used; refresh reads the wallet txns back from
                        // viewModel.
                        handleTxnList((MatchedWalletTxnList) walletTxnList);
                    }

                    public void handleTxnList(MatchedWalletTxnList walletTxnList)
                    {
                        refresh();
                    }
                });
        return view;
    }

    /**
     * Loads the invoice passed as an argument to this fragment, then populates the viewmodel with it.
     */
    protected void loadInvoice()
    {
        // A null result leaves the invoice already on the view model unchanged.
        Invoice invoice = (Invoice) BundleUtils.getSerializableOrNull(getArguments(), "invoice");

        if (invoice != null) {
            viewModel.setInvoice(invoice);
        }
    }

    /**
     * Fills the views with the viewmodel data.
     */
    public void refresh()
    {
        updateHeader();
        setupList();
    }

    /**
     * Displays header information about the viewmodel including issuer, invoice note, and status.
     */
    private void updateHeader()
    {
        // Styling!
        ViewCompat.setElevation(invoiceHeader, 5.0f);

        partnerName.setText(viewModel.getInvoiceTitle());
        amount.setText(viewModel.getInvoiceIssuer());

        // Statuses 3 and 4 share one icon and one label. Any other value leaves the icon and text
        // as they were before.
        switch (viewModel.getInvoiceStatus())
        {
            case 1:
                statusIcon.setImageResource(2130837773);
                statusText.setText(getString(2131231148));
                break;
            case 2:
                statusIcon.setImageResource(2130837774);
                statusText.setText(getString(2131231149));
                break;
            case 3:
                // Fall through
            case 4:
                statusIcon.setImageResource(2130837775);
                statusText.setText(getString(2131231150));
                break;
            default:
        }

        // The due row is shown only when fully reconciled. Otherwise GONE removes it from the
        // layout so it takes no space.
        if (viewModel.isFullyReconciled()) {
            dueAmount.setText(viewModel.getInvoiceNote());
            dueAmountRow.setVisibility(View.VISIBLE);
        } else {
            dueAmountRow.setVisibility(View.GONE);
        }
    }

    /**
     * Populates the wallet transaction list section with data from the viewmodel.
     */
    private void setupList()
    {
        // Initialise subviews
        header = new CreateInvoicePaymentListHeader(this);
        header.setViewModel(viewModel);
        footer = new CreateInvoicePaymentListFooter(this);
        footer.setViewModel(viewModel);

        // Initialise sub adapters
        adapter = new MatchedWalletTxnAdapter(this, new ArrayList<DateTime>(), new ArrayList<List<WalletTxnWithOverride>>());
        adapter.setPaymentViewModel(viewModel);

        // Assign subviews/adapters to listview and initialise
        walletTxnsListView.addHeaderView(header, null, false);
        walletTxnsListView.addFooterView(footer, null, false);
        walletTxnsListView.setAdapter(adapter);
        // Visibility is set only after both views are attached and bound to the view model.
        header.updateVisibility();
        footer.updateVisibility();

        // Display wallet txns with overrides
        showWalletTxns(viewModel.getWalletTxnsWithOverride());
    }

    /**
     * Groups the wallet txns by day, and inserts them into their designated day group
     * within the matched wallet txn adapter.
     */
    private void showWalletTxns(List<WalletTxnWithOverride> walletTxns)
    {
        // Txns with equal DateTime keys share a section. Equality compares the instant and the
        // chronology, so two txns only group when those match. Keys keep first-appearance order,
        // and Guava rejects a null txn date here. Example: dates A, B, A give sections A [t1, t3],
        // B [t2].
        Multimap<DateTime, WalletTxnWithOverride> groupedWalletTxns = Multimaps.index(
                walletTxns, new Function<WalletTxnWithOverride, DateTime>()
                {
                    @Override
                    public DateTime apply(WalletTxnWithOverride walletTxnWithOverride)
                    {
                        return walletTxnWithOverride.getTxnDate();
                    }
                });

        for (DateTime date : groupedWalletTxns.keySet()) {
            // Each group is copied into a new mutable ArrayList because the multimap's value views
            // are immutable.
            ArrayList<WalletTxnWithOverride> walletTxnsForDate = new ArrayList<>(groupedWalletTxns.get(date));
            adapter.addSection(date, walletTxnsForDate);
        }

        // The adapter is notified once, after all sections have been added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no references to the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }
}
