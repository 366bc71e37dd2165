package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.activities.DealActivity;
import jp.co.eltafen.eltafen.activities.FileboxActivity;
import jp.co.eltafen.eltafen.activities.OriginalReceiptConfirmActivity;
import jp.co.eltafen.eltafen.activities.ReceiptActivity;
import jp.co.eltafen.eltafen.activities.ReceiptUploadActivity;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.models.Receipt;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file box and its receipts: browse by tab with the upload limit banner,
 * view a receipt and its deals, delete, upload from the camera or the album, confirm an original.
 * Receipts the test needs beforehand come in as the user's web-site uploads (the server's API).
 */
public class ReceiptJobsTest extends JobTest {
    private static final String COMPANY = "10";
    private static final int FILEBOX = 5;   // drawer position of the file box
    /** What a pick says: the passcode lock, off while the camera or album app was open, is on again. */
    private static final String LOCK_AGAIN = "パスコードロックを設定している場合は、ロックが再び有効になります";

    /** Each test starts from the seed: uploads count against the month's limit. */
    @Before
    public void freshServer() throws Exception {
        server = StubServer.start();
    }

    // ------------------------------------------------------------------ jobs

    /** The tabs split the receipts by deal; one upload left shows the banner, which leads to the plan. */
    @Test
    public void theFileboxShowsReceiptsByTabAndTheUploadsLeft() throws Exception {
        String linked = null;
        for (int day = 1; day <= 9; day++) {
            String id = uploadFromWeb("2026-01-0" + day);
            if (day == 3) linked = id;
        }
        linkDealFromWeb(linked);

        signIn();
        Activity filebox = openFilebox();
        assertEquals(9, receipts(filebox, 0).size());
        assertEquals("2026-01-09", receipts(filebox, 0).get(0).getIssueDate());
        assertTrue(host.screen(), host.screen().contains("今月のアップロードはあと1件です"));

        selectTab(filebox, 2);
        assertEquals(1, receipts(filebox, 2).size());
        assertEquals("2026-01-03", receipts(filebox, 2).get(0).getIssueDate());
        assertTrue(shown(page(filebox, 2)), shown(page(filebox, 2)).contains("登録済み"));
        selectTab(filebox, 1);
        assertEquals(8, receipts(filebox, 1).size());

        page(filebox, 1).findViewById(R.id.upload_limit_button).performClick();
        assertEquals(CurrentPlanActivity.class, host.follow(3000).getClass());
    }

    /**
     * For a paid company that keeps receipts electronically: no banner; the unconfirmed tab
     * shows ten receipts and loads the rest at its bottom, where a card acts on its own receipt.
     */
    @Test
    public void aPaidCompanysReceiptsPageWithoutABanner() throws Exception {
        StubServer.setCompanyPaid(COMPANY, true);
        StubServer.setElectronicBookStorage(COMPANY, true, false);
        for (int day = 1; day <= 12; day++) {
            uploadFromWeb(String.format("2026-06-%02d", day));
        }
        signIn();
        Activity filebox = openFilebox();
        assertEquals(10, receipts(filebox, 0).size());
        assertEquals(View.GONE, page(filebox, 0).findViewById(R.id.upload_limit_lead_block).getVisibility());

        com.etsy.android.grid.StaggeredGridView grid =
                (com.etsy.android.grid.StaggeredGridView) page(filebox, 0).findViewById(R.id.receipts);
        swipeUp(grid);
        assertEquals(12, receipts(filebox, 0).size());
        swipeUp(grid);
        View lastCard = grid.getChildAt(grid.getChildCount() - 1);
        String lastShown = ((TextView) lastCard.findViewById(R.id.date_view)).getText().toString();
        assertEquals("2026-06-01", lastShown);
        lastCard.findViewById(R.id.confirm_button).performClick();
        Activity confirm = host.follow(3000);
        assertEquals(lastShown, ((Receipt) confirm.getIntent().getSerializableExtra("receipt")).getIssueDate());
    }

    /** On a tablet: a receipt's screen lists its deal, which opens on the deal screen; a new deal starts with the receipt. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void aReceiptShowsItsDealsAndOpensThem() throws Exception {
        String id = uploadFromWeb("2026-02-10");
        String deal = linkDealFromWeb(id);

        signIn();
        Activity filebox = openFilebox();
        Activity receipt = openReceipt(filebox, 0, 0);
        assertEquals(ReceiptActivity.class, receipt.getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("山田 太郎"));
        assertTrue(screen, screen.contains("旅費交通費"));

        receipt.findViewById(R.id.create_deal_button).performClick();
        Activity newDeal = host.follow(3000);
        assertEquals(CreateDealActivity.class, newDeal.getClass());
        host.pass(1500);
        assertEquals(View.VISIBLE, newDeal.findViewById(R.id.row_receipt).getVisibility());

        ListView deals = (ListView) receipt.findViewById(R.id.deal_summaries_list_view);
        deals.performItemClick(deals.getChildAt(0), 0, 0);
        Activity dealScreen = host.follow(5000);
        assertEquals(DealActivity.class, dealScreen.getClass());
        assertEquals(deal, ((jp.co.eltafen.eltafen.models.Deal) dealScreen.getIntent().getSerializableExtra("deal")).getId());
    }

    /**
     * For the user's own receipts stamped for electronic storage: at its latest version a
     * receipt takes a new deal; one revised since on the web site shows why its button is off.
     */
    @Test
    public void onlyTheLatestVersionOfAStampedReceiptTakesADeal() throws Exception {
        StubServer.setElectronicBookStorage(COMPANY, true, false);
        String revised = uploadFromWeb("2026-07-01");
        String latest = uploadFromWeb("2026-07-02");
        for (String id : new String[]{revised, latest}) {
            web("PUT", API + "/api/p/receipts/" + id + "/confirm.json?electronic_book_storage_target=true", null, null);
        }
        JsonObject older = record(revised);
        JsonObject second = older.getAsJsonObject("current_revision").deepCopy();
        second.addProperty("description", "金額を修正");
        older.getAsJsonArray("revisions").add(second);
        StubServer.addRecord(COMPANY, "receipts", older);

        signIn();
        Activity filebox = openFilebox();
        selectTab(filebox, 1);
        Activity receipt = openReceipt(filebox, 1, 0);
        assertTrue(receipt.findViewById(R.id.create_deal_button).isEnabled());
        assertEquals(View.GONE, receipt.findViewById(R.id.warning_deal_create_to_receipt_view_label).getVisibility());
        receipt.finish();

        receipt = openReceipt(filebox, 1, 1);
        assertFalse(receipt.findViewById(R.id.create_deal_button).isEnabled());
        assertTrue(host.screen(), host.screen().contains("最新版の証憑ではないため、取引を登録できません"));
    }

    /**
     * A receipt goes from its unconfirmed card (after a look at its confirm screen, left
     * without confirming), another from its own screen; both leave the server.
     */
    @Test
    public void receiptsAreDeletedFromTheirCardOrTheirScreen() throws Exception {
        StubServer.setElectronicBookStorage(COMPANY, true, false);
        uploadFromWeb("2026-03-01");
        uploadFromWeb("2026-03-02");

        signIn();
        Activity filebox = openFilebox();
        assertEquals(2, receipts(filebox, 0).size());
        page(filebox, 0).findViewById(R.id.confirm_button).performClick();
        Activity confirm = host.follow(3000);
        assertFalse(confirm.findViewById(R.id.button_confirm_original_receipt).isEnabled());
        confirm.onBackPressed();   // left without confirming: nothing changes
        returnResult(confirm, filebox);
        assertEquals(2, receipts(filebox, 0).size());

        page(filebox, 0).findViewById(R.id.delete_button).performClick();
        confirmDialog();
        host.pass(2000);
        assertEquals(1, receipts(filebox, 0).size());
        assertEquals(1, StubServer.records(COMPANY, "receipts").size());

        selectTab(filebox, 1);
        Activity receipt = openReceipt(filebox, 1, 0);
        shadowOf(receipt).clickMenuItem(R.id.action_delete);
        confirmDialog();
        host.pass(2000);
        assertTrue(receipt.isFinishing());
        returnResult(receipt, filebox);
        assertEquals(0, receipts(filebox, 1).size());
        assertEquals(0, StubServer.records(COMPANY, "receipts").size());
    }

    /** A receipt's screen turned with the device is still the receipt's: back leaves it without asking to delete. */
    @Test
    public void aTurnedReceiptScreenLeavesOnBack() throws Exception {
        uploadFromWeb("2026-03-05");

        signIn();
        Activity filebox = openFilebox();
        Activity receipt = openReceipt(filebox, 0, 0);
        assertEquals(ReceiptActivity.class, receipt.getClass());
        Activity turned = ((ActivityController<?>) ReflectionHelpers.getField(Shadow.extract(receipt), "controller")).recreate().get();
        host.pass(1000);
        turned.onBackPressed();
        assertTrue(turned.isFinishing());
    }

    /**
     * With the camera, from an empty file box: the permission is asked first; a cancelled
     * camera closes the upload screen; a photo is previewed, goes up with its memo and shows in
     * the file box.
     */
    @Test
    public void aPhotoFromTheCameraIsUploadedWithItsMemo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installCamera(app);
        signIn();
        Activity filebox = openFilebox();
        assertEquals(View.VISIBLE, filebox.findViewById(R.id.no_receipts_balloon).getVisibility());

        shadowOf(filebox).clickMenuItem(R.id.action_upload_camera);
        ShadowActivity.PermissionsRequest asked = shadowOf(filebox).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        filebox.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity upload = host.follow(3000);
        assertEquals(ReceiptUploadActivity.class, upload.getClass());
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(upload).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(upload.isFinishing());

        shadowOf(filebox).clickMenuItem(R.id.action_upload_camera);
        upload = host.follow(3000);
        camera = shadowOf(app).getNextStartedActivity();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(upload);
        Uri photo = (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = jpeg();
        write(new File(photo.getPath()), picture);
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(upload);
        host.pass(1000);
        assertTrue(((ImageView) upload.findViewById(R.id.imageView_receipt)).getDrawable() instanceof BitmapDrawable);
        assertEquals(LOCK_AGAIN, ShadowToast.getTextOfLatestToast());
        type(R.id.editText_fragment_receipts_register_description, "タクシー代");
        shadowOf(upload).clickMenuItem(R.id.menuItem_fragment_receipts_register_upload);
        host.pass(3000);
        assertTrue(upload.isFinishing());

        JsonObject stored = StubServer.records(COMPANY, "receipts").get(0);
        assertEquals("タクシー代", stored.get("description").getAsString());
        assertEquals("mobile_camera", stored.get("channel").getAsString());
        assertArrayEquals(picture, imageOnWeb(stored.get("id").getAsString()));
        returnResult(upload, filebox);
        assertEquals(1, receipts(filebox, 0).size());
        assertEquals(View.GONE, filebox.findViewById(R.id.no_receipts_balloon).getVisibility());
    }

    /** From the album, on a tablet: the picked picture goes up, dated today. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void aPictureFromTheAlbumIsUploadedOnATablet() throws Exception {
        signIn();
        Activity filebox = openFilebox();
        byte[] picture = jpeg();
        Activity upload = pickFromAlbum(filebox, picture);
        assertEquals(LOCK_AGAIN, ShadowToast.getTextOfLatestToast());
        shadowOf(upload).clickMenuItem(R.id.menuItem_fragment_receipts_register_upload);
        host.pass(3000);
        assertTrue(upload.isFinishing());

        JsonObject stored = StubServer.records(COMPANY, "receipts").get(0);
        assertEquals("mobile_album", stored.get("channel").getAsString());
        assertArrayEquals(picture, imageOnWeb(stored.get("id").getAsString()));
        assertEquals(new org.joda.time.LocalDate().toString(), stored.get("issue_date").getAsString());
        returnResult(upload, filebox);
        assertEquals(1, receipts(filebox, 0).size());
    }

    /** At the monthly limit (unpaid company): the banner says so and the upload is refused. */
    @Test
    public void atTheMonthlyLimitTheUploadIsRefused() throws Exception {
        for (int day = 1; day <= 10; day++) {
            uploadFromWeb(String.format("2026-04-%02d", day));
        }
        signIn();
        Activity filebox = openFilebox();
        assertTrue(host.screen(), host.screen().contains("今月のアップロード上限に達しました"));

        Activity upload = pickFromAlbum(filebox, jpeg());
        shadowOf(upload).clickMenuItem(R.id.menuItem_fragment_receipts_register_upload);
        host.pass(3000);
        assertFalse(upload.isFinishing());
        assertTrue(host.screen(), host.screen().contains("今月のアップロード上限に達しました"));
        assertEquals(10, StubServer.records(COMPANY, "receipts").size());
    }

    /**
     * On a tablet: an unconfirmed card's confirm opens the original-receipt screen, whose button
     * waits for a kind. Kept for a deal, the receipt is stamped for electronic storage; kept for a
     * trading partner, it is not. Confirmed receipts leave the unconfirmed tab.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void originalReceiptsAreConfirmedByKind() throws Exception {
        StubServer.setElectronicBookStorage(COMPANY, true, false);
        String older = uploadFromWeb("2026-05-01");
        String newer = uploadFromWeb("2026-05-02");

        signIn();
        Activity filebox = openFilebox();
        Activity confirm = confirmFirstCard(filebox, 0);
        returnResult(confirm, filebox);
        assertEquals(1, receipts(filebox, 0).size());
        confirm = confirmFirstCard(filebox, 1);
        returnResult(confirm, filebox);
        assertEquals(0, receipts(filebox, 0).size());

        JsonObject forDeal = record(newer), forPartner = record(older);
        assertTrue(forDeal.get("confirmed").getAsBoolean() && forPartner.get("confirmed").getAsBoolean());
        assertTrue(forDeal.get("electronic_book_storage_target").getAsBoolean());
        assertTrue(forDeal.getAsJsonObject("current_revision").get("timestamp").isJsonObject());
        assertFalse(forPartner.get("electronic_book_storage_target").getAsBoolean());
    }

    /** Confirms the first unconfirmed card with the kind at that position of the list. */
    private Activity confirmFirstCard(Activity filebox, int kind) throws InterruptedException {
        page(filebox, 0).findViewById(R.id.confirm_button).performClick();
        Activity confirm = host.follow(3000);
        assertEquals(OriginalReceiptConfirmActivity.class, confirm.getClass());
        View button = confirm.findViewById(R.id.button_confirm_original_receipt);
        assertFalse(button.isEnabled());

        confirm.findViewById(R.id.original_receipt_target_type).performClick();
        ListPopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        kinds.performItemClick(kind);
        host.pass(300);
        assertEquals(kind == 0 ? "取引" : "取引先",
                ((EditText) confirm.findViewById(R.id.original_receipt_target_type)).getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        host.pass(2000);
        assertTrue(confirm.isFinishing());
        return confirm;
    }

    private static JsonObject record(String receiptId) {
        for (JsonObject o : StubServer.records(COMPANY, "receipts")) {
            if (o.get("id").getAsString().equals(receiptId)) return o;
        }
        throw new AssertionError("no receipt " + receiptId);
    }

    // ------------------------------------------------------------------ the app's screens

    private Activity openFilebox() throws InterruptedException {
        host.pass(500);
        ListView drawer = (ListView) view(R.id.drawer_list_view);
        drawer.performItemClick(drawer.getChildAt(FILEBOX), FILEBOX, FILEBOX);
        Activity filebox = host.follow(3000);
        assertEquals(FileboxActivity.class, filebox.getClass());
        host.pass(1500);
        return filebox;
    }

    private static View page(Activity filebox, int tab) {
        ViewPager pager = (ViewPager) filebox.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The texts visible in a view, one a line. */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The receipts a tab's grid holds (the banner header aside). */
    private static List<Receipt> receipts(Activity filebox, int tab) {
        AdapterView<?> grid = (AdapterView<?>) page(filebox, tab).findViewById(R.id.receipts);
        List<Receipt> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof Receipt) out.add((Receipt) grid.getAdapter().getItem(i));
        }
        return out;
    }

    /** Taps a category tab; the pager's page slides in over the next frames. */
    private void selectTab(Activity filebox, int tab) throws InterruptedException {
        TabLayout tabs = (TabLayout) filebox.findViewById(R.id.category_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        View root = filebox.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            root.draw(frame);   // drawing runs the pager's scroll, as the device's frames do
            host.pass(20);
        }
        host.pass(1500);
    }

    /** The user's finger drags the grid up to its end. */
    private void swipeUp(View grid) throws InterruptedException {
        long down = android.os.SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        int[] ys = new int[12];
        for (int i = 0; i < ys.length; i++) ys[i] = grid.getHeight() - 10 - i * (grid.getHeight() - 20) / (ys.length - 1);
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + ys.length * 10 + 500, android.view.MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        host.pass(2000);
    }

    /** Taps a receipt in a tab's grid; the detail screen opens. */
    private Activity openReceipt(Activity filebox, int tab, int index) throws InterruptedException {
        com.etsy.android.grid.StaggeredGridView grid =
                (com.etsy.android.grid.StaggeredGridView) page(filebox, tab).findViewById(R.id.receipts);
        int position = grid.getHeaderViewsCount() + index;
        grid.performItemClick(grid.getChildAt(position), position, position);
        return host.follow(3000);
    }

    /** The album menu, then the picker answers with one picture (a content URI). */
    private Activity pickFromAlbum(Activity filebox, final byte[] picture) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(filebox).clickMenuItem(R.id.action_upload_album);
        Activity upload = host.follow(3000);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new java.io.ByteArrayInputStream(picture));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        host.pass(300);
        return upload;
    }

    private void confirmDialog() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        host.pass(300);
    }

    /** What the system does when a screen started for a result finishes: the result goes back. */
    private void returnResult(Activity finished, Activity caller) throws InterruptedException {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        host.pass(2000);
    }

    // ------------------------------------------------------------------ the device and the web site

    /** The device's camera app, which answers ACTION_IMAGE_CAPTURE. */
    private static void installCamera(Application app) throws Exception {
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    private static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A receipt the user uploads on the web site; returns its id. */
    private String uploadFromWeb(String issueDate) throws IOException {
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"receipt\"; filename=\"r.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(jpeg());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return json(web("POST", API + "/api/p/receipts.json?issue_date=" + issueDate + "&channel=web",
                "multipart/form-data; boundary=" + boundary, body.toByteArray())).get("id").getAsString();
    }

    /** A deal the user books on the web site with the receipt attached; returns its id. */
    private String linkDealFromWeb(String receiptId) throws IOException {
        String deal = "{\"type\":\"expense\",\"issue_date\":\"2026-01-03\",\"details\":[{\"amount\":1100,"
                + "\"account_item_id\":202}],\"receipts\":[{\"id\":\"" + receiptId + "\"}]}";
        return json(web("POST", API + "/api/p/deals/standard.json", "application/json",
                deal.getBytes(StandardCharsets.UTF_8))).getAsJsonObject("deal").get("id").getAsString();
    }

    /** The picture the server keeps for a receipt, as the web site shows it. */
    private byte[] imageOnWeb(String receiptId) throws IOException {
        return web("GET", "https://api.service.example/api/p/receipts/" + receiptId + "/image", null, null);
    }

    private static final String API = "https://api.accounting.example";
    private String webToken;

    /** The user's web-site session: signs in over the API once, then calls it. */
    private byte[] web(String method, String url, String type, byte[] body) throws IOException {
        if (webToken == null) {
            String login = "{\"grant_type\":\"password\",\"username\":\"" + MAIL + "\",\"password\":\"" + PASSWORD
                    + "\",\"client_id\":\"YOUR_CLIENT_ID\",\"client_secret\":\"YOUR_CLIENT_SECRET\"}";
            webToken = json(call("POST", API + "/oauth/token.json", "application/json",
                    login.getBytes(StandardCharsets.UTF_8), null)).get("access_token").getAsString();
        }
        return call(method, url, type, body, webToken);
    }

    private static byte[] call(String method, String url, String type, byte[] body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) all.write(buf, 0, n);
            return all.toByteArray();
        }
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
