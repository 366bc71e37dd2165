package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.PlanSubscriptionActivity;
import jp.co.eltafen.eltafen.activities.final_return.BasicStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.EditTaxRefundBankActivity;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.WizardsStepActivity;
import jp.co.eltafen.eltafen.host.JobTest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The final tax return: hub, web steps, preview, documents, submission (J50-J58). */
public class FinalReturnJobsTest extends JobTest {
    private static final String WEB = "https://secure.ledger.example";

    private String cookie;

    @Before
    public void freshServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Signs in during the filing season and opens the hub from the home screen's ad. */
    private Activity openHub() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(DateTime.now().getYear() + 1, 2, 10, 12, 0).getMillis());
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
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        if (c.getHeaderField("Set-Cookie") != null) {
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        }
        if (c.getResponseCode() == 302) {
            return load(c.getHeaderField("Location"), null);
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return IOUtils.toString(in, "UTF-8");
    }

    /** The page's link of the given text, as the address the web view hands its client. */
    private static String link(String page, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + text + "</a>").matcher(page);
        assertTrue(page, m.find());
        return WEB + m.group(1);
    }

    /** A call to the stand-in's API with a token of the stand-in's user of its own, as the web version makes it. */
    private static JsonObject api(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.accounting.example" + path).openConnection();
        c.setRequestMethod(method);
        if (!path.startsWith("/oauth/")) {
            c.setRequestProperty("Authorization", "Bearer " + api("POST", "/oauth/token.json", "{\"grant_type\":\"password\","
                    + "\"client_id\":\"YOUR_CLIENT_ID\",\"client_secret\":\"YOUR_CLIENT_SECRET\",\"username\":\"" + MAIL
                    + "\",\"password\":\"" + PASSWORD + "\"}").get("access_token").getAsString());
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        return new JsonParser().parse(IOUtils.toString(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** A deal of this year that the user recorded earlier. */
    private static void recordDeal(String type, long amount, int accountItem) throws IOException {
        api("POST", "/api/p/deals/standard.json", "{\"type\":\"" + type + "\",\"issue_date\":\"" + java.time.LocalDate.now()
                + "\",\"details\":[{\"amount\":" + amount + ",\"account_item_id\":" + accountItem + "}]}");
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

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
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

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void theHubListsTheFiveSteps() throws Exception {
        assertEquals(FinalReturnStepsActivity.class, openHub().getClass());
        System.out.println(host.screen());
        assertEquals(5, ((LinearLayout) view(R.id.station_list)).getChildCount());
    }

    @Test
    public void theWebStepsOpenTheirPagesInTheSessionAndHandOverToTheNextStep() throws Exception {
        openHub();
        assertEquals(BasicStepActivity.class, openStep(0).getClass());
        String url = shadowOf(webView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WEB + "/api/p/auth_cookies/new?access_token="));
        String page = load(url, null);
        assertTrue(page, page.contains("<h1>基本情報</h1>"));
        // the basic page's "next" is where the wizards start: the app opens that step itself
        assertTrue(client(webView()).shouldOverrideUrlLoading(webView(), link(page, "次へ")));
        assertEquals(WizardsStepActivity.class, host.follow(3000).getClass());

        WebView wizards = webView();
        page = load(shadowOf(wizards).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("<h1>申告内容の入力</h1>"));
        // the page's link to record a deal opens the app's deal form
        assertTrue(client(wizards).shouldOverrideUrlLoading(wizards, link(page, "取引を登録")));
        assertEquals(CreateDealActivity.class, host.follow(3000).getClass());
        // the user saves the withheld tax on the page, then "next" opens the app's preview
        page = load(WEB + "/annual_reports/final_return/mobile/wizards", "withheld_tax=600000");
        assertTrue(client(wizards).shouldOverrideUrlLoading(wizards, link(page, "次へ")));
        assertEquals(PreviewStepActivity.class, host.follow(3000).getClass());

        shadowOf(host.current()).clickMenuItem(R.id.action_back_to_steps_top);
        assertEquals(FinalReturnStepsActivity.class, host.follow(3000).getClass());
        host.pass(1500);
        System.out.println(host.screen());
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
        String page = load(WEB + "/annual_reports/final_return/mobile/wizards", "withheld_tax=600000");
        client(wizards).shouldOverrideUrlLoading(wizards, link(page, "次へ"));
        assertEquals(PreviewStepActivity.class, host.follow(3000).getClass());
        host.pass(1500);
        // the year's income, expense and profit; tax 169,500 against 600,000 withheld
        assertEquals("5,000,000", text(R.id.incomeAmount));
        assertEquals("1,200,000", text(R.id.expenseAmount));
        assertEquals("3,800,000", text(R.id.totalAmount));
        assertTrue(host.screen(), host.screen().contains("還付額"));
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

        // back on the preview, the account is shown and can be changed
        host.start(new Intent(edit, PreviewStepActivity.class));
        host.pass(1500);
        assertEquals("ゆうちょ銀行", text(R.id.taxRefundBankName));
        assertEquals("〇一八", text(R.id.taxRefundBankBranch));
        assertEquals("12345 - 67890123", text(R.id.taxRefundAccountInfo));
        assertEquals("還付先口座を変更", text(R.id.editTaxRefundBank));
    }

    @Test
    public void aPaidCompanyGeneratesTheReturnDownloadsItAndOpensOneOfTheFiles() throws Exception {
        StubServer.setCompanyPaid("10", true);
        openHub();
        assertEquals(PreviewStepActivity.class, openStep(2).getClass());
        click(R.id.showFinalReturn);
        assertEquals("作成中…", text(R.id.showFinalReturn));
        assertEquals("申告書を作成しています", text(R.id.updateStatusLabel));
        for (int i = 0; i < 60 && !(text(R.id.updateStatusLabel).startsWith("作成日時") && pdfs().size() == 2); i++) {
            host.pass(500);
        }
        assertEquals("申告書を表示", text(R.id.showFinalReturn));
        assertTrue(text(R.id.updateStatusLabel), text(R.id.updateStatusLabel).startsWith("作成日時: "));
        assertEquals(new HashSet<>(Arrays.asList("確定申告書B.pdf", "青色申告決算書.pdf")), pdfs());

        // the files already made are listed; picking one hands it to a PDF app
        click(R.id.showFinalReturn);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "青色申告決算書.pdf"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        InputStream in = host.current().getContentResolver().openInputStream(pdf.getData());
        assertTrue(IOUtils.toString(in, "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aFreePlanIsOfferedThePaidPlanInsteadOfTheDocuments() throws Exception {
        openHub();
        openStep(2);
        click(R.id.showFinalReturn);
        assertEquals("有料プランのご案内", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        Intent plans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanSubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(PreviewStepActivity.class, plans.getSerializableExtra("return_to_class"));
        assertTrue(pdfs().isEmpty());
    }
}
