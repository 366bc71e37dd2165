/*
 * Sends EltafenRequest through a real Volley queue to a StubServer started once for the class, and
 * checks how GET parameters are built into a URL. send bridges Volley's asynchronous callbacks to
 * the test thread: one RequestFuture serves as both success and error listener. The test thread
 * idles the main looper until the future completes, because Volley delivers responses through that
 * looper.
 */
package jp.co.eltafen.eltafen.api;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's own request class, sent through Volley to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltafenRequestTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private JsonObject send(RequestQueue queue, int method, String path, JsonObject params) throws Exception {
        RequestFuture<String> future = RequestFuture.newFuture();
        queue.add(new EltafenRequest(method, path, params, future, future));
        // A response posted to the main looper runs only when idled here; without the idle call,
        // this loop would never see the future complete.
        while (!future.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // future.get rethrows a Volley error as an ExecutionException, which fails the test; a
        // successful body must parse as a JSON object.
        return new JsonParser().parse(future.get()).getAsJsonObject();
    }

    @Test
    public void logsInThenReadsBackWhatItWrote() throws Exception {
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());

        JsonObject login = new JsonObject();
        login.addProperty("grant_type", "password");
        login.addProperty("client_id", "YOUR_CLIENT_ID");
        login.addProperty("client_secret", "YOUR_CLIENT_SECRET");
        login.addProperty("username", "taro@example.com");
        login.addProperty("password", "password123");
        // The access token from the login response is sent as a parameter with both later
        // requests.
        String token = send(queue, Request.Method.POST, ApiClient.OAUTH_TOKEN_REQUEST_URL, login)
                .get("access_token").getAsString();

        JsonObject item = new JsonObject();
        item.addProperty("access_token", token);
        item.addProperty("name", "Consulting");
        long id = send(queue, Request.Method.POST, "/api/p/items.json", item).get("id").getAsLong();

        JsonObject query = new JsonObject();
        query.addProperty("access_token", token);
        query.addProperty("limit", 100);
        // Concatenating the names of every item with the new id checks there is exactly one. No
        // match gives an empty string, and two matches give the name twice, so both fail the
        // assert.
        String names = "";
        for (JsonElement read : send(queue, Request.Method.GET, "/api/p/items.json", query).getAsJsonArray("items")) {
            if (read.getAsJsonObject().get("id").getAsLong() == id) {
                names += read.getAsJsonObject().get("name").getAsString();
            }
        }
        assertEquals("Consulting", names);
    }

    @Test
    public void aSearchTextWithSpacesAnAmpersandAndJapaneseReachesTheQueryWhole() {
        JsonObject query = new JsonObject();
        query.addProperty("q", "みずなみ 銀行 & 信託");
        query.addProperty("type", "bank");
        // Builds the URL with makeUrl alone, without a server. getQueryParameter decodes the
        // value, so equality means the space, the ampersand and the non-ASCII text were encoded;
        // an unencoded ampersand would cut q short at that point.
        Uri url = Uri.parse(EltafenRequest.makeUrl(Request.Method.GET, "/api/p/banks.json", query));
        assertEquals("みずなみ 銀行 & 信託", url.getQueryParameter("q"));
        assertEquals("bank", url.getQueryParameter("type"));
    }
}
