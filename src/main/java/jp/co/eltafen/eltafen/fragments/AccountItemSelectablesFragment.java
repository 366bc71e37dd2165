/*
 * Shows the account categories the user can pick an account item from, with a header of earlier
 * picks above them and a search list over the items of the "検索" category. In onStart, selectables
 * come from apiCache, and each emission rebuilds the category adapter, the history header and the
 * search items; onStop unsubscribes. Both lists keep only categories whose balance equals the code
 * argument. Each change to the search text refilters allItems into the search adapter. A tap on a
 * history entry or a search result reports the item and dealLinePosition to the hosting activity.
 * The static allCategories is shared by every instance and is read by the history filter and by
 * findCategory.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.views.AccountItemSelectableView;
import jp.co.eltafen.eltafen.views.adapters.AccountItemSelectablesAdapter;
import jp.co.eltafen.eltafen.views.adapters.SearchAccountItemAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.observers.EmptyObserver;

/**
 * The query-text and focus callbacks take effect only once onCreateOptionsMenu registers this
 * fragment on the search view.
 */
public class AccountItemSelectablesFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnFocusChangeListener {
    // Categories of the last loaded selectables, also used by findCategory.
    static List<AccountCategory> allCategories;

    /**
     * apiCache, errorDisplayer and accountItemHistory are filled by the injector called in
     * onCreate, so they stay null until onCreate has run.
     */
    ApiCache apiCache;

    ErrorDisplayer errorDisplayer;

    AccountItemHistory accountItemHistory;

    /**
     * Bound in onCreateView and cleared in onDestroyView through ButterKnife, so it can be used
     * only between those two calls.
     */
    ListView listView;

    ListView searchListView;

    /**
     * Read from the "deal_line_position" argument and passed back unchanged with every selected
     * item.
     */
    int dealLinePosition;

    /**
     * Read from the "code" argument. Categories are kept only when their balance equals it, and
     * history is loaded under it; a null code matches no category whose balance is non-null.
     */
    String code;

    private AccountItemSelectablesAdapter adapter;

    /**
     * allItems holds every searchable item, and filteredItems holds the current match set that is
     * copied into the search adapter.
     */
    private List<AccountItem> allItems;
    private List<AccountItem> filteredItems;

    private SearchAccountItemAdapter searchAdapter;

    /**
     * Kept from onStart to onStop so that the load can be cancelled.
     */
    private Subscription subscription;

    /**
     * The header currently attached to listView, kept so it can be removed before a new one is
     * added.
     */
    private View historyHeader;

    public static AccountItemSelectablesFragment newInstance() {
        return new AccountItemSelectablesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which uses apiCache and errorDisplayer.
        Injector.getComponent().inject(this);

        // The arguments are read once here.
        code = BundleUtils.getStringOrNull(getArguments(), "code");
        dealLinePosition = BundleUtils.getIntOrDefault(getArguments(), "deal_line_position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_item_selectables, container, false);
        ButterKnife.inject(this, root);
        // Enables onCreateOptionsMenu, which wires the search view.
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        View view = MenuItemCompat.getActionView(searchItem);
        // When the search item has no SearchView as its action view, searching stays unwired and
        // onQueryTextChange never runs.
        if (view != null && view instanceof SearchView) {
            SearchView searchView = (SearchView) view;
            searchView.setQueryHint(getString(R.string.hint_search_keyword));
            searchView.setOnQueryTextListener(this);
            // Focus changes reach onFocusChange, which empties the results when the field gains
            // focus.
            searchView.setOnQueryTextFocusChangeListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The indicator is dismissed on completion, on error or on unsubscribe, so stopping in the
        // middle of a load still removes it.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_selectables));
        subscription = apiCache.getSelectables()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnUnsubscribe(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Each emitted value is cast to DealFormSelectables; a value of any other
                        // type throws ClassCastException.
                        this.handleSelectables((DealFormSelectables) o);
                    }

                    public void handleSelectables(DealFormSelectables selectables) {
                        // Both calls get the full category list and apply the code filter
                        // themselves.
                        populateCategories(selectables.getAccountCategories());
                        setSearchItems(selectables.getAccountCategories());
                    }
                });
    }

    @Override
    public void onStop() {
        // Unsubscribing also dismisses the loading indicator through doOnUnsubscribe.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onStop();
    }

    private void populateCategories(final List<AccountCategory> accountCategories) {
        // A null list leaves the previous adapter, header and allCategories in place.
        if (accountCategories != null) {
            // Stored unfiltered, so the history filter and findCategory see the items of every
            // category, including those of other codes and of "検索".
            allCategories = accountCategories;

            // The "検索" category is only shown through the search list.
            List<AccountCategory> filtered = Lists.newArrayList(Collections2.filter(filterCategoriesByCode(accountCategories), new Predicate<AccountCategory>() {
                @Override
                public boolean apply(AccountCategory accountCategory) {
                    return !accountCategory.getTitle().equals("検索");
                }
            }));
            adapter = new AccountItemSelectablesAdapter(getActivity(), filtered, dealLinePosition);
            // The header is changed while listView has no adapter, and setAdapter follows. That is
            // the order older Android versions require for addHeaderView.
            addHistoryHeader();
            listView.setAdapter(adapter);
        }
    }

    /**
     * Returns a new list of the categories whose balance equals code and leaves the input list as
     * it is. A category with a null balance throws NullPointerException here.
     */
    public List<AccountCategory> filterCategoriesByCode(final List<AccountCategory> accountCategories) {
        return Lists.newArrayList(Collections2.filter(accountCategories, new Predicate<AccountCategory>() {
            @Override
            public boolean apply(AccountCategory accountCategory) {
                return accountCategory.getBalance().equals(code);
            }
        }));
    }

    /**
     * Rebuilds the search adapter on every call. A null list still produces an empty adapter, so
     * the later query and focus callbacks always have one to clear.
     */
    final void setSearchItems(final List<AccountCategory> accountCategorys) {
        if (accountCategorys == null) {
            allItems = Lists.newArrayList();
            filteredItems = Lists.newArrayList(allItems);
            searchAdapter = new SearchAccountItemAdapter(getActivity(), filteredItems);
            searchListView.setAdapter(searchAdapter);
            return;
        }
        // Searchable items are the items of the "検索" category.
        allItems = Observable.from(filterCategoriesByCode(accountCategorys))
                .filter(new Func1<AccountCategory, Boolean>() {
                    @Override
                    public Boolean call(AccountCategory accountCategory) {
                        return "検索".equals(accountCategory.getTitle());
                    }
                })
                .flatMap(new Func1<AccountCategory, Observable<? extends AccountItem>>() {
                    @Override
                    public Observable<? extends AccountItem> call(AccountCategory accountCategory) {
                        return Observable.from(accountCategory.getAccountItems());
                    }
                })
                .toList().toBlocking().single();
        // A separate copy is given to the adapter, so allItems stays apart from the list the
        // adapter holds.
        filteredItems = Lists.newArrayList(allItems);
        searchAdapter = new SearchAccountItemAdapter(getActivity(), filteredItems);
        searchListView.setAdapter(searchAdapter);
    }

    private void addHistoryHeader() {
        // The previous header is removed first, so repeated loads do not stack headers.
        if (historyHeader != null) {
            listView.removeHeaderView(historyHeader);
            historyHeader = null;
        }
        // The adapter is detached so the header can be added while none is set; populateCategories
        // sets the new adapter afterwards.
        listView.setAdapter(null);
        // hasHistory and createHistoryHeader each load and filter the history, so it is read
        // twice.
        if (hasHistory()) {
            historyHeader = createHistoryHeader();
            listView.addHeaderView(historyHeader);
        }
    }

    /**
     * Keeps the history entries that equal some item in allCategories, in the order load returns
     * them. For example, a stored item that is no longer among the selectables is dropped.
     * allCategories must already be set, or the loop throws NullPointerException.
     */
    private List<AccountItem> getHistoryItems() {
        return Lists.newArrayList(Collections2.filter(accountItemHistory.load(code), new Predicate<AccountItem>() {
            @Override
            public boolean apply(final AccountItem accountItem) {
                for (AccountCategory category: allCategories) {
                    for (AccountItem item : category.getAccountItems()) {
                        if (accountItem.equals(item)) return true;
                    }
                }
                return false;
            }
        }));
    }

    private boolean hasHistory() {
        return getHistoryItems().size() > 0;
    }

    private View createHistoryHeader() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent, because ListView takes the header through addHeaderView.
        View headerView = inflater.inflate(R.layout.accountitemselectablefragment_header, null);
        HistoryViewHolder holder = new HistoryViewHolder(headerView);
        for (final AccountItem item : getHistoryItems()) {
            // Passing historyArea with attach set to false gives the row matching layout params
            // without adding it; addView below adds it.
            AccountItemSelectableView view = (AccountItemSelectableView) inflater.inflate(R.layout.view_account_selectable, holder.historyArea, false);
            // findCategory matches by name across all categories and returns null when no category
            // matches.
            view.bind(item, AccountItemSelectablesFragment.findCategory(item));
            view.updateIcon();
            // The host activity is cast to AccountItemSelectablesCallback on each tap. An activity
            // that does not implement it makes the tap throw ClassCastException.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((AccountItemSelectablesAdapter.AccountItemSelectablesCallback) getActivity()).onAccountItemSelected(item, dealLinePosition);
                }
            });
            holder.historyArea.addView(view);
        }
        return headerView;
    }

    /**
     * Returns the first category, in allCategories order, that holds an item with the same name as
     * item, or null when none does. Names are compared instead of equals, so when two categories
     * share a name the earlier one wins. allCategories must be set first.
     */
    public static AccountCategory findCategory(final AccountItem item) {
        return Iterables.find(AccountItemSelectablesFragment.allCategories, new Predicate<AccountCategory>() {
            @Override
            public boolean apply(AccountCategory accountCategory) {
                return Iterables.find(accountCategory.getAccountItems(), new Predicate<AccountItem>() {
                    @Override
                    public boolean apply(AccountItem accountItem) {
                        return accountItem.getName().equals(item.getName());
                    }
                }, null) != null;
            }
        }, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView and searchListView, so callbacks that arrive later must not touch them.
        ButterKnife.reset(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling, since the
        // results already follow every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String s) {
        // When Strings.isNullOrEmpty(s) holds, results are cleared and the list is hidden. Otherwise the items
        // matching s are listed and shown. Filtering always starts from allItems, so a narrowed
        // keyword can widen again.
        if (Strings.isNullOrEmpty(s)) {
            filteredItems = Lists.newArrayList();
            searchListView.setVisibility(View.GONE);
        } else {
            // For example, if allItems is [a, b, c] and only b matches, filteredItems becomes [b]
            // and the list is shown.
            filteredItems = Lists.newArrayList(Collections2.filter(allItems, new Predicate<AccountItem>() {
                @Override
                public boolean apply(AccountItem item) {
                    return item.matchesKeyword(s);
                }
            }));
            searchListView.setVisibility(View.VISIBLE);
        }

        // The same adapter instance is refilled rather than replaced.
        searchAdapter.clear();
        searchAdapter.addAll(filteredItems);
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus empties the results, while losing focus leaves them as they are; the
        // list's visibility is not changed here.
        if (hasFocus) {
            filteredItems = Lists.newArrayList();
            searchAdapter.clear();
            searchAdapter.addAll(filteredItems);
        }
    }

    public void selectItem(AdapterView<?> adapterView, int position) {
        // The item is read from the adapter at the tapped position and must be an AccountItem.
        AccountItem accountItem = (AccountItem) adapterView.getItemAtPosition(position);
        // When the fragment is detached or hosted by another activity, the tap does nothing.
        if (getActivity() != null && getActivity() instanceof AccountItemSelectablesActivity) {
            // The keyboard is hidden before the item and dealLinePosition are handed to the
            // activity.
            KeyboardUtils.hideKeyboard(getActivity(), getView());
            ((AccountItemSelectablesActivity)getActivity()).onAccountItemSelected(accountItem, dealLinePosition);
        }
    }

    /**
     * Holds the views of one history header, bound by its constructor from the inflated header.
     */
    public static class HistoryViewHolder {
        LinearLayout historyArea;
        View separator;

        public HistoryViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
