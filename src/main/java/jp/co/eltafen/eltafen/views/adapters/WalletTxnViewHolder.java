/*
 * Base holder for one swipeable transaction row. It binds the row's views, applies spacing that
 * depends on orientation, fills the common labels from a wrapped transaction, and turns button
 * clicks into swipe completions on the shared swipe listener. The constructor must run injection,
 * view binding and context setup before applyMargins and updateIgnoreLabel, which read those
 * fields. Subclasses use setupSpinner and collectTaxes to offer choices and write them back
 * through callbacks. collapseButtons and resetSuggestion switch the wrapper's suggested flag and
 * the button row together.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.NameAndItemIDable;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener$SwipableViewHolder;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;

public abstract class WalletTxnViewHolder implements ListViewSwipeListener$SwipableViewHolder {
    TextView isExpense;
    TextView walletableName;
    TextView amountLabel;
    View frontView;
    View leftBack;
    View rightBack;
    View buttonsContainer;
    TextView matchedDeal;
    TextView reconcileButton;
    TextView ignoreButton;
    View cancelButton;

    ApiCache apiCache;

    protected final Context context;
    protected final boolean expenseMode;
    protected final Fragment fragment;
    /**
     * Receives the adapter's flat row position, path.position.
     */
    protected final int sectionIndex;
    /**
     * Null until bindTxn runs; collapseButtons, resetSuggestion and the click handlers read it, so
     * they need a bound row.
     */
    protected WalletTxnWithOverride txn;
    private View itemView;
    private final ListViewSwipeListener swipeListener;

    public WalletTxnViewHolder(
            View view,
            Fragment fragment,
            ListViewSwipeListener swipeListener,
            int sectionIndex,
            boolean expenseMode) {
        this.itemView = view;
        this.swipeListener = swipeListener;
        this.fragment = fragment;
        this.sectionIndex = sectionIndex;
        this.expenseMode = expenseMode;

        // Order matters: injection and view binding fill the fields, context must be set before
        // applyMargins reads resources, and updateIgnoreLabel needs ignoreButton to be bound
        // already.
        Injector.getComponent().inject(this);
        ButterKnife.inject(this, view);
        this.context = view.getContext();
        applyMargins(view);
        updateIgnoreLabel();
    }

    public void bindTxn(WalletTxnWithOverride txn) {
        this.txn = txn;
        // The badge text and background follow the transaction's own direction, not the adapter's
        // expense mode.
        if (isExpense != null) {
            Resources resource = context.getResources();
            if (txn.isExpense()) {
                isExpense.setText(resource.getString(R.string.deal_expense));
                isExpense.setBackgroundResource(R.drawable.cash_balance_book_leger_income);
            } else {
                isExpense.setText(resource.getString(R.string.deal_income));
                isExpense.setBackgroundResource(R.drawable.cash_balance_book_leger_plus_minus);
            }
        }

        // Name and amount come through the wrapper's delegating getters, so overrides never change
        // them.
        walletableName.setText(txn.getWalletableName());
        amountLabel.setText(txn.getFormattedAmount());
    }

    /**
     * The ignore label follows the list's mode, which is fixed at construction, not the
     * transaction's direction.
     */
    public void updateIgnoreLabel() {
        if (expenseMode) {
            ignoreButton.setText(R.string.process_as_journal_entry_expense);
        } else {
            ignoreButton.setText(R.string.process_as_journal_entry_income);
        }
    }

    public void applyMargins(View view) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        int padding, margin;
        // Landscape uses its own padding and margin dimensions; portrait and any other orientation
        // use the default ones.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            padding = resources.getDimensionPixelSize(R.dimen.item_main_padding_in_landscape);
            margin = resources.getDimensionPixelSize(R.dimen.item_main_margin_in_landscape);
        } else {
            padding = resources.getDimensionPixelSize(R.dimen.item_main_padding);
            margin = resources.getDimensionPixelSize(R.dimen.item_main_margin);
        }

        ((ViewGroup.MarginLayoutParams)leftBack.getLayoutParams()).leftMargin = margin;
        ((ViewGroup.MarginLayoutParams)rightBack.getLayoutParams()).rightMargin = margin;
        // Horizontal padding is replaced, while top and bottom padding are copied from the passed
        // view rather than from frontView; the margins are written into the back views' existing
        // layout params.
        frontView.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /**
     * Builds a dropdown over a copy of itemIDs and preselects the entry whose id equals target.
     * With a null target, an Item whose id is empty_item or a Partner whose id is empty_partner is
     * preselected. If several entries match, the last one wins; with no match the spinner keeps
     * its default selection.
     */
    protected void setupSpinner(Spinner spinner, String target, List<? extends NameAndItemIDable> itemIDs, boolean hasInitializeMark, final Action1<NameAndItemIDable> action) {
        final List<NameAndItemIDable> options = new ArrayList<>();

        int position = -1;
        for (int i = 0; i < itemIDs.size(); i++) {
            NameAndItemIDable item = itemIDs.get(i);
            options.add(item);
            if (target != null && target.equals(item.getId())) {
                position = i;
            } else if (target == null) {
                if (item instanceof Item) {
                    if (item.getId().equals("empty_item")) {
                        position = i;
                    }
                } else if (item instanceof Partner) {
                    if (item.getId().equals("empty_partner")) {
                        position = i;
                    }
                }
            }
        }

        spinner.setAdapter(new ArrayAdapter<>(context, R.layout.dropdown_item, options));

        if (position >= 0) {
            spinner.setSelection(position);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selections are looked up in the local options list, which has the same order as
                // the spinner's adapter; an entry with a null id is reported to the callback as
                // null.
                NameAndItemIDable item = options.get(position);
                if (item.getId() == null) {
                    action.call(null);
                } else {
                    action.call(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Gathers the tax each account item has on the given date, across all categories. The set
     * drops duplicates by Tax equality, and the result follows the hash set's order, not the order
     * of the categories.
     */
    public List<Tax> collectTaxes(DealFormSelectables selectables, DateTime date) {
        Set<Tax> taxes = new HashSet<>();
        for (AccountCategory category : selectables.getAccountCategories()) {
            for (AccountItem accountItem : category.getAccountItems()) {
                Tax tax = accountItem.getTax(date);
                taxes.add(tax);
            }
        }

        return new ArrayList<>(taxes);
    }

    /**
     * Marks the wrapper as suggested, so its getters return the original transaction's values, and
     * hides the action buttons.
     */
    public void collapseButtons() {
        txn.setSuggested(true);
        buttonsContainer.setVisibility(View.GONE);
    }

    /**
     * Clearing the flag exposes the override values. Linked transactions show cancel and
     * reconcile, unlinked ones show ignore and reconcile; reconcile is visible in both cases.
     */
    public void resetSuggestion() {
        txn.setSuggested(false);
        if (!txn.isLinked()) {
            ignoreButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            reconcileButton.setVisibility(View.VISIBLE);
        } else {
            ignoreButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            reconcileButton.setVisibility(View.VISIBLE);
        }
    }

    public void onClickIgnoreButton() {
        // Ignore completes the swipe with false whatever the transaction's state.
        swipeListener.completeSwipe(itemView, false);
    }

    public void onClickReconcileButton() {
        // Reconcile completes the swipe with true only when the wrapper has a destination;
        // otherwise the click does nothing.
        if (txn.hasDestination()) {
            swipeListener.completeSwipe(itemView, true);
        }
    }

    public Observable<View> cancelClicks() {
        // Each call returns a new observable over cancelButton clicks; the adapter subscribes once
        // for each holder it creates.
        return EltafenObservable.clicks(cancelButton);
    }
}
