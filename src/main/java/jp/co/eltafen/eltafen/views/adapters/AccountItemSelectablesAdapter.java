/*
 * List adapter that shows each account category as a collapsible row of its account items, with at
 * most one row expanded at a time. A tap on a category header toggles selectedPosition and
 * publishes it on selectionSubject. Every row built so far listens on that subject and expands or
 * collapses itself with animation to match. A tap on an item passes it, with the adapter's
 * categoryIndex, to the hosting context.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.views.AccountCategorySelectableView;
import jp.co.eltafen.eltafen.views.AccountItemSelectableView;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class AccountItemSelectablesAdapter extends ArrayAdapter<AccountCategory> {
    PublishSubject<Integer> selectionSubject;
    /**
     * Holds one live subscription per list position, so a rebuilt row replaces the listener for
     * its position instead of adding another.
     */
    private final SparseArray<Subscription> rowSubscriptions = new SparseArray<Subscription>();

    private LayoutInflater layoutInflater;
    int categoryIndex;

    /**
     * Static, so every instance shares it, and it holds the list passed to the most recently
     * constructed adapter.
     */
    public static List<AccountCategory> categories;

    private final int noSelectionPosition = -1;
    /**
     * -1 means no row is expanded; any other value is the position of the expanded row.
     */
    int selectedPosition = noSelectionPosition;

    public interface AccountItemSelectablesCallback {
        void onAccountItemSelected(AccountItem accountItem, int categoryIndex);
    }

    public AccountItemSelectablesAdapter(Context context, List<AccountCategory> objects, int categoryIndex) {
        super(context, 0, objects);
        selectionSubject = PublishSubject.create();
        Injector.getComponent().inject(this);
        layoutInflater = LayoutInflater.from(context);
        this.categoryIndex = categoryIndex;
        this.categories = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AccountCategory category = getItem(position);

        // convertView is ignored and a new row is inflated on each call. That is why the old
        // subscription for this position is released first.
        final AccountCategorySelectableView categoryView
                = (AccountCategorySelectableView) layoutInflater.inflate(R.layout.view_account_category_and_items, parent, false);
        categoryView.setCategory(category);

        Subscription previousSubscription = rowSubscriptions.get(position);
        if (previousSubscription != null) {
            previousSubscription.unsubscribe();
        }
        rowSubscriptions.put(position, selectionSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer selectionPos) {
                if (position == selectionPos) {
                    categoryView.expand(true);
                } else {
                    categoryView.collapse(true);
                }
            }
        }));

        // A freshly built row takes the current selection without animation; only taps animate.
        if (position == selectedPosition) {
            categoryView.expand(false);
        } else {
            categoryView.collapse(false);
        }

        categoryView.removeAccountItems();
        for (final AccountItem accountItem : category.getAccountItems()) {
            AccountItemSelectableView itemView = (AccountItemSelectableView)
                    layoutInflater.inflate(
                            R.layout.view_account_item_name_without_icon, categoryView.getAccountItemList(), false);
            itemView.setAccountItem(accountItem);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throws ClassCastException if the adapter's context does not implement
                    // AccountItemSelectablesCallback.
                    AccountItemSelectablesCallback callback = (AccountItemSelectablesCallback) getContext();
                    callback.onAccountItemSelected(accountItem, categoryIndex);
                }
            });

            categoryView.addAccountItem(itemView);
        }
        categoryView.hideAccountItemList();

        categoryView.setOnClickListenerToCategoryArea(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the open row closes it. With row 2 open, tapping row 2 emits -1 and
                // tapping row 4 emits 4; each row then compares the value with its own position.
                selectedPosition = (selectedPosition == position ? noSelectionPosition : position);
                selectionSubject.onNext(selectedPosition);
            }
        });

        return categoryView;
    }

}
