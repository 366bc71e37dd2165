package jp.co.eltafen.eltafen.host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import stubserver.StubServer;

/**
 * Base of the tests that run the app's jobs as its user does: the stand-in server runs for the
 * test class (start data from stubs/server/seed.json), the app starts from its launcher, and
 * {@link #signIn()} goes through the real login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String MAIL = "taro@example.com";
    protected static final String PASSWORD = "password123";

    protected static StubServer server;
    protected AppHost host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startHost() {
        host = new AppHost();
    }

    /** Crouton keeps one message queue for the process: a message left over would hold the next. */
    @After
    public void clearMessages() {
        Crouton.cancelAllCroutons();
    }

    /** Launches the app and waits on the splash screen; with no token, it reaches login. */
    protected Activity launch() throws InterruptedException {
        host.launch();
        host.follow(5000);
        return host.follow(3000);
    }

    /** From the launcher through the real login screen with the stand-in's user; returns home. */
    protected Activity signIn() throws InterruptedException {
        launch();
        type(jp.co.eltafen.eltafen.R.id.email_edit, MAIL);
        type(jp.co.eltafen.eltafen.R.id.password_edit, PASSWORD);
        click(jp.co.eltafen.eltafen.R.id.login_button);
        return host.follow(10000);
    }

    protected View view(int id) {
        return host.current().findViewById(id);
    }

    protected void type(int id, String text) throws InterruptedException {
        ((TextView) view(id)).setText(text);
        host.pass(100);
    }

    protected void click(int id) throws InterruptedException {
        view(id).performClick();
        host.pass(300);
    }

    /**
     * Data the test makes beforehand, through the stand-in's API as the user's other devices would
     * (signed in afresh: some classes start a new server for each test).
     */
    protected static JsonObject api(String method, String path, JsonObject body) throws Exception {
        JsonObject grant = new JsonObject();
        grant.addProperty("grant_type", "password");
        grant.addProperty("username", MAIL);
        grant.addProperty("password", PASSWORD);
        grant.addProperty("client_id", "YOUR_CLIENT_ID");
        grant.addProperty("client_secret", "YOUR_CLIENT_SECRET");
        String token = call("POST", "/oauth/token.json", grant, null).get("access_token").getAsString();
        return call(method, path, body, token);
    }

    private static JsonObject call(String method, String path, JsonObject body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.accounting.example" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        if (body != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        if (c.getResponseCode() >= 400) throw new AssertionError(path + " -> " + c.getResponseCode() + " " + text);
        JsonElement parsed = new JsonParser().parse(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }
}
