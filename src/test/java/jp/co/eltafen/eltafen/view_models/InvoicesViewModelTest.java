/*
 * Tests InvoicesViewModel's paging and per-tab state with an ApiClient subclass that records each
 * params object and always answers a total of 45 with no models. The paging test fetches pages of
 * 20 until offsets 0, 20 and 40 cover all 45. The other tests drive the exhausted markers per
 * status and per tab, the pending tab move, and the refresh notification sent to the screen.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Application;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.observers.EmptyObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvoicesViewModelTest {
    /**
     * Params are kept in request order, so index 1 is the first loadMoreInvoices call.
     */
    private final List<JsonObject> requests = new ArrayList<>();
    private InvoicesViewModel viewModel;

    @Before
    public void setUp() {
        // Injection does nothing: the test sets the fields itself.
        new FakeComponent().install();

        viewModel = new InvoicesViewModel();
        viewModel.apiClient = new ApiClient(null, null) {
            @Override
            public Observable<String> requestWithAuth(int method, String path, JsonObject params) {
                requests.add(params);
                return Observable.just("{\"info\":{\"total\":45},\"models\":[]}");
            }
        };
    }

    @After
    public void tearDown() {
        FakeComponent.uninstall();
    }

    @Test
    public void pagesGoOnUntilTheTotalIsReached() {
        viewModel.refreshInvoices("invoice").subscribe();
        assertTrue(viewModel.hasMoreInvoices("invoice"));

        viewModel.loadMoreInvoices("invoice").subscribe();
        // The second request asks for offset 20 with the same type, so each page starts 20 further
        // on.
        assertEquals(20, requests.get(1).get("offset").getAsInt());
        assertEquals("invoice", requests.get(1).get("type").getAsString());
        assertTrue(viewModel.hasMoreInvoices("invoice"));

        viewModel.loadMoreInvoices("invoice").subscribe();
        // After pages at offsets 0, 20 and 40 the total of 45 is covered, so no more pages remain
        // for this type.
        assertFalse(viewModel.hasMoreInvoices("invoice"));
    }

    @Test
    public void afterAChangeOnlyTheTabOnScreenCountsAsLoaded() {
        viewModel.initTabState();
        viewModel.markStatusExhausted("quotation");
        viewModel.markStatusExhausted("invoice");

        // Resetting clears both status markers, and then only the current tab is marked again, so
        // canLoadMore is false there.
        viewModel.resetExhaustedTabs();
        viewModel.markTabExhausted(viewModel.getCurrentTab());
        assertFalse(viewModel.canLoadMore());

        // swipe to the invoice tab
        viewModel.setTabDirection(true);
        // After the direction and target tab are set, a tab state is pending. The target tab can
        // still load because its marker was cleared, and advanceTab makes tab 2 current.
        viewModel.selectTab(2);
        assertTrue(viewModel.hasTabState());
        assertTrue(viewModel.canLoadMore());
        viewModel.advanceTab();
        assertEquals(2, viewModel.getCurrentTab());
    }

    @Test
    public void theScreenHearsOnlyWhetherTheTabOnScreenIsEmpty() {
        final List<Boolean> heard = new ArrayList<>();
        // EmptyObserver ignores every event; only onNext is overridden to record values.
        viewModel.subscribeRefresh(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean isEmpty) {
                heard.add(isEmpty);
            }
        });

        viewModel.markStatusExhausted("delivery_note");
        viewModel.setRefreshing(true);
        viewModel.markStatusExhausted("quotation");
        viewModel.setRefreshing(false);

        // Four state changes yield a single notification, and it carries false.
        assertEquals(1, heard.size());
        assertFalse(heard.get(0));
    }
}
