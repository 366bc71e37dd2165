/*
 * Drives the scanner flow end to end under Robolectric: each test starts a StubScanner, points
 * discovery at it through two system properties, marks the phone as on Wi-Fi, signs in and walks
 * from the file box to the scanner screen. The tests then press scan, answer the password dialog,
 * poll the page list and check what StubServer stored. openScanner sets the fields scanner,
 * filebox, fileboxBefore and scan, and the helpers and stopScanner read them. stopScanner runs
 * after every test and tears the screen down before it disconnects the device and closes the
 * scanner. Every wait calls host.pass in 100 ms steps up to a fixed bound and then asserts.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belnonex.pfu.mobile.device.PFUDevice;
import com.belnonex.pfu.mobile.device.PFUSSDeviceManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.FileboxActivity;
import jp.co.eltafen.eltafen.activities.ScanSnapActivity;
import jp.co.eltafen.eltafen.host.JobTest;
import stubscanner.StubScanner;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file box's menu opens the scanner screen, which finds the stand-in scanner on the
 * network, asks for its password, scans, lists the pages and uploads each one as a receipt.
 */
public class ScanJobsTest extends JobTest {
    /**
     * Name the scanner reports; the screen's connect message is this name followed by a fixed
     * suffix.
     */
    private static final String SCANNER = "Office scanner";
    /**
     * Text of the dialog shown while a scan runs; showing(SCANNING) counts such dialogs.
     */
    private static final String SCANNING = "スキャンしています";

    /**
     * Started in openScanner, replaced in the not-found test, closed in stopScanner.
     */
    private StubScanner scanner;
    private Activity filebox;
    /**
     * Receipts in the file box when it first loads, the baseline for the later count check.
     */
    private int fileboxBefore;
    /**
     * Stays null until openScanner reaches the scanner screen, so stopScanner skips the lifecycle
     * calls when setup failed earlier.
     */
    private Activity scan;

    @After
    public void stopScanner() throws Exception {
        // Leaving the scanner screen: its fragment stops listening to the scanner package (whose
        // broadcasts are process-wide) and lets the scanner go.
        if (scan != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Pause, stop, destroy is the order the platform uses, and the fragment's teardown
            // hooks expect it.
            instrumentation.callActivityOnPause(scan);
            instrumentation.callActivityOnStop(scan);
            instrumentation.callActivityOnDestroy(scan);
        }
        // Disconnects a device that is still held, then gives it a second before the scanner
        // itself is closed, so the disconnect reaches a live scanner.
        PFUDevice connected = manager().getConnectedDevice();
        if (connected != null) {
            connected.disconnect();
            host.pass(1000);
        }
        scanner.close();
        // System properties are process-wide; clearing them keeps this test's port out of later
        // tests in the same process.
        System.clearProperty("scanner_find_address");
        System.clearProperty("scanner_find_port");
    }

    @Test
    public void scannedPagesAreUploadedAsReceiptsThatTheFileboxShows() throws Exception {
        // Three sheets in the feeder.
        openScanner(3);
        // the only scanner found is taken at once
        assertTrue(host.screen(), host.screen().contains(SCANNER + "に接続しました"));

        click(R.id.scan_button);
        enterPassword("1234");
        awaitPages(3);
        // After the first accepted password, the app stores it under the scanner's MAC address.
        assertEquals("1234", passwords().getString(scanner.macAddress(), null));
        assertEquals("no scanning dialog left", 0, showing(SCANNING));

        // the password is kept for the device: the next scan does not ask for it
        click(R.id.scan_button);
        // Second scan adds three more: 3 + 3 = 6 pages listed.
        awaitPages(6);
        assertEquals(0, showing("パスワードを入力して下さい"));

        // Saving uploads the listed pages, and each uploaded page leaves the list, so an empty
        // list means every page was sent.
        shadowOf(scan).clickMenuItem(R.id.action_save);
        awaitPages(0);
        List<JsonObject> receipts = StubServer.records("10", "receipts");
        // One record per page across both scans.
        assertEquals(6, receipts.size());
        for (JsonObject receipt : receipts) {
            assertEquals("scansnap", receipt.get("channel").getAsString());
            assertEquals("image/jpeg", receipt.get("content_type").getAsString());
        }

        // back to the file box, which reloads its receipts
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        // Hands the file box the scanner screen's cancelled result, as if that screen had
        // returned; the file box's reload then runs during the following pass.
        shadowOf(filebox).receiveResult(scan.getIntent(), Activity.RESULT_CANCELED, null);
        host.pass(2000);
        assertEquals(fileboxBefore + 6, fileboxCount());
    }

    @Test
    public void aRefusedPasswordIsForgottenAndAskedAgainAndAnEmptyFeederListsNothing() throws Exception {
        // Empty feeder.
        openScanner(0);
        click(R.id.scan_button);
        enterPassword("0000");
        awaitScreen("パスワードが不正です");
        // A refused password is not kept.
        assertNull(passwords().getString(scanner.macAddress(), null));

        // asked again; the scanner takes it but has no paper: the scan ends with nothing listed
        click(R.id.scan_button);
        enterPassword("1234");
        // Two waits, each capped at 100 × 100 ms: first until the device connects, then until it
        // is released. Without the first loop, the second could end at once, before the connection
        // was ever made.
        for (int i = 0; i < 100 && manager().getConnectedDevice() == null; i++) {
            host.pass(100);
        }
        for (int i = 0; i < 100 && manager().getConnectedDevice() != null; i++) {
            host.pass(100);
        }
        assertNull("the scanner is let go", manager().getConnectedDevice());
        assertEquals(0, pages());
        assertEquals(0, showing(SCANNING));
        assertEquals("1234", passwords().getString(scanner.macAddress(), null));
    }

    @Test
    public void whenNoScannerIsFoundTheSearchIsRepeatedOnRequest() throws Exception {
        // A negative count starts the scanner and closes it straight away, so discovery finds
        // nothing.
        openScanner(-1);
        Dialog notFound = awaitDialog("端末がWiFi上に見つかりませんでした");
        assertTrue(!view(R.id.scan_button).isEnabled());

        // the scanner is switched on, and the user searches again
        scanner = new StubScanner(Integer.getInteger("scanner_find_port"), "1234", 1, SCANNER).start();
        // find matches any TextView, buttons included, so the search-again button is clicked by
        // its label.
        find(notFound.getWindow().getDecorView(), "再度検索").performClick();
        awaitScreen(SCANNER + "に接続しました");
        assertTrue(view(R.id.scan_button).isEnabled());
    }

    @Test
    public void pagesPastTheMonthlyUploadLimitStayListed() throws Exception {
        // Uploads left under the monthly limit of 10 for company "10"; with 4 receipts already
        // stored, left is 6 and 7 pages are scanned.
        int left = 10 - StubServer.records("10", "receipts").size();
        try {
            openScanner(left + 1);
            click(R.id.scan_button);
            enterPassword("1234");
            awaitPages(left + 1);

            shadowOf(scan).clickMenuItem(R.id.action_save);
            // The one page past the limit is not uploaded and stays listed.
            awaitPages(1);
            awaitScreen("今月のアップロード上限に達しました");
            assertEquals(10, StubServer.records("10", "receipts").size());
            assertEquals("the upload dialog closes", 0, showing("アップロードしています"));
        } finally {
            // the other tests get a month with no uploads yet
            server = StubServer.start();
        }
    }

    // ------------------------------------------------------------------ helpers

    private static PFUSSDeviceManager manager() {
        // Looked up on each call for the scanner device type with the test's application.
        return PFUSSDeviceManager.getDeviceManager(PFUSSDeviceManager.PFUDEVICETYPE_SCANSNAP,
                RuntimeEnvironment.getApplication());
    }

    private SharedPreferences passwords() {
        // Preference file in which the app keeps scanner passwords keyed by MAC address, as the
        // tests assert.
        return scan.getSharedPreferences("scansnap_password", Context.MODE_PRIVATE);
    }

    /**
     * Starts the stand-in scanner with the given sheets (switched off when negative), signs in,
     * opens the file box from the drawer and the scanner screen from the file box's menu.
     */
    private void openScanner(int pages) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Math.max clamps a negative count to zero sheets; the scanner is started even then, so
        // that it has a discovery port to publish.
        scanner = new StubScanner(0, "1234", Math.max(pages, 0), SCANNER).start();
        // Discovery is pointed at loopback and the scanner's own discovery port.
        System.setProperty("scanner_find_address", "127.0.0.1");
        System.setProperty("scanner_find_port", String.valueOf(scanner.discoveryPort()));
        if (pages < 0) {
            // For a negative count the properties still name the port, but nothing answers on it.
            scanner.close();
        }
        // the phone is on Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connected Wi-Fi network the screen would not search for scanners.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // One scanner manager per process: hand it this test's application, as a new process would.
        Method initialize = PFUSSDeviceManager.class.getDeclaredMethod("initialize", Context.class);
        // initialize is private, so reflection calls it on the manager with this test's
        // application.
        initialize.setAccessible(true);
        initialize.invoke(manager(), app);

        signIn();
        // Index of the file box entry among the drawer titles, which is also the position clicked;
        // the view argument is null and the position doubles as the id.
        int position = Arrays.asList(app.getResources().getStringArray(R.array.app_no_charge_drawer_titles))
                .indexOf(app.getString(R.string.drawer_filebox));
        ((ListView) view(R.id.drawer_list_view)).performItemClick(null, position, position);
        filebox = host.follow(5000);
        assertEquals(FileboxActivity.class, filebox.getClass());
        // Taken once the file box is shown, before any scan adds receipts.
        fileboxBefore = fileboxCount();

        shadowOf(filebox).clickMenuItem(R.id.action_scansnap);
        scan = host.follow(5000);
        assertEquals(ScanSnapActivity.class, scan.getClass());
        // Waits until the scan button is enabled, meaning a scanner was connected. The wait is
        // skipped for negative counts, since no scanner will ever be found.
        for (int i = 0; i < 100 && pages >= 0 && !view(R.id.scan_button).isEnabled(); i++) {
            host.pass(100);
        }
    }

    /** Types into the password dialog that the scan button opened, and presses OK. */
    private void enterPassword(String password) throws InterruptedException {
        // Taken to be the password dialog, the most recent alert the scan button opened; the
        // assert fails if it has already closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // First EditText in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pass(300);
    }

    private int pages() {
        ListView list = (ListView) view(R.id.scanned_data_list);
        // A list with no adapter yet counts as zero pages.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private void awaitPages(int count) throws InterruptedException {
        // Up to 150 × 100 ms. The extra 500 ms after a match catches overshoot: awaitPages(3)
        // fails if a fourth page arrives in that time.
        for (int i = 0; i < 150 && pages() != count; i++) {
            host.pass(100);
        }
        host.pass(500);
        assertEquals(host.screen(), count, pages());
    }

    /** Lets time pass until the screen shows text (messages queue behind each other). */
    private void awaitScreen(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !host.screen().contains(text); i++) {
            host.pass(100);
        }
        assertTrue(host.screen(), host.screen().contains(text));
    }

    private Dialog awaitDialog(String text) throws InterruptedException {
        // Up to 100 rounds; each round checks every dialog shown so far and returns the first
        // still showing that contains the text; otherwise it ends with an AssertionError.
        for (int i = 0; i < 100; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    return d;
                }
            }
            host.pass(100);
        }
        throw new AssertionError("no dialog with " + text);
    }

    /** Dialogs on screen that show text. */
    private static int showing(String text) {
        int n = 0;
        // Dismissed dialogs stay in the shown list, so only those still showing are counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.isShowing() && find(d.getWindow().getDecorView(), text) != null ? 1 : 0;
        }
        return n;
    }

    /** Receipts on the file box's page on screen. */
    private int fileboxCount() {
        // First AdapterView found depth-first under the view pager; its adapter count is taken as
        // the receipts on screen.
        AdapterView<?> grid = find(filebox.findViewById(R.id.view_pager), AdapterView.class);
        return grid.getAdapter().getCount();
    }

    /**
     * Depth-first search that returns the first TextView, root included, whose text contains the
     * string. Buttons are TextViews, so labels match too. An empty string matches the first
     * TextView found.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
