package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.PlanSubscriptionActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.final_return.AfterStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.BasicStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.EditTaxRefundBankActivity;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.SubmissionStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.WizardsStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.YearCloseActivity;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.AfterStepTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.BasicStepTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.FinalReturnStepsTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.PreviewStepTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.SubmissionStepTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.WizardsStepTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.YearCloseTabletFragment;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The final tax return: the hub reached from the home screen's ad in the filing season,
 * the web steps (their pages fetched from the stand-in as the web view would, their links handed
 * to the web view's client), the preview with the refund account, the documents, the year-end
 * closing, the submission checklist and the step after it.
 */
public class FinalReturnJobsTest extends JobTest {
    private static final String WEB = "https://secure.ledger.example";
    private static final String WIZARDS = WEB + "/annual_reports/final_return/mobile/wizards";

    private String cookie;

    /** Each test starts from the seed: the steps change the stand-in's progress and year. */
    @Before
    public void freshServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void theHubShowsTheFiveStepsWithTheirProgress() throws Exception {
        // progress the user made on the web version
        api("PUT", "/api/p/annual_reports/progress.json", json("{\"basic\":100,\"wizards\":40}"));
        Activity hub = openHub();
        assertEquals(FinalReturnStepsActivity.class, hub.getClass());
        assertEquals(LocalDate.now().getYear() + "年分の確定申告", ((AppCompatActivity) hub).getSupportActionBar().getTitle());
        assertEquals("[基本情報, 内容を見る]", row(0));
        assertEquals("[40%完了, 収入と控除, 入力を始める]", row(1));
        assertEquals("[申告書の確認, 内容を見る]", row(2));
        assertEquals("[提出, 提出に進む]", row(3));
        assertEquals("[申告後の手続き, 手続きを見る]", row(4));
    }

    @Test
    public void theWebStepsOpenTheirPagesInTheSessionAndTheirLinksOpenTheAppsScreens() throws Exception {
        openHub();
        assertEquals(BasicStepActivity.class, openStep(0).getClass());
        String url = shadowOf(webView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WEB + "/api/p/auth_cookies/new?access_token="));
        String page = load(url, null);
        assertTrue(page, page.contains("<h1>基本情報</h1>"));
        // on the step's own page the history is cleared; links to other sites open the browser
        client(webView()).onPageFinished(webView(), WEB + "/annual_reports/final_return/mobile/basic");
        assertTrue(shadowOf(webView()).wasClearHistoryCalled());
        assertTrue(client(webView()).shouldOverrideUrlLoading(webView(), "https://www.example.com/help"));
        assertEquals("https://www.example.com/help", nextStarted().getDataString());
        // the page's "next" is where the wizards start: the app opens that step itself
        assertTrue(client(webView()).shouldOverrideUrlLoading(webView(), link(page, "次へ")));
        assertEquals(WizardsStepActivity.class, host.follow(3000).getClass());

        WebView wizards = webView();
        page = load(shadowOf(wizards).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("<h1>申告内容の入力</h1>"));
        // the page's link to record a deal opens the app's deal form
        assertTrue(client(wizards).shouldOverrideUrlLoading(wizards, link(page, "取引を登録")));
        assertEquals(CreateDealActivity.class, host.follow(3000).getClass());
        // the user saves the page's form, then its "next" opens the app's preview
        page = load(WIZARDS, "withheld_tax=0");
        assertTrue(client(wizards).shouldOverrideUrlLoading(wizards, link(page, "次へ")));
        assertEquals(PreviewStepActivity.class, host.follow(3000).getClass());

        shadowOf(host.current()).clickMenuItem(R.id.action_back_to_steps_top);
        assertEquals(FinalReturnStepsActivity.class, host.follow(3000).getClass());
        host.pass(1500);
        assertEquals("[基本情報, 内容を見る]", row(0));
        assertEquals("[収入と控除, 内容を見る]", row(1));
    }

    @Test
    public void thePreviewShowsTheYearAndTheRefundGoesToTheAccountEntered() throws Exception {
        recordDeal("income", 5000000, 101);
        recordDeal("expense", 1200000, 201);
        openHub();
        // on the wizards page the user enters more withheld tax than is due: a refund
        openStep(1);
        WebView wizards = webView();
        load(shadowOf(wizards).getLastLoadedUrl(), null);
        String page = load(WIZARDS, "withheld_tax=600000");
        client(wizards).shouldOverrideUrlLoading(wizards, link(page, "次へ"));
        Activity preview = host.follow(3000);
        assertEquals(PreviewStepActivity.class, preview.getClass());
        host.pass(1500);
        assertEquals("5,000,000", text(R.id.incomeAmount));
        assertEquals("1,200,000", text(R.id.expenseAmount));
        assertEquals("3,800,000", text(R.id.totalAmount));
        // tax of 169,500 against 600,000 withheld
        assertTrue(host.screen(), host.screen().contains(LocalDate.now().getYear() + "年分の還付額"));
        assertTrue(host.screen(), host.screen().contains("430,500"));

        // no account yet: the user registers a Japan Post Bank account
        assertEquals("還付先口座を登録", text(R.id.editTaxRefundBank));
        click(R.id.editTaxRefundBank);
        Activity edit = host.follow(3000);
        assertEquals(EditTaxRefundBankActivity.class, edit.getClass());
        click(R.id.bank_option_yucho);
        type(R.id.yucho_branch_name, "〇一八");
        type(R.id.yucho_bank_account_sign, "12345");
        type(R.id.yucho_bank_account_number, "67890123");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        host.pass(1500);
        assertTrue(edit.isFinishing());
        JsonObject bank = api("GET", "/api/p/annual_reports/final_return/tax_refund_bank.json", null);
        assertTrue(bank.get("use_yucho").getAsBoolean());
        assertEquals("〇一八", bank.get("yucho_branch_name").getAsString());
        assertEquals("12345", bank.get("yucho_account_number1").getAsString());
        assertEquals("67890123", bank.get("yucho_account_number2").getAsString());

        // back on the preview (fetched again on resume) the account is shown, to be changed
        controller(preview).pause().resume();
        host.pass(1500);
        assertEquals("ゆうちょ銀行", text(preview, R.id.taxRefundBankName));
        assertEquals("〇一八", text(preview, R.id.taxRefundBankBranch));
        assertEquals("12345 - 67890123", text(preview, R.id.taxRefundAccountInfo));
        assertEquals("還付先口座を変更", text(preview, R.id.editTaxRefundBank));
    }

    @Test
    public void aPaidCompanyGeneratesTheReturnDownloadsItListsTheFilesAndOpensOne() throws Exception {
        StubServer.setCompanyPaid("10", true);
        openHub();
        assertEquals(PreviewStepActivity.class, openStep(2).getClass());
        click(R.id.showFinalReturn);
        assertEquals("作成中…", text(R.id.showFinalReturn));
        assertEquals("申告書を作成しています", text(R.id.updateStatusLabel));
        waitFor(2, R.id.updateStatusLabel, "作成日時: ");
        assertEquals("申告書を表示", text(R.id.showFinalReturn));
        assertEquals(new HashSet<>(Arrays.asList("確定申告書B.pdf", "青色申告決算書.pdf")), pdfs());

        // the files already made are listed; the one picked goes to a PDF app
        click(R.id.showFinalReturn);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "青色申告決算書.pdf"));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        InputStream in = host.current().getContentResolver().openInputStream(pdf.getData());
        assertTrue(IOUtils.toString(in, "ISO-8859-1").startsWith("%PDF"));
        in.close();

        // "next" marks the preview done and opens the submission, where the update adds the copy
        click(R.id.show_submission_step_button);
        assertEquals(SubmissionStepActivity.class, host.follow(3000).getClass());
        assertEquals(100, api("GET", "/api/p/annual_reports/progress.json", null).get("preview").getAsInt());
        host.pass(1000);
        click(R.id.final_return_include_copy_check);
        click(R.id.update_final_return_button);
        waitFor(3, R.id.update_final_return_status_label, "申告書を作成しました");
        assertTrue(pdfs().toString(), pdfs().contains("確定申告書B_控.pdf"));
    }

    @Test
    public void theReturnShownAsMadeOpensItsFilesAtOnce() throws Exception {
        StubServer.setCompanyPaid("10", true);
        openHub();
        openStep(2);
        click(R.id.showFinalReturn);
        // the user taps again the moment the label shows the return made
        for (int i = 0; i < 500 && !text(R.id.updateStatusLabel).startsWith("作成日時: "); i++) {
            host.pass(0);
        }
        assertTrue(text(R.id.updateStatusLabel), text(R.id.updateStatusLabel).startsWith("作成日時: "));
        click(R.id.showFinalReturn);
        assertEquals("申告書を表示", text(R.id.showFinalReturn));
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickText(list, "確定申告書B.pdf"));
        assertTrue(clickText(list, "青色申告決算書.pdf"));
    }

    @Test
    public void aYearBehindIsClosedOnTheYearEndPageBeforeTheReturn() throws Exception {
        int year = LocalDate.now().getYear();
        openHub(2);
        assertEquals((year + 1) + "年分の確定申告", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals(YearCloseActivity.class, host.follow(3000).getClass());
        String page = load(shadowOf(webView()).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("<h1>年度締め</h1><p>/year_end</p><p>" + year + "-01-01"));
        page = load(WEB + "/year_end", "");
        assertTrue(page, page.contains("<p>" + (year + 1) + "-01-01"));
        // its links stay in the web view; the menu returns to the steps, now of the next year
        assertFalse(client(webView()).shouldOverrideUrlLoading(webView(), link(page, "完了")));
        ShadowDialog.reset();
        shadowOf(host.current()).clickMenuItem(R.id.action_back_to_steps_top);
        assertEquals(FinalReturnStepsActivity.class, host.follow(3000).getClass());
        host.pass(1500);
        assertEquals((year + 1) + "年分の確定申告", ((AppCompatActivity) host.current()).getSupportActionBar().getTitle());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.dialog_positive_button) != null);
        }
    }

    @Test
    public void theSubmissionChecklistFollowsTheChosenMethodAndCompletesToTheAfterStep() throws Exception {
        openHub();
        assertEquals(SubmissionStepActivity.class, openStep(3).getClass());
        // the stored choice: bringing it to the tax office, whose map needs a map app
        assertTrue(host.screen(), host.screen().contains("麹町税務署 御中"));
        assertFalse(host.screen().contains("e-Taxのサイトで提出してください。"));
        click(R.id.open_tax_office_map_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.google.android.apps.maps", nextStarted().getDataString());

        click(R.id.conv_store_container);
        click(R.id.rl_choices_etax);
        String screen = host.screen();
        assertTrue(screen, screen.contains("e-Taxのサイトで提出してください。"));
        assertFalse(screen, screen.contains("麹町税務署 御中"));
        assertFalse(screen, screen.contains("押印について"));
        assertTrue(screen, screen.contains("提出を完了する"));

        click(R.id.finish_submission_button);
        assertEquals(AfterStepActivity.class, host.follow(3000).getClass());
        JsonObject submission = api("GET", "/api/p/annual_reports/submission.json", null);
        assertEquals("e_tax", submission.get("submission_method").getAsString());
        assertEquals("convenience_store", submission.get("payment_method").getAsString());
        assertEquals("麹町税務署", submission.get("zeimusho_name").getAsString());

        // step 5: the page of what follows the submission; both steps are done on the hub
        String page = load(shadowOf(webView()).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("<h1>申告後の手続き</h1>"));
        shadowOf(host.current()).clickMenuItem(R.id.action_back_to_steps_top);
        host.follow(3000);
        host.pass(1500);
        assertEquals("[提出, 内容を見る]", row(3));
        assertEquals("[申告後の手続き, 内容を見る]", row(4));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheHubAndEachStepOpenTheirTabletForms() throws Exception {
        openHub(2);
        assertTrue(ActivityUtils.getContentFragment((AppCompatActivity) host.current()) instanceof FinalReturnStepsTabletFragment);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        host.follow(3000);
        assertTrue(ActivityUtils.getContentFragment((AppCompatActivity) host.current()) instanceof YearCloseTabletFragment);
        assertTrue(shadowOf(webView()).getLastLoadedUrl().endsWith("redirect_to=%2Fyear_end"));
        shadowOf(host.current()).clickMenuItem(R.id.action_back_to_steps_top);
        host.follow(3000);

        Class<?>[] forms = {BasicStepTabletFragment.class, WizardsStepTabletFragment.class,
                PreviewStepTabletFragment.class, SubmissionStepTabletFragment.class, AfterStepTabletFragment.class};
        for (int row = 0; row < forms.length; row++) {
            Activity step = openStep(row);
            assertEquals(forms[row], ActivityUtils.getContentFragment((AppCompatActivity) step).getClass());
            shadowOf(step).clickMenuItem(R.id.action_back_to_steps_top);
            host.follow(3000);
        }
        assertEquals(FinalReturnStepsActivity.class, host.current().getClass());
    }

    @Test
    public void theFreePlanIsOfferedThePaidPlanInsteadOfTheDocuments() throws Exception {
        openHub();
        openStep(2);
        click(R.id.showFinalReturn);
        assertEquals("有料プランのご案内", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        Intent plans = nextStarted();
        assertEquals(PlanSubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(PreviewStepActivity.class, plans.getSerializableExtra("return_to_class"));

        click(R.id.show_submission_step_button);
        host.follow(3000);
        host.pass(1000);
        click(R.id.generate_final_return_button);
        assertEquals("有料プランのご案内", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals(SubmissionStepActivity.class, nextStarted().getSerializableExtra("return_to_class"));
        assertTrue(pdfs().isEmpty());
        assertTrue(StubServer.records("10", "reports").isEmpty());
    }

    @Test
    public void aJapanPostAccountIsSavedOnlyWithItsSignOfFiveDigitsAndItsNumber() throws Exception {
        openHub();
        openStep(2);
        click(R.id.editTaxRefundBank);
        Activity edit = host.follow(3000);
        click(R.id.bank_option_yucho);
        type(R.id.yucho_bank_account_number, "67890123");
        assertFalse(saveEnabled(edit));
        type(R.id.yucho_bank_account_sign, "1234");
        assertFalse(saveEnabled(edit));
        type(R.id.yucho_bank_account_sign, "12345");
        assertTrue(saveEnabled(edit));
        // another bank's account is not checked here
        click(R.id.bank_option_other);
        type(R.id.yucho_bank_account_sign, "");
        assertTrue(saveEnabled(edit));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in during the next filing season and opens the hub from the home screen's ad. */
    private Activity openHub() throws Exception {
        return openHub(1);
    }

    /** The same in the filing season the given number of years ahead. */
    private Activity openHub(int yearsAhead) throws Exception {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(LocalDate.now().getYear() + yearsAhead, 2, 10, 12, 0).getMillis());
        signIn();
        host.pass(1500);
        click(R.id.create_final_return_button);
        Activity hub = host.follow(3000);
        host.pass(1500);
        return hub;
    }

    /** Taps the button of the hub's step row (0 basic .. 4 after) and returns the step screen. */
    private Activity openStep(int row) throws Exception {
        ((LinearLayout) view(R.id.station_list)).getChildAt(row).findViewById(R.id.show_step).performClick();
        Activity step = host.follow(3000);
        host.pass(1000);
        return step;
    }

    /** The visible texts of the hub's step row, description left out. */
    private String row(int row) {
        View view = ((LinearLayout) view(R.id.station_list)).getChildAt(row);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.progress_text, R.id.title, R.id.show_step}) {
            TextView text = (TextView) view.findViewById(id);
            if (text.getVisibility() == View.VISIBLE) {
                texts.append(texts.length() == 0 ? "" : ", ").append(text.getText());
            }
        }
        return "[" + texts + "]";
    }

    /** Whether the save item of the screen's toolbar menu can be tapped. */
    private static boolean saveEnabled(Activity activity) {
        return ((BaseActivity) activity).toolbar.getMenu().findItem(R.id.menu_save).isEnabled();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String text(int id) {
        return text(host.current(), id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity's controller: the screen comes back to the front when the one above it closes. */
    private static ActivityController<?> controller(Activity activity) {
        return ReflectionHelpers.getField(Shadow.extract(activity), "controller");
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    /** Clicks the row that shows the text in the view tree. */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The PDFs in the app's files directory. */
    private Set<String> pdfs() {
        Set<String> names = new HashSet<>();
        for (String name : host.current().getFilesDir().list()) {
            if (name.endsWith(".pdf")) {
                names.add(name);
            }
        }
        return names;
    }

    /** Lets the generation run (it polls every 3 s) until the status shows it and the files are there. */
    private void waitFor(int files, int statusLabel, String status) throws InterruptedException {
        for (int i = 0; i < 40 && !(text(statusLabel).startsWith(status) && pdfs().size() == files); i++) {
            host.pass(500);
        }
        assertTrue(text(statusLabel), text(statusLabel).startsWith(status));
    }

    private WebView webView() {
        return (WebView) view(R.id.content_web_view);
    }

    private static WebViewClient client(WebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    /**
     * What the web view shows for the URL: the stand-in's page, after the redirect of the auth
     * cookie URL and with the session cookie it sets. A form is posted when given.
     */
    private String load(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            send(c, "application/x-www-form-urlencoded", form);
        }
        if (c.getHeaderField("Set-Cookie") != null) {
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        }
        if (c.getResponseCode() == 302) {
            return load(c.getHeaderField("Location"), null);
        }
        return IOUtils.toString(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8");
    }

    /** The page's link of the given text, as the address the web view hands its client. */
    private static String link(String page, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + text + "</a>").matcher(page);
        assertTrue(page, m.find());
        return WEB + m.group(1);
    }

    private static void send(HttpURLConnection c, String type, String body) throws IOException {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    /** A deal of this year that the user recorded earlier (on the web version). */
    private static void recordDeal(String type, long amount, int accountItem) throws Exception {
        api("POST", "/api/p/deals/standard.json", json("{\"type\":\"" + type + "\",\"issue_date\":\"" + LocalDate.now()
                + "\",\"details\":[{\"amount\":" + amount + ",\"account_item_id\":" + accountItem + "}]}"));
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
