/*
 * Drives the plan, billing, support and link screens on a simulated device against the stub
 * server. Company "10" is the seed company. Tests flip its paid flag and fix the Joda-Time clock,
 * and unpaidAndRealClock resets both after each test, so every test starts unpaid on the system
 * clock. Screens are reached through drawer rows named by constants, through home's free-period
 * alert, or through sign-up. drawer taps a row and follows to the screen it opens, while tapDrawer
 * only taps, which suits rows that start a browser. Started intents are read from Robolectric's
 * application shadow, so links and the card scanner are checked without running them.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.ConfirmPlanSubscriptionActivity;
import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.PlanChoiceActivity;
import jp.co.eltafen.eltafen.activities.PlanSubscriptionActivity;
import jp.co.eltafen.eltafen.activities.SettingsActivity;
import jp.co.eltafen.eltafen.activities.SignupActivity;
import jp.co.eltafen.eltafen.activities.SupportFormActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.fragments.tablet.PlanSubscriptionTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.SupportFormTabletFragment;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plans, settings, support and web links: the settings screen, the current
 * plan, the plan choice after sign-up, the card subscription (billing answers unpaid), the free
 * account's expiry alert, the support form and the browser links. card.io's classes carry no stack
 * map frames (built for dex), so Robolectric instruments them to make them loadable on the JVM.
 */
@Config(instrumentedPackages = {"rx.internal.util", "io.card.payment"})
public class PlanJobsTest extends JobTest {
    // Code of the seed company, the key for both its stored records and its paid flag.
    private static final String COMPANY = "10";
    /** Drawer rows of a company without a charge (app_no_charge_drawer_titles). */
    private static final int SETTINGS = 6, SUPPORT = 7, WEB = 8, PLAN = 9;

    @After
    public void unpaidAndRealClock() {
        // JUnit runs this after each test even when it fails, so a paid flag or fixed clock never
        // leaks into the next test.
        StubServer.setCompanyPaid(COMPANY, false);
        DateTimeUtils.setCurrentMillisSystem();
    }

    // ------------------------------------------------------------------ view the current plan

    @Test
    public void aPaidCompanySeesItsPlanFromSettings_andNoExpiryAlert() throws Exception {
        // Set before sign-in, so home loads as a paid company.
        StubServer.setCompanyPaid(COMPANY, true);
        signIn();
        host.pass(1500);
        assertEquals(View.GONE, view(R.id.free_account_expired_alert).getVisibility());
        // the plan label only leads to the plan screen while the company is not charged
        click(R.id.plan_type_label);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(SettingsActivity.class, drawer(SETTINGS).getClass());
        assertTrue(host.screen(), host.screen().contains("山田商店"));
        click(R.id.current_plan_info);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("スタンダードプラン"));
        assertTrue(screen, screen.contains("980円"));
        assertTrue(screen, screen.contains("************1111"));
        // The date shown is one month after the current clock.
        assertTrue(screen, screen.contains(DateTime.now().plusMonths(1).toString("yyyy-MM-dd")));
    }

    @Test
    public void withoutAChargeThePlanScreenOffersTheSubscription() throws Exception {
        // Home is kept so that its drawer can be tapped again after the plan screen.
        Activity home = signIn();
        host.pass(1000);
        assertEquals(SettingsActivity.class, drawer(SETTINGS).getClass());
        assertTrue(host.screen(), host.screen().contains("無料プラン"));
        click(R.id.current_plan_info);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
        assertSubscriptionForm();

        // the drawer's last row (as the plan label) opens the same screen
        tapDrawer(home, PLAN);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
        assertSubscriptionForm();
    }

    // ------------------------------------------------------------------ choose a plan

    @Test
    public void aNewAccountChoosesTheTrialAndReachesHome() throws Exception {
        // A fresh sign-up lands on the plan choice rather than home.
        assertEquals(PlanChoiceActivity.class, signUp("saburo@example.com").getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("最初の1か月は無料"));
        // activated today: within the first week the refund guarantee shows
        assertTrue(screen, screen.contains("30日間の返金保証があります"));

        // The trial leads home with all 30 free days left, since the account was activated today.
        click(R.id.trial_plan_button);
        assertEquals(HomeActivity.class, host.follow(5000).getClass());
        host.pass(1500);
        assertTrue(host.screen(), host.screen().contains("無料期間は残り30日です"));
    }

    @Test
    public void aNewAccountChoosesTheBasicPlanAndGetsTheCardForm() throws Exception {
        signUp("jiro@example.com");
        click(R.id.basic_plan_button);
        host.pass(1000);
        Activity subscription = host.follow(5000);
        assertEquals(PlanSubscriptionActivity.class, subscription.getClass());
        // The card form is told, through the return_to_class extra, to go back to home once done.
        assertEquals(HomeActivity.class, subscription.getIntent().getSerializableExtra("return_to_class"));
        assertSubscriptionForm();
    }

    // ------------------------------------------------------------------ subscribe with a card

    @Test
    public void aScannedCardIsConfirmedButTheChargeIsRefused() throws Exception {
        openSubscriptionFromHomeAlert();
        // Kept so the scanner's result can be delivered to this screen.
        Activity subscription = host.current();
        // the months the company pays at once, as the server gives them
        assertTrue(host.screen(), host.screen().contains("3か月分をまとめてお支払いいただきます"));

        // Only the scanner's start intent is inspected; the activity is never run, and a result is
        // fed back as if a card was scanned.
        click(R.id.cardio_button);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // Expiry must be requested from the scanner, because the form needs it.
        assertTrue(scan.getBooleanExtra("io.card.payment.requireExpiry", false));
        Intent result = new Intent().putExtra("io.card.payment.scanResult",
                new CreditCard("4111111111111111", 8, 2031, null, null, null));
        // receiveResult hands the intent to the subscription screen's result handling, as the
        // scanner's return would.
        shadowOf(subscription).receiveResult(scan, Activity.RESULT_OK, result);
        host.pass(200);
        assertEquals("4111111111111111", text(R.id.card_number));
        // Expiry shows as month/year without zero padding: month 8 and year 2031 give 8/2031.
        assertEquals("8/2031", text(R.id.valid_year_and_month));
        // A scan fills the number and expiry but not the security code, so confirm stays disabled
        // until it is typed.
        assertFalse(view(R.id.confirm_button).isEnabled());
        type(R.id.card_cvc, "123");
        assertTrue(view(R.id.confirm_button).isEnabled());

        click(R.id.confirm_button);
        host.pass(1000);
        assertEquals(ConfirmPlanSubscriptionActivity.class, host.follow(5000).getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("スタンダードプラン"));
        assertTrue(screen, screen.contains("980円"));
        // The billed period runs from today to one month on, by the current clock.
        assertTrue(screen, screen.contains(DateTime.now().toString("yyyy-MM-dd") + " 〜 "
                + DateTime.now().plusMonths(1).toString("yyyy-MM-dd")));

        click(R.id.pay_button);
        host.pass(2000);
        // billing answers unpaid: the refusal is shown and the screen stays
        assertTrue(host.screen(), host.screen().contains("決済を完了できませんでした"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(host.current().isFinishing());
    }

    @Test
    public void theCardFormAsksForAllThreeFields_andTheExpiryComesFromThePicker() throws Exception {
        openSubscriptionFromHomeAlert();
        type(R.id.card_number, "411111111111"); // 12 digits: too short
        type(R.id.card_cvc, "123");
        // A 12-digit number keeps confirm disabled even with a code, and no expiry is set yet.
        assertFalse(view(R.id.confirm_button).isEnabled());

        View expiry = view(R.id.valid_year_and_month);
        // A synthetic ACTION_UP with the same down and event time is enough to open the expiry
        // picker.
        long t = SystemClock.uptimeMillis();
        expiry.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        host.pass(200);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting without changes keeps the picker's initial month, which the next check expects
        // to be the current one.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pass(200);
        Calendar today = Calendar.getInstance();
        // Calendar months count from zero, hence the plus one: MONTH 7 shows as 8/ followed by the
        // year.
        assertEquals((today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR), text(R.id.valid_year_and_month));
        // Still disabled, because the number is too short.
        assertFalse(view(R.id.confirm_button).isEnabled());

        // A 16-digit number completes the three fields.
        type(R.id.card_number, "4111111111111111");
        assertTrue(view(R.id.confirm_button).isEnabled());
        click(R.id.confirm_button);
        host.pass(1000);
        host.follow(5000);
        // leaving the confirmation charges nothing
        click(R.id.cancel_button);
        assertTrue(host.current().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCompanyThatIsNotAnIndividualsBusinessGetsNoCardForm() throws Exception {
        // hanako's company 花子デザイン has no org_code 2
        launch();
        // Signs in by hand with a second seeded account instead of the inherited signIn.
        type(R.id.email_edit, "hanako@example.com");
        type(R.id.password_edit, "password456");
        click(R.id.login_button);
        host.follow(10000);
        host.pass(1500);
        click(R.id.free_account_expired_alert);
        host.pass(1000);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
        assertTrue(host.screen(), host.screen().contains("980円/月"));
        // The monthly price still shows, but the card input and confirm areas are hidden.
        assertEquals(View.GONE, view(R.id.inputCreditCardDiv).getVisibility());
        assertEquals(View.GONE, view(R.id.confirmButtonDiv).getVisibility());
    }

    // ------------------------------------------------------------------ the free account's expiry alert

    @Test
    public void theHomeSplashDialogOpensThePlanScreen() throws Exception {
        // The splash dialog is already showing after sign-in, with no tap needed.
        signIn();
        host.pass(1500);
        AlertDialog splash = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        splash.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pass(1000);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
        assertSubscriptionForm();
    }

    @Test
    public void afterTheFreePeriodTheAlertSaysItEndedAndStillLeadsToTheSubscription() throws Exception {
        // the seed company was activated 10 days ago: 25 days on, its 30 free days are over
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().plusDays(25).getMillis());
        signIn();
        host.pass(1500);
        assertTrue(host.screen(), host.screen().contains("無料期間が終了しました。有料プランにお申し込みください。"));
        click(R.id.free_account_expired_alert);
        host.pass(1000);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
        assertSubscriptionForm();
    }

    // ------------------------------------------------------------------ support ticket

    @Test
    public void aSupportTicketIsSentFromTheDrawer() throws Exception {
        signIn();
        host.pass(1000);
        Activity form = drawer(SUPPORT);
        assertEquals(SupportFormActivity.class, form.getClass());

        // a title of blanks counts as empty: nothing can be sent
        type(R.id.title, "   ");
        type(R.id.body, "明細が同期されません");
        assertFalse(view(R.id.send_button).isEnabled());
        // The toolbar's send entry follows the same rule as the button.
        assertFalse(((BaseActivity) form).toolbar.getMenu().findItem(R.id.action_send).isEnabled());

        type(R.id.title, "口座の同期について");
        assertTrue(view(R.id.send_button).isEnabled());
        // Ticking this checkbox is what makes the stored ticket's no_reply "1".
        click(R.id.no_reply_checkbox);
        click(R.id.send_button);
        host.pass(2000);
        assertTrue(form.isFinishing());
        // Exactly one ticket, so sending reached the server once.
        List<JsonObject> tickets = StubServer.records(COMPANY, "tickets");
        assertEquals(1, tickets.size());
        assertEquals("口座の同期について", tickets.get(0).get("subject").getAsString());
        assertEquals("明細が同期されません", tickets.get(0).get("body").getAsString());
        assertEquals("1", tickets.get(0).get("no_reply").getAsString());
    }

    /** On a tablet: the card form and the support form show their tablet screens, and the support form sends. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheCardFormAndTheSupportFormAreTheTabletOnes() throws Exception {
        signUp("shiro@example.com");
        click(R.id.basic_plan_button);
        host.pass(1000);
        assertEquals(PlanSubscriptionActivity.class, host.follow(5000).getClass());
        // On sw600dp the subscription screen hosts the tablet fragment.
        assertTrue(ActivityUtils.getContentFragment((AppCompatActivity) host.current()) instanceof PlanSubscriptionTabletFragment);

        // Relaunching now lands on home rather than the login screen.
        assertEquals(HomeActivity.class, launch().getClass());
        host.pass(1000);
        Activity form = drawer(SUPPORT);
        assertEquals(SupportFormActivity.class, form.getClass());
        assertTrue(ActivityUtils.getContentFragment((AppCompatActivity) form) instanceof SupportFormTabletFragment);

        // the tablet form follows its fields and sends from the menu as the phone's does
        type(R.id.title, "請求書の送付");
        // A title alone is not enough; the body is needed too.
        assertFalse(view(R.id.send_button).isEnabled());
        assertFalse(((BaseActivity) form).toolbar.getMenu().findItem(R.id.action_send).isEnabled());
        // Blanks around text still count as text, and the body is stored as typed, blanks
        // included.
        type(R.id.body, " 送付先を変えたい ");
        assertTrue(view(R.id.send_button).isEnabled());
        shadowOf(form).clickMenuItem(R.id.action_send);
        host.pass(2000);
        assertTrue(form.isFinishing());
        // Tickets are looked up under the company of the account just signed up, read through
        // CurrentUser.
        List<JsonObject> tickets = StubServer.records(new CurrentUser(form).getCompanyCode(), "tickets");
        assertEquals(1, tickets.size());
        assertEquals("請求書の送付", tickets.get(0).get("subject").getAsString());
        assertEquals(" 送付先を変えたい ", tickets.get(0).get("body").getAsString());
        // The checkbox was never ticked, so no_reply stays "0".
        assertEquals("0", tickets.get(0).get("no_reply").getAsString());
    }

    // ------------------------------------------------------------------ web version and help pages

    @Test
    public void theDrawerOpensTheWebVersionInTheBrowser() throws Exception {
        signIn();
        host.pass(1000);
        // Only taps the row: the browser intent is captured from the queue of started activities,
        // never followed.
        tapDrawer(host.current(), WEB);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://secure.example/", browser.getDataString());
    }

    @Test
    public void theFinalReturnHubMenuOpensTheHelpPagesAndTheSupportForm() throws Exception {
        // in the filing season home offers the final return
        DateTimeUtils.setCurrentMillisFixed(new DateTime(DateTime.now().getYear() + 1, 2, 10, 12, 0).getMillis());
        signIn();
        host.pass(1500);
        // Home offers this button only with the clock fixed in the filing season.
        click(R.id.create_final_return_button);
        Activity hub = host.follow(3000);
        assertEquals(FinalReturnStepsActivity.class, hub.getClass());

        // The help entry leaves the app, so its browser intent is read rather than followed.
        shadowOf(hub).clickMenuItem(R.id.help_page);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://support.example/hc/ja/categories/200214710", browser.getDataString());

        shadowOf(hub).clickMenuItem(R.id.support_form);
        assertEquals(SupportFormActivity.class, host.follow(3000).getClass());
    }

    // ------------------------------------------------------------------ helpers

    /** From the login screen through sign-up with a new address; returns the screen after it. */
    private Activity signUp(String mail) throws InterruptedException {
        launch();
        click(R.id.signup_button);
        assertEquals(SignupActivity.class, host.follow(3000).getClass());
        type(R.id.email_edit, mail);
        type(R.id.password_edit, PASSWORD);
        click(R.id.signup_button);
        // Waits on the longest limit in this file for the screen after sign-up.
        Activity next = host.follow(10000);
        host.pass(1000);
        return next;
    }

    /** Signs in and taps home's free-period alert, which opens the plan screen's card form. */
    private void openSubscriptionFromHomeAlert() throws InterruptedException {
        signIn();
        host.pass(1500);
        // Twenty days left matches an activation 10 days before the current clock.
        assertTrue(host.screen(), host.screen().contains("無料期間は残り20日です"));
        click(R.id.free_account_expired_alert);
        host.pass(1000);
        assertEquals(CurrentPlanActivity.class, host.follow(5000).getClass());
    }

    // The subscription form is the monthly price plus a visible card input and confirm button;
    // used wherever a screen must offer the subscription.
    private void assertSubscriptionForm() {
        String screen = host.screen();
        assertTrue(screen, screen.contains("980円/月"));
        assertEquals(View.VISIBLE, view(R.id.inputCreditCardDiv).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.confirm_button).getVisibility());
    }

    private void tapDrawer(Activity screen, int position) throws InterruptedException {
        ListView list = (ListView) screen.findViewById(R.id.drawer_list_view);
        // Passes a real row view built by the adapter rather than null, so a listener that reads
        // the clicked view gets one; the pause lets the click's work run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.pass(300);
    }

    // Taps a row on the current screen and returns the screen it opens; rows that open a browser
    // use tapDrawer alone.
    private Activity drawer(int position) throws InterruptedException {
        tapDrawer(host.current(), position);
        Activity next = host.follow(5000);
        host.pass(500);
        return next;
    }

    private String text(int id) {
        // Reads a view's text, which assumes the id names a TextView.
        return ((android.widget.TextView) view(id)).getText().toString();
    }
}
