package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Function;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.ReconcileParamBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnAdapter;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;
import jp.co.eltafen.eltafen.views.widgets.AbsScrollListener;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener$OnSwipeCallback;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.observers.EmptyObserver;

/**
 * Unprocessed wallet transactions, one list section per transaction date. A row swiped right (or
 * its reconcile button) is registered: as a transfer when a transfer walletable is suggested, else
 * as a new deal. A row swiped left (or its ignore button) is ignored, or, for a company with
 * private settlement, settled privately. A tap opens a suggested row for editing.
 */
public class WalletTxnsFragment extends Fragment {

    @InjectView(R.id.wallet_txns_list) ListView walletTxnsListView;
    @InjectView(R.id.wallet_txns_count) TextView countLabel;

    @Inject WalletTxnsViewModel viewModel;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject SharedPreferences sharedPreferences;
    @Inject CurrentUser currentUser;

    private WalletTxnAdapter adapter;
    private Subscription countSubscription;

    public static WalletTxnsFragment newInstance() {
        return new WalletTxnsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads currentUser and viewModel.
        Injector.getComponent().inject(this);

        if (BundleUtils.getBooleanOrFalse(getArguments(), "tap_notification_action_type")) {
            ApsalarTracker.trackEvent("tap_notification_wallet_txns");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_txns, container, false);
        ButterKnife.inject(this, view);

        setupListView();
        observeCount();
        // Loaded once per view, not on every resume: a reload would drop the edits made in the
        // rows, such as an account item picked in another screen.
        loadTxns();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countSubscription.unsubscribe();
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 304 is the account item picker opened from a row; it returns the row's list position
        // under "deal_line_position".
        if (ResultCodes.isResultOk(resultCode) && requestCode == 304 && data != null) {
            int position = BundleUtils.getIntOrDefault(data.getExtras(), "deal_line_position");
            AccountItem accountItem = (AccountItem) BundleUtils.getSerializableOrNull(data.getExtras(), "account_item");
            adapter.applyAccountItem(position, accountItem);
        }
    }

    /**
     * Expense mode (the left swipe settles privately) is on for a company with private settlement.
     */
    final boolean isExpenseMode() {
        return currentUser.getCompany() != null && currentUser.getCompany().isPrivateSettlement();
    }

    private void setupListView() {
        ListViewSwipeListener swipeListener = new ListViewSwipeListener(walletTxnsListView, new SwipeCallback());
        walletTxnsListView.setOnTouchListener(swipeListener);

        adapter = new WalletTxnAdapter(this,
                new ArrayList<DateTime>(),
                new ArrayList<List<WalletTxnWithOverride>>(),
                swipeListener,
                isExpenseMode());
        walletTxnsListView.setAdapter(adapter);

        walletTxnsListView.setOnScrollListener(new AbsScrollListener() {
            @Override
            public void onReachBottom() {
                if (viewModel.canLoadMore()) {
                    loadMoreTxns();
                }
            }
        });
    }

    private void observeCount() {
        // The count replays to each new view; onDestroyView ends the subscription.
        countSubscription = viewModel.observeCount().subscribe(new EmptyObserver<Integer>() {
            @Override
            public void onNext(Integer count) {
                if (count > 0) {
                    countLabel.setText(String.format(getString(R.string.wallet_count), count));
                } else {
                    countLabel.setText(getString(R.string.wallet_count_clear));
                }
            }
        });
    }

    /**
     * Loads the first page again and replaces the whole list.
     */
    final void loadTxns() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));
        viewModel.loadTxns(true)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<List<WalletTxn>>() {
                    @Override
                    public void onNext(List<WalletTxn> txns) {
                        adapter.clear();
                        groupTxns(WalletTxnAdapter.wrapTxns(txns));
                    }
                });
    }

    /**
     * Appends the next page after the rows already shown.
     */
    final void loadMoreTxns() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));
        viewModel.loadTxns(false)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<List<WalletTxn>>() {
                    @Override
                    public void onNext(List<WalletTxn> txns) {
                        List<WalletTxnWithOverride> all = new ArrayList<WalletTxnWithOverride>(adapter.getAllItems());
                        all.addAll(WalletTxnAdapter.wrapTxns(txns));
                        adapter.clear();
                        groupTxns(all);
                    }
                });
    }

    /**
     * One section per transaction date, in first-seen order; rows keep their order within a date.
     */
    final void groupTxns(List<WalletTxnWithOverride> txns) {
        Multimap<DateTime, WalletTxnWithOverride> grouped = Multimaps.index(txns, new Function<WalletTxnWithOverride, DateTime>() {
            @Override
            public DateTime apply(WalletTxnWithOverride txn) {
                return txn.getTxnDate();
            }
        });

        for (DateTime date : grouped.keySet()) {
            adapter.addSection(date, new ArrayList<WalletTxnWithOverride>(grouped.get(date)));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Registers the transaction: a suggested transfer goes to the transfer endpoint, anything else
     * becomes a new deal.
     */
    final void reconcile(final WalletTxnWithOverride txn) {
        Observable<String> request;
        if (txn.hasSuggestedTransferWalletable()) {
            request = viewModel.transferTxn(txn.getId(), ReconcileParamBuilder.buildReconcileParams(txn));
        } else {
            request = viewModel.reconcileTxn(txn.getId(), ReconcileParamBuilder.buildReconcileParams(txn));
        }
        process(txn, request, getString(R.string.registering));
    }

    /**
     * Ignores the transaction, or settles it privately in expense mode.
     */
    final void ignore(final WalletTxnWithOverride txn) {
        Observable<String> request;
        if (isExpenseMode()) {
            request = viewModel.privateReconcileTxn(txn.getId(), ReconcileParamBuilder.buildReconcileParams(txn));
        } else {
            request = viewModel.ignoreTxn(txn.getId());
        }
        process(txn, request, getString(R.string.on_process));
    }

    /**
     * A processed transaction leaves the list and the count. On failure the row is drawn again,
     * since the swipe has moved it out of sight.
     */
    private void process(final WalletTxnWithOverride txn, Observable<String> request, String message) {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), message);
        request.finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        removeTxn(txn);
                        viewModel.decrementCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    final void removeTxn(WalletTxnWithOverride txn) {
        List<WalletTxnWithOverride> all = new ArrayList<WalletTxnWithOverride>(adapter.getAllItems());
        all.remove(txn);
        adapter.clear();
        groupTxns(all);
    }

    /**
     * Positions are list positions, headers included; a header position is ignored.
     */
    private WalletTxnWithOverride txnAt(int position) {
        if (position < 0 || position >= adapter.getCount()) {
            return null;
        }
        Object item = adapter.getItem(position);
        return item instanceof WalletTxnWithOverride ? (WalletTxnWithOverride) item : null;
    }

    private class SwipeCallback implements ListViewSwipeListener$OnSwipeCallback {
        @Override
        public void onTap(int index) {
            // Opens a suggested row in its editable layout: the adapter's isHeaderPosition, void
            // despite its name, clears the row's suggested state and redraws it.
            adapter.isHeaderPosition(index);
        }

        @Override
        public void onSwipeRight(int index) {
            WalletTxnWithOverride txn = txnAt(index);
            if (txn != null) {
                reconcile(txn);
            }
        }

        @Override
        public void onSwipeLeft(int index) {
            WalletTxnWithOverride txn = txnAt(index);
            if (txn != null) {
                ignore(txn);
            }
        }

        // The swipe listener moves and shows the row views itself; nothing else follows these.
        @Override
        public void onSwipeChanged(View view, View leftBackView, View rightBackView) {
        }

        @Override
        public void onLeftRevealed(View view, View leftBackView, View rightBackView) {
        }

        @Override
        public void onRightRevealed(View view, View leftBackView, View rightBackView) {
        }

        @Override
        public void onSwipeEnd(int index) {
        }
    }
}
