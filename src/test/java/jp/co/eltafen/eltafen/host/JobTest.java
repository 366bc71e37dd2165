package jp.co.eltafen.eltafen.host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
