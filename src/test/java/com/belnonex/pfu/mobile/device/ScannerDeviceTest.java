/*
 * Drives the scanner device package end to end under Robolectric against a StubScanner: discovery,
 * a connection refused for a wrong password, and a three-page JPEG scan. Settings aim discovery at
 * the local host, and results arrive as local broadcasts that one receiver collects into a list.
 * await and findStandIn poll that list while idling the main looper, where broadcasts are
 * delivered. tearDown disconnects any connected device, so the shared manager holds no connection
 * when the next test starts.
 */
package com.belnonex.pfu.mobile.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubscanner.StubScanner;

/** The scanner package against the stand-in scanner on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerDeviceTest {

    /**
     * Each action name below is built from this prefix, and so is the extra key read for a failed
     * connection.
     */
    private static final String NOTIFY = "com.belnonex.pfu.mobile.device.notify.";
    private static final String LIST_CHANGED = NOTIFY + "PfuListOfDeviceDidChange.msg";
    private static final String DID_CONNECT = NOTIFY + "PfuDeviceDidConnect.msg";
    private static final String DID_DISCONNECT = NOTIFY + "PfuDeviceDidDisconnect.msg";
    private static final String FAIL_TO_CONNECT = NOTIFY + "PfuDeviceFailToConnect.msg";
    private static final String ERROR_DURING_SCAN = NOTIFY + "SSDeviceDidErrorDuringScan.msg";
    private static final String PASSWORD = "1234";
    private static final int PAGES = 3;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Iteration over a CopyOnWriteArrayList walks a snapshot, so an intent added during a loop in
     * await cannot raise ConcurrentModificationException.
     */
    private final List<Intent> received = new CopyOnWriteArrayList<Intent>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    };
    private Application app;
    private StubScanner scanner;
    private PFUSSDeviceManager manager;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        scanner = new StubScanner(0, PASSWORD, PAGES, "Test scanner").start();
        // The setting that sends the search to the stand-in.
        app.getSharedPreferences(ScanSnapSettings.SCANSNAP_SETTINGS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SettingsStore.SCANNER_FIND_ADDRESS, "127.0.0.1")
                .putInt(SettingsStore.SCANNER_FIND_PORT, scanner.discoveryPort())
                .commit();
        // The manager comes from a factory keyed by class and device type, not from a constructor.
        manager = (PFUSSDeviceManager) PFUDeviceManager.getDeviceManagerWithType(
                PFUSSDeviceManager.class, PFUSSDeviceManager.PFUDEVICETYPE_SCANSNAP, app);
        // The manager is one per process: hand it this test's application.
        manager.initialize(app);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {LIST_CHANGED, DID_CONNECT, DID_DISCONNECT, FAIL_TO_CONNECT,
                ERROR_DURING_SCAN, SSNotification.ACTION_SS_DEVICE_DID_SCAN_PAGE,
                SSNotification.ACTION_SS_DEVICE_DID_FINISH_SCAN}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        PFUDevice connected = manager.getConnectedDevice();
        // Waits for the disconnect broadcast before unregistering the receiver; otherwise a later
        // test could still find the device connected.
        if (connected != null) {
            connected.disconnect();
            await(DID_DISCONNECT, 10000);
        }
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        scanner.close();
    }

    @Test
    public void discoveryFindsTheStandIn() {
        PFUSSDevice device = findStandIn();
        assertEquals(scanner.hostName(), device.getDeviceName());
        assertEquals(PFUSSDeviceManager.PFUSCANSNAP_IX100, device.getDeviceType());
    }

    @Test
    public void wrongPasswordIsRefused() {
        PFUSSDevice device = findStandIn();
        device.setPassword("4321");
        // An error code of 0 only means the attempt was accepted; the refusal arrives later as a
        // FAIL_TO_CONNECT broadcast.
        assertEquals(0, device.connect().getErrorCode());
        Intent failed = await(FAIL_TO_CONNECT, 10000);
        SSDeviceConnectionError error = (SSDeviceConnectionError) failed.getSerializableExtra(NOTIFY + "PfuDeviceFailToConnect.data");
        assertEquals(SSDeviceConnectionError.WRONG_PASSWORD, error.getErrorCode());
        assertNull(manager.getConnectedDevice());
    }

    @Test
    public void scanDeliversPagesAsFilesAndFinishes() throws IOException {
        PFUSSDevice device = findStandIn();
        device.setPassword(PASSWORD);
        assertEquals(0, device.connect().getErrorCode());
        // Connection completes asynchronously, so getConnectedDevice is read only after
        // DID_CONNECT has come.
        await(DID_CONNECT, 10000);
        PFUSSDevice connected = (PFUSSDevice) manager.getConnectedDevice();
        assertNotNull(connected);

        File saveFolder = folder.newFolder("scans");
        SSDeviceScanSettings settings = new SSDeviceScanSettings();
        settings.setSaveFolderPath(saveFolder.getAbsolutePath());
        settings.setFileFormat(SSDeviceScanSettings.FILE_FORMAT_OPTION_JPEG);
        // A scan session is opened before scanDocuments and closed with endScanSession before
        // disconnect.
        assertEquals(0, connected.beginScanSession().getErrorCode());
        assertEquals(0, connected.scanDocuments(settings).getErrorCode());
        await(SSNotification.ACTION_SS_DEVICE_DID_FINISH_SCAN, 20000);

        List<String> fronts = new ArrayList<String>();
        for (Intent intent : received) {
            assertTrue("scan error", !ERROR_DURING_SCAN.equals(intent.getAction()));
            if (SSNotification.ACTION_SS_DEVICE_DID_SCAN_PAGE.equals(intent.getAction())) {
                SSDevicePageInfo page = (SSDevicePageInfo) intent.getSerializableExtra(
                        SSNotification.EXTRA_DATA_SS_DEVICE_DID_SCAN_PAGE);
                // Pages must arrive numbered in order: the first page seen must be 1, the second
                // 2, because each is one more than the count collected so far.
                assertEquals(fronts.size() + 1, page.getPageNumber());
                fronts.add(page.getFilePathFront());
            }
        }
        assertEquals(PAGES, fronts.size());
        for (String path : fronts) {
            File file = new File(path);
            // Each page file must sit directly in the requested save folder, not in a subfolder.
            assertEquals(saveFolder, file.getParentFile());
            assertTrue(path, isJpeg(file));
        }

        assertEquals(0, connected.endScanSession().getErrorCode());
        assertEquals(0, connected.disconnect().getErrorCode());
        await(DID_DISCONNECT, 10000);
        assertNull(manager.getConnectedDevice());
    }

    /** Searches until the stand-in is in the device list, as the app does. */
    private PFUSSDevice findStandIn() {
        // One 10-second deadline covers both the busy retries and the wait for the device list.
        long until = System.currentTimeMillis() + 10000;
        int code;
        // A search left running by an earlier test makes this one wait its turn.
        while ((code = manager.searchForDevices(0).getErrorCode()) == SSDeviceError.SSDEVICEERR_BUSY
                && System.currentTimeMillis() < until) {
            sleep(100);
        }
        assertEquals(0, code);
        while (System.currentTimeMillis() < until) {
            // Passes only the time left on the shared deadline; await fails the test if no list
            // change comes within it.
            await(LIST_CHANGED, until - System.currentTimeMillis());
            List<PFUDevice> devices = ((PFUDeviceManager) manager).getDeviceList();
            for (PFUDevice device : devices) {
                // Matches the device by MAC address rather than by name.
                if (scanner.macAddress().equals(device.getMacAddress())) {
                    return (PFUSSDevice) device;
                }
            }
            // Clearing makes the next await wait for a fresh LIST_CHANGED instead of returning the
            // one already seen at once; it drops all other collected intents too.
            received.clear();
        }
        fail("the stand-in was not found");
        // Unreachable because fail throws, but the method still needs a return.
        return null;
    }

    /** Runs the main looper until a broadcast with action has come. */
    private Intent await(String action, long millis) {
        long until = System.currentTimeMillis() + millis;
        do {
            // Idling runs tasks posted to the main looper, which include delivering the local
            // broadcasts into received.
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : received) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            sleep(20);
        } while (System.currentTimeMillis() < until);
        fail("no " + action + " within " + millis + " ms; got " + received);
        return null;
    }

    private static boolean isJpeg(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // The && short-circuits, so the second byte is read only if the first matches; an
            // empty file reads -1 and gives false.
            return in.read() == 0xFF && in.read() == 0xD8;
        } finally {
            in.close();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        }
    }
}
