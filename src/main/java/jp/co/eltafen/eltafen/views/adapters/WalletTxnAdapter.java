/*
 * Builds the rows of a transaction list grouped by date. Each section header shows one date. Each
 * row shows one wrapped transaction, using one of four layouts and holders chosen by whether the
 * transaction points at a transfer account and whether it is in the suggested state. The base
 * adapter holds items (the section dates) and sections (the rows for each date), and maps flat
 * positions and index paths to elements. Callers change rows through applyAccountItem,
 * isHeaderPosition or a row's cancel button. Each of these edits the wrapper in place and then
 * calls notifyDataSetChanged, so the list redraws through getItemView.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter.IndexPath;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;

import org.joda.time.DateTime;

import rx.observers.EmptyObserver;

public class WalletTxnAdapter extends SectionableAdapter<DateTime, WalletTxnWithOverride> {

    private int itemHeight;
    private LayoutInflater inflater2;
    private final ListViewSwipeListener swipeListener;
    private final Fragment fragment;
    private final boolean expenseMode;

    public WalletTxnAdapter(Fragment fragment,
                            List<DateTime> items,
                            List<List<WalletTxnWithOverride>> sections,
                            ListViewSwipeListener swipeListener,
                            boolean expenseMode) {
        super(fragment.getActivity(), items, sections);
        this.fragment = fragment;
        this.swipeListener = swipeListener;
        // Injection runs after the base constructor has stored the context, which is read a few
        // lines below for the row height.
        Injector.getComponent().inject(this);

        inflater2 = LayoutInflater.from(fragment.getActivity());
        this.expenseMode = expenseMode;
        // The header height is read once here; getDimension returns pixels as a float and the cast
        // truncates, so 48.7 becomes 48.
        itemHeight = (int)context.getResources().getDimension(R.dimen.secondary_wallet_txn_height);
    }

    @Override
    protected View getHeaderView(View convertView, int section) {
        // Header views are recycled: a holder is created only for a new view and stored as its
        // tag, so bindSectionDate can cast the tag back on every later call.
        if (convertView == null) {
            convertView = inflater2.inflate(R.layout.grouped_date_list_view, null);
            convertView.setMinimumHeight(itemHeight);
            convertView.setTag(new WalletTxnAdapter$SectionViewHolder(convertView));
        }

        // The section index reads items directly, so section 0 shows the first date in items.
        DateTime time = this.items.get(section);
        bindSectionDate(time, convertView);

        return convertView;
    }

    public void bindSectionDate(DateTime time, View convertView) {
        ((WalletTxnAdapter$SectionViewHolder) convertView.getTag()).bindDate(time);
    }

    @Override
    protected View getItemView(View convertView, final IndexPath path) {
        // path.section picks the day's list and path.row picks the transaction within it;
        // path.position, the flat list position, is what each holder receives.
        WalletTxnWithOverride txn = this.sections.get(path.section).get(path.row);

        final WalletTxnViewHolder holder;

        // The four branches differ only in layout and holder type. convertView is not reused; a
        // fresh view is inflated on every call, so a recycled view of another layout never shows
        // up for a row.
        if (txn.hasSuggestedTransferWalletable()) {
            if (txn.isSuggested()) {
                convertView = inflater2.inflate(R.layout.transfer_wallet_txn_suggestion_view, null);
                holder = new TransferWalletTxnSuggestionViewHolder(convertView, fragment, swipeListener, path.position, expenseMode);
            } else {
                convertView = inflater2.inflate(R.layout.transfer_wallet_txn_view, null);
                holder = new TransferWalletTxnViewHolder(convertView, fragment, swipeListener, path.position, expenseMode);
                // Only non-suggested rows subscribe to cancel clicks. A click sets the wrapper to
                // suggested through the row's index path, and the redraw that follows takes the
                // suggestion layout branch.
                holder.cancelClicks().subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object args) {
                        onCancel((View)args);
                    }

                    public void onCancel(View view) {
                        setSuggestedAt(path, true);
                    }
                });
            }
        } else {
            if (txn.isSuggested()) {
                convertView = inflater2.inflate(R.layout.standard_wallet_txn_suggestion_view, null);
                holder = new StandardWalletTxnSuggestionViewHolder(convertView, fragment, swipeListener, path.position, expenseMode);
            } else {
                convertView = inflater2.inflate(R.layout.standard_wallet_txn_view, null);
                holder = new StandardWalletTxnViewHolder(convertView, fragment, swipeListener, path.position, expenseMode);
                holder.cancelClicks().subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object args) {
                        onCancel((View)args);
                    }

                    public void onCancel(View view) {
                        setSuggestedAt(path, true);
                    }
                });
            }
        }

        // Both wrapper ids must exist in all four layouts, or setVisibility below throws on null.
        // Expense mode shows plus_back_wrapper and hides minus_back_wrapper; income mode does the
        // reverse.
        RelativeLayout backWrapper = (RelativeLayout) convertView.findViewById(R.id.plus_back_wrapper);
        RelativeLayout plusBackWrapper = (RelativeLayout) convertView.findViewById(R.id.minus_back_wrapper);
        int backWrapperVisibility = expenseMode ? View.VISIBLE : View.GONE;
        int plusBackWrapperVisibility = !expenseMode ? View.VISIBLE : View.GONE;
        backWrapper.setVisibility(backWrapperVisibility);
        plusBackWrapper.setVisibility(plusBackWrapperVisibility);

        // The holder replaces any earlier tag and is bound last, after its views have been looked
        // up.
        convertView.setTag(holder);
        holder.bindTxn(txn);
        return convertView;
    }

    public void applyAccountItem(int position, AccountItem accountItem) {
        // Out-of-range positions are ignored. A position whose item is not a wrapper is skipped by
        // the instanceof test and causes no redraw.
        if (position < 0 || position >= getCount()) {
            return;
        }

        Object obj = getItem(position);
        if (obj instanceof WalletTxnWithOverride) {
            WalletTxnWithOverride txn = (WalletTxnWithOverride) obj;
            txn.setAccountItem(accountItem);
            // A null account item clears the override, so the getters fall back to the original
            // transaction. Otherwise the tax that is in effect on the transaction's date is stored
            // as well.
            if (accountItem != null) {
                Tax tax = accountItem.getTax(txn.getTxnDate());
                txn.setTax(tax);
            }
            notifyDataSetChanged();
        }
    }

    // Clears the suggested state of the item at the given position.
    public void isHeaderPosition(int position) {
        // Uses the same range guard as applyAccountItem. Setting the flag to false makes the
        // wrapper return its override values, and the redraw uses a non-suggestion layout.
        if (position < 0 || position >= getCount()){
            return;
        }

        setItemSuggested(position, false);
    }

    private void setItemSuggested(int position, boolean suggested) {
        Object obj = getItem(position);
        applySuggested(obj, suggested);
    }

    /**
     * Looks an item up by index path instead of flat position; the cancel subscriptions in
     * getItemView use it.
     */
    private void setSuggestedAt(IndexPath path, boolean suggested) {
        Object obj = getSectionItem(path);
        applySuggested(obj, suggested);
    }

    /**
     * Shared by both setters; a redraw is requested only when the item is a wrapper.
     */
    private void applySuggested(Object obj, boolean suggested) {
        if (obj instanceof WalletTxnWithOverride) {
            WalletTxnWithOverride txn = (WalletTxnWithOverride)obj;
            txn.setSuggested(suggested);
            notifyDataSetChanged();
        }
    }

    /**
     * Wraps each transaction in order, so index i of the result matches index i of txns; an empty
     * list gives an empty list.
     */
    public static List<WalletTxnWithOverride> wrapTxns(List<WalletTxn> txns) {
        List<WalletTxnWithOverride> wrapped = new ArrayList<>();
        for (WalletTxn txn : txns) {
            wrapped.add(new WalletTxnWithOverride(txn));
        }
        return wrapped;
    }
}
