/*
 * Drives a tabbed receipt list: loads receipts per category in pages of 10, keeps a per-category
 * offset and the last Filebox for each category, and tracks which tabs have loaded. Paging runs
 * from loadReceipts or loadNextPage into requestReceiptPage. There FileboxViewModel$2 sends the
 * request, its $2$1 observer advances the offset and caches the Filebox, and finally $1 clears the
 * loading flag. Tab selection lives in a NextTabState that resetTabState or reset must create
 * before any tab method is used. Three PublishSubjects relay toggle, intent and refresh events to
 * observers held in one CompositeSubscription.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Intent;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.Filebox;
import jp.co.eltafen.eltafen.models.MonthlyUploadLimit;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.NextTabState;

import permissions.dispatcher.PermissionRequest;

import rx.Observable;
import rx.functions.Func1;
import rx.observers.EmptyObserver;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class FileboxViewModel {
    ApiClient apiClient;

    CurrentUser currentUser;

    private Map<String, Integer> categoryOffsets = Maps.newHashMap();
    private Map<Integer, Boolean> tabsLoaded = Maps.newHashMap();
    private Map<String, Filebox> fileboxes = Maps.newHashMap();
    private NextTabState nextTabState;
    private PermissionRequest permissionRequest;
    private CurrentPlan currentPlan;

    /**
     * Package-visible so FileboxViewModel$1 can clear it; loadReceipts and loadNextPage set it.
     */
    boolean loading = false;

    PublishSubject<Boolean> toggleSubject = PublishSubject.create();

    PublishSubject<Intent> intentSubject = PublishSubject.create();

    PublishSubject<Void> refreshSubject = PublishSubject.create();

    CompositeSubscription subscriptions = new CompositeSubscription();

    public FileboxViewModel() {
        Injector.getComponent().inject(this);
        resetCategoryOffsets();
        resetLoadedTabs();
    }

    public Observable<List<Receipt>> loadReceipts(String category) {
        // While a page is in flight, a call for another category returns an empty Observable, but
        // a call for the current tab's category starts over at offset 0 alongside it.
        if (loading && !isCurrentCategory(category)) {
            return Observable.empty();
        } else {
            loading = true;
            setCategoryOffset(category, 0);
            return requestReceiptPage(category, 0);
        }
    }

    private boolean isCurrentCategory(String category) {
        String currentCategory = "all";
        // Tab positions shift with electronic book storage: when enabled, tabs 0 to 3 are
        // unconfirmed, all, without_deal and with_deal; when disabled, tabs 0 to 2 are all,
        // without_deal and with_deal, and tab 3 is also with_deal. Any other index stays all. A
        // company is required.
        switch(nextTabState.getTabIndex()) {
            case 0: {
                currentCategory = currentUser.getCompany().isElectronicBookStorageEnabled()
                        ? "unconfirmed" : "all";
                break;
            }
            case 1: {
                currentCategory = currentUser.getCompany().isElectronicBookStorageEnabled()
                        ? "all" : "without_deal";
                break;
            }
            case 2: {
                currentCategory = currentUser.getCompany().isElectronicBookStorageEnabled()
                        ? "without_deal" : "with_deal";
                break;
            }
            case 3: {
                currentCategory = "with_deal";
                break;
            }
        }

        return currentCategory.equals(category);
    }

    public Observable<List<Receipt>> loadNextPage(String category) {
        if (loading) {
            return Observable.empty();
        } else {
            loading = true;
            // Uses the offset stored by the previous page's observer. Only the four categories
            // seeded by resetCategoryOffsets are valid; any other unboxes null and throws
            // NullPointerException.
            return requestReceiptPage(category, categoryOffsets.get(category));
        }
    }

    public boolean hasMorePages(String category) {
        Filebox filebox = fileboxes.get(category);
        int offset = categoryOffsets.get(category);
        // Example: a total of 25 with offset 20 after two pages returns true; after the third page
        // the offset is 30 and this returns false. Returns false until a category's first page is
        // cached.
        return filebox != null && filebox.getInfo().getTotal() > offset;
    }

    public Observable<String> fetchReceiptDetail(Receipt receipt) {
        return apiClient.requestWithAuth(3, "/api/p/receipts/" + receipt.getId() + ".json", null);
    }

    private Observable<List<Receipt>> requestReceiptPage(final String category, final int offset) {
        // FileboxViewModel$1 clears the loading flag
        return Observable.create(new FileboxViewModel$2(this, category, offset))
                .finallyDo(new FileboxViewModel$1(this));
    }

    public Observable<MonthlyUploadLimit> fetchMonthlyUploadLimit() {
        return apiClient.requestWithAuth(0, "/api/p/receipts/remain_count_in_this_month.json", null)
                .map(createMonthlyLimitParser());
    }

    private Func1<String, MonthlyUploadLimit> createMonthlyLimitParser() {
        return new FileboxViewModel$3(this);
    }

    final void setCategoryOffset(String category, int offset) {
        categoryOffsets.put(category, offset);
    }

    public PermissionRequest getPermissionRequest() {
        return permissionRequest;
    }

    public void setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    void cacheFilebox(String category, Filebox filebox) {
        fileboxes.put(category, filebox);
    }

    public void resetSubscriptions() {
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so
        // it is replaced to keep the later subscribe calls working.
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }

    public void emitToggle(boolean isChecked) {
        toggleSubject.onNext(isChecked);
    }

    public void subscribeToggle(EmptyObserver<Boolean> observer) {
        subscriptions.add(toggleSubject.subscribe(observer));
    }

    public void emitIntent(Intent intent) {
        intentSubject.onNext(intent);
    }

    public void subscribeIntent(EmptyObserver<Intent> observer) {
        subscriptions.add(intentSubject.subscribe(observer));
    }

    public void emitRefresh() {
        refreshSubject.onNext(null);
    }

    public void subscribeRefresh(EmptyObserver<Void> observer) {
        subscriptions.add(refreshSubject.subscribe(observer));
    }

    public void resetTabState() {
        nextTabState = new NextTabState();
    }

    public void selectTab(int tab) {
        if (nextTabState.isKeyMode()) {
            nextTabState.setTabKey(tab);
        } else {
            nextTabState.setTabIndex(tab);
        }
    }

    public void setTabFlag(boolean flag) {
        nextTabState.setFlag(flag);
    }

    public boolean hasTabState() {
        return nextTabState != null && nextTabState.isActive();
    }

    public void advanceTab() {
        nextTabState.advance();
    }

    public void markCategoryLoaded(String category) {
        markTabLoaded(categoryToTabIndex(category));
    }

    public void markTabLoaded(int tabIndex) {
        tabsLoaded.put(tabIndex, true);
    }

    /**
     * Maps all, without_deal and with_deal to tabs 1 to 3, and anything else, including
     * unconfirmed, to 0; unlike isCurrentCategory it ignores the electronic book storage setting.
     */
    private int categoryToTabIndex(String category) {
        int currentTab = 0;
        boolean isEnabledUnconfirmedTab = currentUser.getCompany().isElectronicBookStorageEnabled();
        switch(category) {
            case "all": currentTab = 1; break;
            case "without_deal": currentTab = 2; break;
            case "with_deal": currentTab = 3; break;
        }

        return currentTab;
    }

    public boolean needsTabLoad() {
        // Reads the shifted key from getCurrentTabKey, e.g. with storage disabled key 1 looks up
        // tab 2; keys outside 0 to 3 are absent from tabsLoaded, and unboxing null throws.
        return !tabsLoaded.get(getCurrentTabKey());
    }

    public int getCurrentTab() {
        // Without electronic book storage there is no unconfirmed tab, so one is added to match
        // the four-slot numbering of tabsLoaded, e.g. index 0 becomes 1.
        return currentUser.getCompany().isElectronicBookStorageEnabled()
                ? nextTabState.getTabIndex() : nextTabState.getTabIndex() + 1;
    }

    public int getCurrentTabKey() {
        return currentUser.getCompany().isElectronicBookStorageEnabled()
                ? nextTabState.getTabKey() : nextTabState.getTabKey() + 1;
    }

    public void reset() {
        // Clears paging and tab state but leaves subscriptions, the permission request and the
        // current plan untouched.
        nextTabState = new NextTabState();
        fileboxes.clear();
        resetCategoryOffsets();
        resetLoadedTabs();
    }

    private void resetCategoryOffsets() {
        categoryOffsets.clear();
        categoryOffsets.put("unconfirmed", 0);
        categoryOffsets.put("all", 0);
        categoryOffsets.put("without_deal", 0);
        categoryOffsets.put("with_deal", 0);
    }

    public void resetLoadedTabs() {
        tabsLoaded.clear();
        tabsLoaded.put(0, false);
        tabsLoaded.put(1, false);
        tabsLoaded.put(2, false);
        tabsLoaded.put(3, false);
    }

    public CurrentPlan getCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(CurrentPlan currentPlan) {
        this.currentPlan = currentPlan;
    }
}
