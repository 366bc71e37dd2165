/*
 * Drives the app end to end against a stub server restarted before each test: after signing in, it
 * checks the home summary, the filing-season notice, push registration, notifications opened from
 * a push, the maintenance banner, the token refresh, requests held while offline, the update check
 * and the analytics logs. Tests share JobTest's host, view and click helpers. A test may fix the
 * clock; the After method returns it to the system clock, and Crouton messages are cancelled both
 * before and after each test so none carries over. Helpers at the end open settings from the
 * drawer, reach an activity's controller to pause and resume it, and deliver a push through the
 * app's receiver and service.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CompaniesActivity;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.LoginActivity;
import jp.co.eltafen.eltafen.activities.SettingsActivity;
import jp.co.eltafen.eltafen.activities.WalletTxnsActivity;
import jp.co.eltafen.eltafen.activities.WalletablesActivity;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.notifications.WalletableGCMIntentService;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.views.HomeToDealTutorialScreen;
import jp.co.eltafen.eltafen.views.widgets.ChargeSplashDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home summary and what runs around every screen: push registration and notifications, the
 * maintenance banner, the token refresh, the network state, the update check and the analytics.
 */
public class HomeJobsTest extends JobTest {
    /**
     * Company id the stub server keys its records by, read back with StubServer.records to see
     * what the app sent.
     */
    private static final String COMPANY = "10";

    @Before
    public void freshServer() throws Exception {
        // A new server for every test, so devices, maintenance text and expired tokens left by one
        // test start again from the seed in the next.
        server = StubServer.start();
        // Drops Crouton messages queued by a previous test, so screen-text checks see only this
        // test's messages.
        Crouton.cancelAllCroutons();
    }

    @After
    public void resetClockAndMessages() {
        // Undoes setCurrentMillisFixed from the filing-season tests; without it later tests would
        // run on a fixed future date.
        DateTimeUtils.setCurrentMillisSystem();
        Crouton.cancelAllCroutons();
    }

    // ------------------------------------------------------------------ home summary

    @Test
    public void theFirstHomeShowsTheSummaryTheFreePeriodThePlanInvitationAndTheTutorial() throws Exception {
        Activity home = signIn();
        // Gives the home screen host time to load its summary before its views are read.
        host.pass(1500);

        // The title follows the current month, so in March it reads "3月の取引".
        assertEquals(new DateTime().getMonthOfYear() + "月の取引", text(R.id.summary_title));
        assertEquals("未処理の明細が2件あります", text(R.id.wallet_txns_count));
        // the company was activated ten days ago: twenty days of the free period are left
        assertEquals(View.VISIBLE, view(R.id.free_account_expired_alert).getVisibility());
        assertTrue(host.screen(), host.screen().contains("無料期間は残り20日です。"));
        // the filing season is not on: no final-return notice
        assertEquals(View.GONE, view(R.id.final_return_ad).getVisibility());

        // The latest dialog here is the plan invitation; its negative button dismisses it so the
        // tutorial can be tapped.
        Dialog invitation = ShadowDialog.getLatestDialog();
        assertEquals("有料プランのご案内", String.valueOf(shadowOf((AlertDialog) invitation).getTitle()));
        ((AlertDialog) invitation).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // The tutorial is added to the window manager, not to the activity's view tree, so it is
        // found through the tutorial helper.
        HomeToDealTutorialScreen tutorial = tutorial(home);
        assertNotNull("the first visit shows the tutorial", tutorial);
        tutorial.findViewById(R.id.tutorial_fab).performClick();
        assertEquals(CreateDealActivity.class, host.follow(3000).getClass());
        assertNull(tutorial(home));

        // the next visit: neither the tutorial nor, on the same day, the invitation again
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Pausing and resuming stands for leaving the home screen and coming back to it.
        controller(home).pause().resume();
        host.pass(1500);
        assertNull(tutorial(home));
        for (Dialog shown : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
            assertFalse(shown instanceof ChargeSplashDialog);
        }
    }

    @Test
    public void inTheFilingSeasonHomeOffersTheFinalReturnUntilPutOff() throws Exception {
        int year = new DateTime().getYear();
        // Fixes the clock at 1 February of the next year, inside the filing season; with a start
        // year Y, the button below still names Y, the server's fiscal year.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(year + 1, 2, 1, 10, 0).getMillis());
        Activity home = signIn();
        host.pass(1500);

        assertEquals(View.VISIBLE, view(R.id.final_return_ad).getVisibility());
        // by then the thirty free days since the activation are over
        assertTrue(host.screen(), host.screen().contains("無料期間が終了しました。有料プランにお申し込みください。"));
        // the company's fiscal year (the server's current one) names the return
        assertEquals(year + "年分の確定申告を始める", text(R.id.create_final_return_button));
        click(R.id.create_final_return_button);
        assertEquals(FinalReturnStepsActivity.class, host.follow(3000).getClass());

        // The put-off button hides the notice; the resume that follows checks that the choice
        // holds when home is shown again.
        home.findViewById(R.id.not_create_final_return_yet_button).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.final_return_ad).getVisibility());
        controller(home).pause().resume();
        host.pass(1500);
        assertEquals(View.GONE, home.findViewById(R.id.final_return_ad).getVisibility());
    }

    // ------------------------------------------------------------------ push registration

    @Test
    public void homeRegistersThisDeviceForPushOnce() throws Exception {
        Activity home = signIn();
        host.pass(1500);

        // An empty default makes a missing registration id fail the next assertion.
        String registrationId = PreferenceManager.getDefaultSharedPreferences(home).getString("gcm_registration_id", "");
        assertFalse(registrationId.isEmpty());
        List<JsonObject> devices = StubServer.records(COMPANY, "devices");
        assertEquals(1, devices.size());
        assertEquals(registrationId, devices.get(0).get("device_token").getAsString());
        assertEquals("android", devices.get(0).get("platform").getAsString());

        // A second visit must keep the same id and must not post another device record.
        controller(home).pause().resume();
        host.pass(1500);
        assertEquals(registrationId, PreferenceManager.getDefaultSharedPreferences(home).getString("gcm_registration_id", ""));
        assertEquals(1, StubServer.records(COMPANY, "devices").size());
    }

    // ------------------------------------------------------------------ open from a push

    @Test
    public void tappingASyncNotificationOpensTheNewTransactions() throws Exception {
        signIn();
        // res true with the w_sync action is the case that leads to the new transactions; the
        // payload goes in the "default" extra of the push.
        Notification notification = push("{\"alert\":\"口座の同期が終わりました\",\"sound\":\"default\",\"badge\":2,"
                + "\"info\":{\"res\":true,\"action\":\"w_sync\"}}");

        assertEquals("口座の同期が終わりました", shadowOf(notification).getContentText());
        // The saved intent is what the notification's PendingIntent wraps; starting it on the host
        // stands for the user's tap.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Activity opened = host.start(tapped);
        assertEquals(WalletTxnsActivity.class, opened.getClass());
        assertEquals("w_sync", opened.getIntent().getStringExtra("tap_notification_action_type"));
    }

    @Test
    public void aSyncWithoutNewTransactionsOpensTheAccountsAndOtherActionsShowNothing() throws Exception {
        // The same action with res false leads to the accounts list instead of the transactions.
        Notification accounts = push("{\"alert\":\"同期しました\",\"sound\":\"\",\"badge\":0,\"info\":{\"res\":false,\"action\":\"w_sync\"}}");
        assertEquals(WalletablesActivity.class.getName(),
                shadowOf(accounts.contentIntent).getSavedIntent().getComponent().getClassName());

        // push returns the first notification present, so the earlier one is cleared before
        // checking that unsettled_deals shows none.
        notifications().cancelAll();
        assertNull(push("{\"alert\":\"未決済の取引があります\",\"sound\":\"default\",\"badge\":1,\"info\":{\"res\":false,\"action\":\"unsettled_deals\"}}"));
    }

    // ------------------------------------------------------------------ maintenance banner

    @Test
    public void theMaintenanceBannerFollowsTheStatusFeed() throws Exception {
        signIn();
        // Set before settings opens, so the screen's first status fetch already carries the
        // message.
        StubServer.setMaintenance("22時から23時までメンテナンスを行います");
        Activity settings = settings();

        assertEquals(View.VISIBLE, view(R.id.maintenance_view).getVisibility());
        assertEquals("22時から23時までメンテナンスを行います", text(R.id.maintenance_message));

        // A null message clears the feed; the resume makes the screen fetch the status again.
        StubServer.setMaintenance(null);
        controller(settings).pause().resume();
        host.pass(1000);
        assertEquals(View.GONE, settings.findViewById(R.id.maintenance_view).getVisibility());

        // a feed without a message: the app's own text
        StubServer.setMaintenance("");
        controller(settings).pause().resume();
        host.pass(1000);
        assertEquals("ただいまメンテナンス中です。しばらくしてから再度お試しください。",
                ((TextView) settings.findViewById(R.id.maintenance_message)).getText().toString());
    }

    // ------------------------------------------------------------------ token refresh

    @Test
    public void anExpiredTokenIsRefreshedWithoutTheUserNoticing() throws Exception {
        signIn();
        host.pass(1000);
        settings();
        // Token before expiry; after it is expired, opening the company list must still succeed,
        // with one company and a different, non-null token.
        String before = user().getAccessToken();
        StubServer.expireAccessTokens();

        assertEquals(CompaniesActivity.class, clickAndFollow(R.id.switch_company).getClass());
        host.pass(1500);
        assertEquals(1, ((ListView) view(R.id.companies_list)).getCount());
        assertNotEquals(before, user().getAccessToken());
        assertNotNull(user().getAccessToken());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsEndsOnTheLoginScreen() throws Exception {
        signIn();
        settings();
        // Restarting the server forgets the session, so the app's request fails and it ends on the
        // login screen with its token cleared.
        server = StubServer.start();

        click(R.id.switch_company);
        host.follow(3000);
        // The first follow lands on the company list; this second one waits for the move to login.
        assertEquals(LoginActivity.class, host.follow(5000).getClass());
        assertNull(user().getAccessToken());
    }

    // ------------------------------------------------------------------ network off and on

    @Test
    public void requestsWaitWhileOfflineAndGoOutWhenTheNetworkIsBack() throws Exception {
        signIn();
        settings();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast tells the app it is offline, so
        // the company list stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(CompaniesActivity.class, clickAndFollow(R.id.switch_company).getClass());
        host.pass(1500);
        ListView companies = (ListView) view(R.id.companies_list);
        assertEquals(0, companies.getCount());

        // A connected Wi-Fi network and a new broadcast let the held request go out, filling the
        // list with the one company.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.pass(1500);
        assertEquals(1, companies.getCount());
    }

    // ------------------------------------------------------------------ update check

    @Test
    public void theUpdateCheckOffersANewerVersionFromTheStoreAndNothingForTheInstalledOne() throws Exception {
        signIn();
        host.pass(1500);
        // the store page gives the installed version (1.0)
        assertNull(updateMessage());
        assertEquals(HomeActivity.class, host.current().getClass());
        assertEquals("未処理の明細が2件あります", text(R.id.wallet_txns_count));

        // 1.1 is newer than the installed 1.0, so relaunching the app must bring up the update
        // dialog.
        StubServer.setStoreVersion("jp.co.eltafen.eltafen", "1.1");
        assertEquals(HomeActivity.class, launch().getClass());
        host.pass(1500);
        assertEquals("新しいバージョン (1.1) が公開されています。アップデートしますか？", updateMessage());
    }

    // ------------------------------------------------------------------ analytics

    @Test
    public void theAnalyticsCallsReachTheirServices() throws Exception {
        signIn();

        // Matches by prefix, so extra detail after each expected message does not matter.
        assertTrue(logged("Fabric", "started com.crashlytics.android.Crashlytics"));
        assertTrue(logged("Apsalar", "session started for jp.co.eltafen.eltafen"));
        assertTrue(logged("GoogleAnalytics", "app opt-out false"));
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Apsalar")) {
            events.add(item.msg);
        }
        // containsAll checks only that each expected event was logged, in any order and among any
        // others.
        assertTrue(events.toString(), events.containsAll(java.util.Arrays.asList("event show_activity_splash",
                "event show_activity_login", "event click_login_button", "event login", "event show_activity_home")));
    }

    // ------------------------------------------------------------------ helpers

    private Activity settings() throws InterruptedException {
        // Clicks every drawer entry whose item equals "設定"; with none, the follow below finds no
        // settings screen and the test fails.
        ListView drawer = (ListView) view(R.id.drawer_list_view);
        for (int i = 0; i < drawer.getCount(); i++) {
            if ("設定".equals(drawer.getAdapter().getItem(i))) {
                drawer.performItemClick(null, i, i);
            }
        }
        Activity settings = host.follow(5000);
        assertEquals(SettingsActivity.class, settings.getClass());
        host.pass(1000);
        return settings;
    }

    private Activity clickAndFollow(int id) throws InterruptedException {
        // Waits up to 5000 ms, longer than the 3000 used elsewhere, for the screen the click
        // opens.
        click(id);
        return host.follow(5000);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static CurrentUser user() {
        // Built on each call, so each check reads the token as stored at that moment, after a
        // refresh or a logout.
        return new CurrentUser(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<?> controller(Activity activity) {
        // Robolectric's shadow keeps the controller that built the activity in its "controller"
        // field; reflection reads it to drive pause and resume.
        return ReflectionHelpers.getField(Shadow.extract(activity), "controller");
    }

    private static boolean logged(String tag, String message) {
        // True when any log line under the tag starts with the message, false when the tag has
        // none.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    /** The message of the update check's dialog on screen, or null. */
    private static String updateMessage() {
        // Only a dialog still showing with the update wording counts, so the dismissed plan
        // invitation and others are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) shown.findViewById(android.R.id.message);
            if (shown.isShowing() && message != null && message.getText().toString().startsWith("新しいバージョン")) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** The tutorial overlay the home screen added to its window, if it is there. */
    private static HomeToDealTutorialScreen tutorial(Activity home) {
        // Scans every view added through the activity's window manager, as Robolectric's shadow
        // records them.
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
            if (view instanceof HomeToDealTutorialScreen) {
                return (HomeToDealTutorialScreen) view;
            }
        }
        return null;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The push service delivers a message: the app's receiver gets the broadcast, and the host
     * runs the service it starts. Returns the notification the app shows, or null.
     */
    private Notification push(String message) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The category must be the app's package for its receiver to take the broadcast; the
        // payload travels in the "default" extra.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).putExtra("default", message));
        host.pass(200);
        // The receiver only starts the service; Robolectric does not run it, so it is checked here
        // and run by hand with create and startCommand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WalletableGCMIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WalletableGCMIntentService.class, service).create().startCommand(0, 1);
        // Polls up to 50 times 50 ms, about 2.5 s, since the service may post its notification
        // after startCommand returns.
        for (int i = 0; i < 50 && shadowOf(notifications()).getAllNotifications().isEmpty(); i++) {
            host.pass(50);
        }
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        // Returns the first notification present, or null when none appears within the wait.
        return shown.isEmpty() ? null : shown.get(0);
    }
}
