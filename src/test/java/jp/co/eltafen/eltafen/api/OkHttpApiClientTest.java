/*
 * Checks OkHttpApiClient.buildRequest without sending anything. A GET puts the parameters into the
 * query string and has no body, while a POST sends them as a JSON body. Each client is built after
 * a FakeComponent is installed, and tearDown uninstalls it so no test sees another test's
 * component.
 */
package jp.co.eltafen.eltafen.api;

import android.app.Application;

import com.android.volley.Request.Method;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;

import jp.co.eltafen.eltafen.internal.di.FakeComponent;

import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpApiClientTest {

    @After
    public void tearDown() {
        FakeComponent.uninstall();
    }

    private OkHttpApiClient client() {
        // Installs the component before constructing the client, so anything the constructor takes
        // from the component comes from the fake.
        new FakeComponent().install();
        return new OkHttpApiClient();
    }

    @Test
    public void getTakesTheParamsIntoTheQuery() {
        JsonObject params = new JsonObject();
        params.addProperty("type", "standard");

        Request request = client().buildRequest(Method.GET, "http://mobile.status.example/production.json", params);

        assertEquals("GET", request.method());
        assertEquals("http://mobile.status.example/production.json?type=standard", request.urlString());
        assertNull(request.body());
    }

    @Test
    public void postSendsTheParamsAsJson() throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("a", 1);

        Request request = client().buildRequest(Method.POST, "http://host.example/x", params);

        Buffer body = new Buffer();
        // writeTo copies the request body into an okio Buffer, so its bytes can be read back as
        // UTF-8.
        request.body().writeTo(body);
        assertEquals("POST", request.method());
        // The body must be compact JSON, with the number unquoted and no spaces.
        assertEquals("{\"a\":1}", body.readUtf8());
        assertEquals("application/json; charset=utf-8", request.body().contentType().toString());
    }
}
