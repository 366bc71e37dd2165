package jp.co.eltafen.eltafen.view_models;

import android.content.Intent;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.InvoiceList;
import jp.co.eltafen.eltafen.stores.NextTabState;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Lists documents per category (the document tabs: quotation, delivery_note, invoice,
 * settled_invoice), 20 at a time, and keeps the tab state of the documents screen. One instance is
 * shared by the screen and its four list pages.
 *
 * A tab counts as loaded ("exhausted") once its list has come back; a tab that is not loaded is
 * reloaded when it is shown. After a change (a document created, converted or deleted) only the
 * tab on screen stays loaded.
 */
public class InvoicesViewModel {
    static final String PATH = "/api/p/invoices.json";
    static final int PAGE_SIZE = 20;

    /**
     * The tab order of the documents screen.
     */
    static final List<String> CATEGORIES =
            Collections.unmodifiableList(Lists.newArrayList("quotation", "delivery_note", "invoice", "settled_invoice"));

    ApiClient apiClient;

    private final Map<String, Integer> offsets = Maps.newHashMap();
    private final Map<String, InvoiceList> lists = Maps.newHashMap();
    private final Map<String, Boolean> loading = Maps.newHashMap();
    private final Map<String, Boolean> emptyCategories = Maps.newHashMap();
    private final Map<Integer, Boolean> tabsLoaded = Maps.newHashMap();
    private NextTabState nextTabState = new NextTabState();
    private String lastLoadedCategory;

    PublishSubject<Boolean> refreshSubject = PublishSubject.create();
    PublishSubject<Intent> intentSubject = PublishSubject.create();
    CompositeSubscription subscriptions = new CompositeSubscription();

    public InvoicesViewModel() {
        Injector.getComponent().inject(this);
        reset();
    }

    /**
     * First page of a category. Earlier pages of it are forgotten.
     */
    public Observable<List<Invoice>> refreshInvoices(String category) {
        offsets.put(category, 0);
        lists.remove(category);
        return requestPage(category, 0);
    }

    /**
     * The page after the last one received. Nothing is requested while the category is loading.
     */
    public Observable<List<Invoice>> loadMoreInvoices(String category) {
        if (isLoading(category)) {
            return Observable.empty();
        }
        return requestPage(category, offsetOf(category));
    }

    /**
     * Example: with a total of 45, offsets 20 and 40 report more pages and 60 does not. Before the
     * first page arrives the answer is false.
     */
    public boolean hasMoreInvoices(String category) {
        InvoiceList list = lists.get(category);
        return list != null && list.getInfo() != null && list.getInfo().getTotal() > offsetOf(category);
    }

    private Observable<List<Invoice>> requestPage(final String category, final int offset) {
        loading.put(category, true);
        return apiClient.requestWithAuth(0, PATH, BuilderUtils$JsonObjectBuilder.create()
                .putString("type", category)
                .putInt("offset", offset)
                .putInt("limit", PAGE_SIZE)
                .build())
                .map(new Func1<String, InvoiceList>() {
                    @Override
                    public InvoiceList call(String body) {
                        return GsonFactory.getGson().fromJson(body, InvoiceList.class);
                    }
                })
                .doOnNext(new Action1<InvoiceList>() {
                    @Override
                    public void call(InvoiceList list) {
                        offsets.put(category, offset + PAGE_SIZE);
                        lists.put(category, list);
                    }
                })
                .map(new Func1<InvoiceList, List<Invoice>>() {
                    @Override
                    public List<Invoice> call(InvoiceList list) {
                        List<Invoice> invoices = list.getInvoices();
                        return invoices != null ? invoices : Lists.<Invoice>newArrayList();
                    }
                })
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        loading.put(category, false);
                    }
                });
    }

    private boolean isLoading(String category) {
        Boolean value = loading.get(category);
        return value != null && value;
    }

    private int offsetOf(String category) {
        Integer offset = offsets.get(category);
        return offset != null ? offset : 0;
    }

    /**
     * A category's first page has come back: its tab counts as loaded.
     */
    public void markStatusExhausted(String category) {
        lastLoadedCategory = category;
        int tab = CATEGORIES.indexOf(category);
        if (tab >= 0) {
            markTabExhausted(tab);
        }
    }

    /**
     * Whether the category just marked came back empty. The screen hears of it when that category
     * is the tab on screen.
     */
    public void setRefreshing(boolean isEmpty) {
        if (lastLoadedCategory == null) {
            return;
        }
        emptyCategories.put(lastLoadedCategory, isEmpty);
        if (lastLoadedCategory.equals(categoryOfTab(getCurrentTab()))) {
            refreshSubject.onNext(isEmpty);
        }
    }

    public void markTabExhausted(int tab) {
        tabsLoaded.put(tab, true);
    }

    public void resetExhaustedTabs() {
        for (int tab = 0; tab < CATEGORIES.size(); tab++) {
            tabsLoaded.put(tab, false);
        }
    }

    /**
     * True when the selected tab has not loaded since the last reset.
     */
    public boolean canLoadMore() {
        Boolean loaded = tabsLoaded.get(getSelectedTab());
        return loaded == null || !loaded;
    }

    /**
     * True when the selected tab's list came back empty.
     */
    public boolean isCurrentTabEmpty() {
        Boolean empty = emptyCategories.get(categoryOfTab(getSelectedTab()));
        return empty != null && empty;
    }

    private static String categoryOfTab(int tab) {
        return tab >= 0 && tab < CATEGORIES.size() ? CATEGORIES.get(tab) : null;
    }

    public void initTabState() {
        nextTabState = new NextTabState();
    }

    /**
     * While a page change settles the tab is held as the selection; otherwise it is shown at once.
     */
    public void selectTab(int tab) {
        if (nextTabState.isKeyMode()) {
            nextTabState.setTabKey(tab);
        } else {
            nextTabState.setTabIndex(tab);
        }
    }

    /**
     * The start (true) of a page change.
     */
    public void setTabDirection(boolean flag) {
        nextTabState.setFlag(flag);
    }

    public boolean hasTabState() {
        return nextTabState != null && nextTabState.isActive();
    }

    public void advanceTab() {
        nextTabState.advance();
    }

    /**
     * The tab on screen.
     */
    public int getCurrentTab() {
        return nextTabState.getTabIndex();
    }

    /**
     * The tab the running page change goes to.
     */
    public int getSelectedTab() {
        return nextTabState.getTabKey();
    }

    /**
     * Drops the observers of an earlier screen before new ones subscribe.
     */
    public void resetSubscriptions() {
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }

    public void subscribeRefresh(Observer<Boolean> observer) {
        subscriptions.add(refreshSubject.subscribe(observer));
    }

    public void subscribeIntent(Observer<Intent> observer) {
        subscriptions.add(intentSubject.subscribe(observer));
    }

    public void emitIntent(Intent intent) {
        intentSubject.onNext(intent);
    }

    /**
     * Forgets pages, tab state and loaded tabs. Observers stay subscribed.
     */
    public void reset() {
        offsets.clear();
        lists.clear();
        loading.clear();
        emptyCategories.clear();
        lastLoadedCategory = null;
        nextTabState = new NextTabState();
        resetExhaustedTabs();
    }
}
