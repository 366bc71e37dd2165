package jp.co.eltafen.eltafen.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubscanner.StubScanner;
import stubserver.StubServer;

/**
 * The start command (README): the server and scanner stand-ins, then the app from its launcher
 * on Robolectric; prints the screen it reaches and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        System.setProperty("scanner_find_address", "127.0.0.1");
        StubServer server = StubServer.start();
        StubScanner scanner = new StubScanner(StubScanner.DEFAULT_DISCOVERY_PORT, "1234", 3, "Stand-in scanner").start();
        try {
            AppHost host = new AppHost();
            host.launch();
            host.follow(5000);
            host.follow(2000);
            host.pass(1000);
            System.out.println(host.screen());
            System.out.println("screenshot: " + host.screenshot(new File("target/screen.png")));
        } finally {
            scanner.close();
            server.stop();
        }
    }
}
