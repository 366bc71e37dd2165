/*
 * Tests how ReceiptUploadViewModel handles a screen destroyed while an upload is still running.
 * After a failed upload it must keep a view cache with the typed description and the picked
 * gallery Uri, and reset the working description; after a successful one it must keep no cache.
 * The fake ApiClient hands every upload the same PublishSubject, so each test decides when the
 * server answers and what it says, and it does so after destroy().
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.Receipt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.observers.EmptyObserver;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptUploadViewModelTest {
    /**
     * Nothing is emitted until a test calls onNext, onCompleted or onError, so the upload stays in
     * flight for as long as the test needs.
     */
    private final PublishSubject<String> server = PublishSubject.create();
    private ReceiptUploadViewModel viewModel;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Injection does nothing: the test sets the fields itself.
        new FakeComponent().install();

        viewModel = new ReceiptUploadViewModel();
        // Only postFile is overridden. It ignores every argument and returns the shared subject,
        // so the constructor arguments are never used on this path.
        viewModel.apiClient = new ApiClient(null, null) {
            @Override
            public Observable<String> postFile(String url, JsonObject params, Uri uri, String type, String path) {
                return server;
            }
        };
        // setup() takes the activity through create, start and resume, so uploadReceipt receives a
        // running FragmentActivity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        FakeComponent.uninstall();
    }

    @Test
    public void aFormLeftDuringItsUploadIsKeptForTheNextScreen() {
        Uri picked = Uri.parse("content://media/external/images/media/42");
        viewModel.setDescription("taxi");
        viewModel.setChannel("mobile_album");
        // EmptyObserver's onError does nothing. Without it, the error sent below would reach a
        // subscriber with no error handler, and RxJava would throw OnErrorNotImplementedException.
        viewModel.uploadReceipt(activity, picked, "image/jpeg").subscribe(new EmptyObserver<Receipt>());

        // Destroying before the error makes the failure arrive only after the screen is gone,
        // which is the case the cache exists for.
        viewModel.destroy();
        server.onError(new RuntimeException("offline"));

        assertTrue(viewModel.hasViewCache());
        ReceiptUploadViewModel.ViewCache cache = viewModel.getViewCache();
        assertEquals("taxi", cache.getDescription());
        assertEquals(picked, cache.getGalleryUri());
        assertNull(cache.getCameraOutputUri());
        assertFalse(cache.isFromCamera());
        // the working form starts over
        assertEquals("", viewModel.getDescription());
    }

    @Test
    public void aReceiptThatArrivesLeavesNothingToRestore() {
        // The bare subscribe() has no error handler, but only a success is emitted here, so one is
        // never needed.
        viewModel.uploadReceipt(activity, Uri.parse("content://media/external/images/media/42"), "image/jpeg").subscribe();
        viewModel.destroy();

        // One reply followed by completion, the way a single response ends.
        server.onNext("{\"id\":\"3\"}");
        server.onCompleted();
        // Runs the tasks queued on the main looper, so anything the success path posts to the main
        // thread has run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(viewModel.hasViewCache());
    }
}
