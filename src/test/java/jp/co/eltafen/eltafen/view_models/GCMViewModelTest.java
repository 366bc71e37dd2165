package jp.co.eltafen.eltafen.view_models;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GCMViewModelTest {

    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final List<String> requests = new ArrayList<>();
    private final ApiClient apiClient = new ApiClient(null, null) {
        @Override
        public Observable<String> requestWithAuth(int method, String path, JsonObject params) {
            requests.add(method + " " + path + " " + params);
            return Observable.just("{}");
        }
    };
    private GCMViewModel viewModel;

    @Before
    public void setUp() {
        new FakeComponent().on(GCMViewModel.class, new FakeComponent.Injection<GCMViewModel>() {
            @Override
            public void inject(GCMViewModel target) {
                target.apiClient = apiClient;
                target.preferences = preferences;
            }
        }).install();
        viewModel = new GCMViewModel();
    }

    @After
    public void tearDown() {
        FakeComponent.uninstall();
    }

    @Test
    public void withoutStoredIdTheDeviceIsNotRegistered() {
        assertEquals("", viewModel.getRegistrationId());
        assertFalse(viewModel.isRegistered());
    }

    @Test
    public void theIdFromGcmIsStoredAndEmitted() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        final List<String> emitted = new ArrayList<>();
        viewModel.getRegistrationIdAsync(activity).subscribe(new Action1<String>() {
            @Override
            public void call(String id) {
                emitted.add(id);
            }
        });
        // registration runs on the io scheduler and is delivered on the main looper
        for (int i = 0; i < 100 && emitted.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, emitted.size());
        assertFalse(emitted.get(0).isEmpty());
        assertEquals(emitted.get(0), preferences.getString("gcm_registration_id", null));
        assertEquals(emitted.get(0), new GCMViewModel().getRegistrationId());
        assertTrue(viewModel.isRegistered());
    }

    @Test
    public void registerTokenPostsTheIdToTheServer() {
        Boolean accepted = viewModel.registerToken(null, "reg-1").toBlocking().single();

        assertTrue(accepted);
        assertEquals("1 /api/p/devices.json {\"device_token\":\"reg-1\",\"platform\":\"android\"}", requests.get(0));
    }
}
