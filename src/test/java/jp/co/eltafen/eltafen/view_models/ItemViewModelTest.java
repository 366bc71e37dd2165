/*
 * Tests ItemViewModel without network access. A dynamic proxy of EltafenComponent is written into
 * Injector's private static component field. Every call on the proxy returns null, and any call
 * whose first argument is an ItemViewModel sets that model's apiClient to the recording client.
 * With no item set, update and delete must then both complete empty while the client records no
 * path.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.EltafenComponent;
import jp.co.eltafen.eltafen.internal.di.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rx.Observable;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ItemViewModel against a recording ApiClient, injected through a stand-in component. Creating,
 * renaming and deleting an item run through the real screens in jobs/ItemJobsTest; this checks the
 * guard no screen reaches: without an item there is no id for the path.
 */
public class ItemViewModelTest {

    /**
     * Keeps only the arguments of the last requestWithAuth call and answers an empty JSON object.
     * method starts at -1 and path at null, so a client that was never called can be detected.
     */
    static class RecordingApiClient extends ApiClient {
        int method = -1;
        String path;
        JsonObject params;

        RecordingApiClient() {
            super(null, null);
        }

        @Override
        public Observable<String> requestWithAuth(int method, String path, JsonObject params) {
            this.method = method;
            this.path = path;
            this.params = params;
            return Observable.just("{}");
        }
    }

    private final RecordingApiClient api = new RecordingApiClient();

    @Before
    public void injectTheRecordingClient() throws Exception {
        setComponent((EltafenComponent) Proxy.newProxyInstance(
                EltafenComponent.class.getClassLoader(),
                new Class<?>[] {EltafenComponent.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Proxy passes null args for methods without parameters, so the null check
                        // must come before args[0] is read.
                        if (args != null && args[0] instanceof ItemViewModel) {
                            ((ItemViewModel) args[0]).apiClient = api;
                        }
                        return null;
                    }
                }));
    }

    @After
    public void clearTheComponent() throws Exception {
        // Writing null back after each test keeps the proxy from injecting into other tests in the
        // same JVM.
        setComponent(null);
    }

    private static void setComponent(EltafenComponent component) throws Exception {
        // The field is looked up by the name component, so renaming it in Injector breaks this
        // setup.
        Field field = Injector.class.getDeclaredField("component");
        field.setAccessible(true);
        field.set(null, component);
    }

    @Test
    public void withoutAnItemNothingIsSent() {
        ItemViewModel viewModel = new ItemViewModel();

        // isEmpty().toBlocking().single() waits for completion and is true only if nothing was
        // emitted; an error would be thrown instead.
        assertTrue(viewModel.updateItem().isEmpty().toBlocking().single());
        assertTrue(viewModel.deleteItem().isEmpty().toBlocking().single());
        // path is still null, so neither method reached requestWithAuth.
        assertNull(api.path);
    }
}
