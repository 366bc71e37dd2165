/*
 * Drives the sign-in and account screens end to end against a stub server that is restarted before
 * each test, so data changed by one test never reaches the next. A test launches the app or signs
 * in through the JobTest helpers, types and taps on the current activity, then waits with
 * host.follow for the next screen and checks its class, its shown text, the server's mail outbox
 * and the stored CurrentUser. Screens that belong to the system (the permission dialog, the
 * account picker, Google's consent) are answered by hand through Robolectric shadows, and returnTo
 * hands a closed screen's result back to the screen that opened it. Rows, preferences and the
 * passcode field are found by the text they show rather than by a fixed position.
 */
package jp.co.eltafen.eltafen.jobs;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AcknowledgementActivity;
import jp.co.eltafen.eltafen.activities.CompaniesActivity;
import jp.co.eltafen.eltafen.activities.CompanyDetailActivity;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.LoginActivity;
import jp.co.eltafen.eltafen.activities.MailAuthActivity;
import jp.co.eltafen.eltafen.activities.PasscodeManagePasswordActivity;
import jp.co.eltafen.eltafen.activities.PasscodePreferencesActivity;
import jp.co.eltafen.eltafen.activities.PasswordResetActivity;
import jp.co.eltafen.eltafen.activities.PermissionActivity;
import jp.co.eltafen.eltafen.activities.PlanChoiceActivity;
import jp.co.eltafen.eltafen.activities.SettingsActivity;
import jp.co.eltafen.eltafen.activities.SignupActivity;
import jp.co.eltafen.eltafen.fragments.tablet.MailAuthTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PasswordResetTabletFragment;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

import org.wordpress.passcodelock.AppLockManager;
import org.wordpress.passcodelock.PasscodeUnlockActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in and account jobs: login by mail or Google account, sign-up, password reset, mail-address
 * confirmation, logout, company switch and detail, passcode lock, permission explanation, licences.
 */
public class AccountJobsTest extends JobTest {
    /**
     * A second seeded user: the mail tests expect its address to start unconfirmed, and the
     * company switch test expects it to belong to two companies.
     */
    private static final String HANAKO = "hanako@example.com";
    private static final String HANAKO_PASSWORD = "password456";
    /**
     * The scope under which a Google token is stored and later looked up; the final peek only
     * proves the token was handed back if this matches the scope the app asks for.
     */
    private static final String GOOGLE_SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.email";

    /** Each job starts from the seed: some change the server's data. */
    @Before
    public void freshServer() throws Exception {
        // Reassigns the static server that JobTest starts once per class, so each test begins from
        // the seed; sign-up, mail confirmation and the company detail all change the server's
        // data.
        server = StubServer.start();
        // Clears messages before the first screen, so one left over from an earlier test class can
        // neither hold up nor show in this test's screen text.
        Crouton.cancelAllCroutons();
    }

    /** The host's part: the screens of this test are gone, and so are their messages. */
    @After
    public void closeMessages() {
        Crouton.cancelAllCroutons();
    }

    // ------------------------------------------------------------------ login by mail

    @Test
    public void aWrongPasswordKeepsTheLoginScreenWithItsMessage() throws Exception {
        launch();
        // An address with no dot after the @: the assertion below expects the button to stay
        // disabled even with a password typed.
        type(R.id.email_edit, "taro@example");
        type(R.id.password_edit, "wrong-password");
        assertFalse("an incomplete address keeps the button off", view(R.id.login_button).isEnabled());

        // The full address enables the button, but the password is still wrong, so the server
        // refuses the sign-in.
        type(R.id.email_edit, MAIL);
        click(R.id.login_button);
        // Gives the server's refusal time to reach the screen before the text is read.
        host.pass(1500);

        assertEquals(LoginActivity.class, host.current().getClass());
        // host.screen() doubles as the failure message, so a failing run prints what was actually
        // shown.
        assertTrue(host.screen(), host.screen().contains("認証に失敗しました。もう一度ログインしてください。"));
        assertNull(user().getAccessToken());
    }

    // ------------------------------------------------------------------ Google account

    @Test
    public void aGoogleAccountSignsInAfterThePermissionAndTheConsent() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        Account account = new Account(MAIL, "com.google");
        // The shadow AccountManager starts empty: the Google account type and the account are both
        // registered before the tap.
        shadowOf(AccountManager.get(login)).addAuthenticator("com.google");
        shadowOf(AccountManager.get(login)).addAccount(account);

        // GET_ACCOUNTS has not been granted here, so the tap makes the app ask for it, and
        // answerPermission plays the user allowing it.
        click(R.id.google_login_button);
        // the system asks for the accounts permission; the user allows it
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS}, answerPermission(login, true));

        // the account picker: the user picks the Google account
        Intent picker = nextStartedForResult(login);
        // The picker is restricted to Google accounts only.
        assertArrayEquals(new String[]{"com.google"}, picker.getStringArrayExtra("allowableAccountTypes"));
        // The picker's answer is delivered by hand, carrying the chosen name and type as the
        // system picker would return them.
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, MAIL).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        host.pass(300);

        // no token yet: Google asks the user's consent first, then hands one out
        Intent consent = nextStartedForResult(login);
        // The token is stored only after the consent screen was started, so the app's first
        // request found none; the retry after consent finds this one.
        AccountManager.get(login).setAuthToken(account, GOOGLE_SCOPE, "google-token-1");
        shadowOf(login).receiveResult(consent, Activity.RESULT_OK, null);

        // The app trades the Google token for a session with the server and lands on home; follow
        // waits up to 10 s for that.
        assertEquals(HomeActivity.class, host.follow(10000).getClass());
        assertNotNull(user().getAccessToken());
        // The company name comes from the seed data for this user.
        assertEquals("山田商店", user().getCompanyName());
        // the token was used once and handed back
        assertNull(AccountManager.get(login).peekAuthToken(account, GOOGLE_SCOPE));
    }

    @Test
    public void anUnknownGoogleAccountIsSentToSignUpWithItsAddress() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        Account account = new Account("jiro@example.com", "com.google");
        shadowOf(AccountManager.get(login)).addAuthenticator("com.google");
        shadowOf(AccountManager.get(login)).addAccount(account);
        // Here the token is stored and the permission granted up front, so the tap goes straight
        // to the picker with no permission dialog and no consent step.
        AccountManager.get(login).setAuthToken(account, GOOGLE_SCOPE, "google-token-2");
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);

        click(R.id.google_login_button);
        // The picker's answer carries only the account name, with no type.
        shadowOf(login).receiveResult(nextStartedForResult(login), Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "jiro@example.com"));

        // The server has no user with this address, so the app opens sign-up instead of home and
        // fills the address in.
        assertEquals(SignupActivity.class, host.follow(10000).getClass());
        assertEquals("jiro@example.com", text(R.id.email_edit));
        assertNull(user().getAccessToken());
    }

    // ------------------------------------------------------------------ sign-up

    @Test
    public void signingUpCreatesTheAccountAndItsCompany() throws Exception {
        launch();
        // The sign-up button on the login screen opens SignupActivity; clickAndFollow returns that
        // new screen.
        assertEquals(SignupActivity.class, clickAndFollow(R.id.signup_button).getClass());
        type(R.id.email_edit, "jiro@example.com");
        type(R.id.password_edit, "jiro-pass-1");
        click(R.id.signup_button);

        // A successful sign-up signs the user in at once and moves on to the plan choice.
        assertEquals(PlanChoiceActivity.class, host.follow(10000).getClass());
        assertNotNull(user().getAccessToken());
        assertEquals("jiro@example.com", user().getUser().getEmail());
        assertEquals("jiro", user().getCompanyName());
    }

    @Test
    public void signingUpWithATakenAddressShowsTheServersMessage() throws Exception {
        launch();
        clickAndFollow(R.id.signup_button);
        // MAIL is the seeded user's address, so the server refuses it as already taken.
        type(R.id.email_edit, MAIL);
        type(R.id.password_edit, "another-pass");
        click(R.id.signup_button);
        host.pass(1500);

        assertEquals(SignupActivity.class, host.current().getClass());
        // The server's error text is shown on the sign-up screen, and no session is saved.
        assertTrue(host.screen(), host.screen().contains("このメールアドレスは既に登録されています"));
        assertNull(user().getAccessToken());
    }

    // ------------------------------------------------------------------ password reset

    @Test
    public void aPasswordResetMailsTheAddressTyped() throws Exception {
        launch();
        // The address typed on the login screen is expected to carry over into the reset screen's
        // field.
        type(R.id.email_edit, MAIL);
        assertEquals(PasswordResetActivity.class, clickAndFollow(R.id.password_reset_link).getClass());
        assertEquals(MAIL, text(R.id.email_input));
        host.pass(1000);

        // The reset screen is kept before the tap, because once it finishes host.current() may
        // already be another screen.
        Activity reset = host.current();
        click(R.id.reset_password_button);
        host.pass(1500);

        // The screen closes itself once the server accepts the reset.
        assertTrue(reset.isFinishing());
        List<JsonObject> outbox = StubServer.outbox();
        // Exactly one mail is expected, and its recipient is the address that was typed.
        assertEquals(1, outbox.size());
        assertEquals(MAIL, outbox.get(0).get("to").getAsString());
    }

    @Test
    public void anEmptyAddressCannotBeSentForReset() throws Exception {
        launch();
        // Nothing was typed on the login screen, so the reset field starts empty.
        clickAndFollow(R.id.password_reset_link);
        host.pass(1000);

        assertFalse(view(R.id.reset_password_button).isEnabled());
    }

    // ------------------------------------------------------------------ mail address

    @Test
    public void theLinkInTheMailConfirmsTheAddress() throws Exception {
        // This user is chosen because its address starts unconfirmed.
        signInAs(HANAKO, HANAKO_PASSWORD);
        settings();
        assertEquals("未認証", text(R.id.mail_auth_status));
        assertEquals(MailAuthActivity.class, clickAndFollow(R.id.mail_auth).getClass());
        // The confirmation screen shows the address the mail will go to.
        assertEquals(HANAKO, text(R.id.mail_auth_email));

        click(R.id.mail_auth_send_email);
        host.pass(1500);
        List<JsonObject> outbox = StubServer.outbox();
        assertEquals(HANAKO, outbox.get(0).get("to").getAsString());
        String link = outbox.get(0).get("body").getAsString().replaceAll("(?s).*(eltafen://\\S+).*", "$1");
        // Closes the dialog that the send opened, so it does not stay over the screen for the
        // steps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // the mail app opens the link; the manifest hands it to this app
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The link is resolved through the manifest's intent filters instead of being aimed at a
        // class, which proves the scheme itself routes to MailAuthActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MailAuthActivity.class.getName(), target.activityInfo.name);
        // The app is then started with the resolved component made explicit.
        host.start(view.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        host.pass(500);
        // The code field is filled from the link, and must equal the token the server recorded for
        // that mail.
        assertEquals(outbox.get(0).get("token").getAsString(), text(R.id.mail_auth_token));

        click(R.id.mail_auth_send_token);
        host.pass(1500);
        // Confirms the dialog shown after a successful check; this leads back to home.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        assertEquals(HomeActivity.class, host.follow(5000).getClass());
        assertTrue(user().getUser().isMailAuthorized());
        settings();
        assertEquals("認証済み", text(R.id.mail_auth_status));
        // Once the address is confirmed, the confirmation row can no longer be opened.
        assertFalse(view(R.id.mail_auth).isEnabled());
    }

    @Test
    public void aWrongConfirmationCodeShowsTheServersMessage() throws Exception {
        signInAs(HANAKO, HANAKO_PASSWORD);
        settings();
        clickAndFollow(R.id.mail_auth);
        // A code the server did not issue for this user.
        type(R.id.mail_auth_token, "000000");
        click(R.id.mail_auth_send_token);
        host.pass(1500);

        assertTrue(host.screen(), host.screen().contains("確認コードが正しくありません"));
        // The refusal leaves the stored user unconfirmed.
        assertFalse(user().getUser().isMailAuthorized());
    }

    /** Signed out: the mail's link hands the user to the login screen. */
    @Test
    public void theLinkOpenedWhileSignedOutLeadsToTheLoginScreen() throws Exception {
        launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eltafen://mail_auth?token=123456"));
        // Opened directly by class with a link while no one is signed in.
        Activity mailAuth = host.start(link.setClass(RuntimeEnvironment.getApplication(), MailAuthActivity.class));
        // The screen closes itself at once instead of showing the confirmation form.
        assertTrue(mailAuth.isFinishing());
        assertEquals(LoginActivity.class, host.follow(3000).getClass());
    }

    /** On a tablet: the password reset and the address confirmation show their tablet screens. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheResetAndTheConfirmationScreensAreTheTabletOnes() throws Exception {
        // The sw600dp qualifier makes resource lookup choose the tablet variants for this test.
        launch();
        clickAndFollow(R.id.password_reset_link);
        // The reset screen hosts the tablet fragment instead of the phone one.
        assertTrue(ActivityUtils.getContentFragment((AppCompatActivity) host.current()) instanceof PasswordResetTabletFragment);

        // signInAs launches from the launcher again, so the second half starts from the login
        // screen.
        signInAs(HANAKO, HANAKO_PASSWORD);
        settings();
        assertEquals(MailAuthActivity.class, clickAndFollow(R.id.mail_auth).getClass());
        assertTrue(ActivityUtils.getContentFragment((AppCompatActivity) host.current()) instanceof MailAuthTabletFragment);
        assertEquals(HANAKO, text(R.id.mail_auth_email));
    }

    // ------------------------------------------------------------------ logout

    @Test
    public void loggingOutForgetsTheSession() throws Exception {
        signIn();
        settings();
        click(R.id.logout);
        // Confirms the logout dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        assertEquals(LoginActivity.class, host.follow(5000).getClass());
        assertNull(user().getAccessToken());
        assertNull(user().getCompany());
        // A fresh launch reaches the login screen, which shows that nothing of the session was
        // kept.
        assertEquals(LoginActivity.class, launch().getClass());
    }

    // ------------------------------------------------------------------ switch company

    @Test
    public void switchingTheCompanyShowsTheOtherCompanysHome() throws Exception {
        signInAs(HANAKO, HANAKO_PASSWORD);
        host.pass(1000);
        // The home screen shows the empty-state text for the user's current company.
        assertTrue(host.screen(), host.screen().contains("未処理の明細はありません"));
        settings();
        // This user starts on its own company.
        assertEquals("花子デザイン", text(R.id.current_company));

        assertEquals(CompaniesActivity.class, clickAndFollow(R.id.switch_company).getClass());
        host.pass(1000);
        ListView companies = (ListView) view(R.id.companies_list);
        // The list holds both of the user's companies.
        assertEquals(2, companies.getCount());
        // The row is found by its shown name, since the order of the companies is not fixed by
        // this test.
        companies.performItemClick(null, position(companies, "山田商店"), 0);

        assertEquals(HomeActivity.class, host.follow(5000).getClass());
        host.pass(1000);
        // The code of the chosen company as given in the seed.
        assertEquals("10", user().getCompanyCode());
        // The other company's home shows its own count of pending items, two.
        assertTrue(host.screen(), host.screen().contains("未処理の明細が2件あります"));
    }

    // ------------------------------------------------------------------ company detail

    @Test
    public void theCompanyDetailSavesThePrivateSettlementSetting() throws Exception {
        signIn();
        settings();
        // The detail row is visible for this user, who is expected to be allowed to open it.
        assertEquals(View.VISIBLE, view(R.id.company_detail).getVisibility());
        Activity detail = clickAndFollow(R.id.company_detail);
        assertEquals(CompanyDetailActivity.class, detail.getClass());
        host.pass(1000);
        CompoundButton privateSettlement = (CompoundButton) view(R.id.private_settlement_switch);
        // The setting starts on, as seeded.
        assertTrue(privateSettlement.isChecked());

        privateSettlement.performClick();
        // Saves through the menu item, which sends the setting to the server.
        shadowOf(detail).clickMenuItem(R.id.action_save_company_detail);
        host.pass(1500);

        // The screen closes after a successful save.
        assertTrue(detail.isFinishing());
        // the company as the server now answers it
        assertFalse(user().getCompany().isPrivateSettlement());
    }

    // ------------------------------------------------------------------ passcode lock

    @Test
    public void thePasscodeIsSetAskedOnReturnChangedAndTurnedOff() throws Exception {
        signIn();
        Activity settings = settings();
        // The lock starts off for a freshly seeded user.
        assertEquals("オフ", text(R.id.passcode_status));
        Activity preferences = clickAndFollow(R.id.passcode_setup);
        assertEquals(PasscodePreferencesActivity.class, preferences.getClass());

        // turn on: the new passcode twice
        clickPreference(preferences, "パスコードをオンにする");
        // Turning the lock on opens the screen that manages the passcode.
        Activity manage = host.follow(3000);
        assertEquals(PasscodeManagePasswordActivity.class, manage.getClass());
        pin("1234");
        // The new passcode is typed twice, once to set it and once to confirm it.
        pin("1234");
        // Hands the closed screen's result back to the preferences screen, as the system would on
        // return.
        returnTo(preferences, manage);
        assertEquals("設定を保存しました", ShadowToast.getTextOfLatestToast());
        assertTrue(AppLockManager.getInstance().getAppLock().isPasswordLocked());
        // The settings screen is paused and resumed so that it reads the lock status again.
        controller(settings).pause().resume();
        assertEquals("オン", ((TextView) settings.findViewById(R.id.passcode_status)).getText().toString());

        // the app goes to the background and comes back: the passcode is asked
        ActivityController<?> controller = controller(preferences);
        controller.pause().stop();
        // A gap of 2.5 s while the app is in the background; the next step expects the unlock
        // screen to appear once the app resumes after it.
        host.pass(2500);
        controller.restart().resume();
        Activity unlock = host.follow(3000);
        assertEquals(PasscodeUnlockActivity.class, unlock.getClass());
        pin("0000");
        // A wrong passcode leaves the unlock screen open.
        assertFalse(unlock.isFinishing());
        pin("1234");
        // The right one closes it.
        assertTrue(unlock.isFinishing());

        // change: the old one, then the new one twice
        clickPreference(preferences, "パスコードを変更");
        manage = host.follow(3000);
        pin("1234");
        pin("5678");
        // Changing takes three entries: the old passcode, then the new one twice.
        pin("5678");
        returnTo(preferences, manage);
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());

        // turn off: the current one
        clickPreference(preferences, "パスコードをオフにする");
        manage = host.follow(3000);
        // After the change, the old passcode 1234 no longer turns the lock off; the current one,
        // 5678, does.
        pin("1234");
        assertFalse("the old passcode no longer opens it", manage.isFinishing());
        pin("5678");
        returnTo(preferences, manage);
        assertFalse(AppLockManager.getInstance().getAppLock().isPasswordLocked());
        // With the lock off, the list offers turning it on again.
        assertNotNull(preference(preferences, "パスコードをオンにする"));
    }

    // ------------------------------------------------------------------ permission explanation

    @Test
    public void aRefusedPermissionIsExplainedAndLeadsToTheAppSettings() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        click(R.id.google_login_button);
        // the user refuses and asks not to be asked again
        answerPermission(login, false);

        // After a refusal with no rationale to show, the app opens the explanation screen.
        Activity explanation = host.follow(3000);
        assertEquals(PermissionActivity.class, explanation.getClass());
        assertTrue(host.screen(), host.screen().contains("アクセスが許可されていません。"));
        // The button offers to open the app's settings.
        assertEquals("設定を開く", text(R.id.change_button));
        click(R.id.change_button);
        // returnTo also checks that the explanation screen has finished.
        returnTo(login, explanation);

        // The app opens the system details page of its own package, where the permission can be
        // granted.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:jp.co.eltafen.eltafen", settings.getDataString());
    }

    @Test
    public void theRationaleScreenAsksTheSystemAgainOnlyWhenConfirmed() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        // The rationale flag makes the app explain before it asks the system for the permission.
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);

        click(R.id.google_login_button);
        Activity rationale = host.follow(3000);
        assertEquals(PermissionActivity.class, rationale.getClass());
        // The rationale screen names the accounts permission it is asking for.
        assertEquals("この機能を使うには、連絡先（アカウント）へのアクセスを許可してください。", text(R.id.title_text));
        assertEquals("許可する", text(R.id.change_button));
        click(R.id.negative_button);
        returnTo(login, rationale);
        // Declining on the rationale screen sends no request to the system at all.
        assertNull(shadowOf(login).getLastRequestedPermission());

        // host.current() still points at the closed rationale screen, so the tap has to go to the
        // login screen directly.
        clickOn(login, R.id.google_login_button);
        rationale = host.follow(3000);
        // Confirming this time makes the app ask the system for the permission.
        click(R.id.change_button);
        returnTo(login, rationale);
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS},
                shadowOf(login).getLastRequestedPermission().requestedPermissions);
    }

    // ------------------------------------------------------------------ licences

    @Test
    public void theLicencesPageListsTheLibraries() throws Exception {
        signIn();
        settings();
        assertEquals(AcknowledgementActivity.class, clickAndFollow(R.id.acknowledgement).getClass());
        host.pass(300);

        // The licence text is expected to include the Apache License.
        assertTrue(host.screen(), text(R.id.acknowledgement_text).contains("Apache License"));
    }

    // ------------------------------------------------------------------ helpers

    private Activity signInAs(String mail, String password) throws InterruptedException {
        // The same steps as JobTest.signIn, but with any user's credentials.
        launch();
        type(R.id.email_edit, mail);
        type(R.id.password_edit, password);
        click(R.id.login_button);
        return host.follow(10000);
    }

    /** Opens the settings from the drawer of the screen on top. */
    private Activity settings() throws InterruptedException {
        ListView drawer = (ListView) view(R.id.drawer_list_view);
        // The drawer row is found by its shown text instead of a fixed index.
        drawer.performItemClick(null, position(drawer, "設定"), 0);
        Activity settings = host.follow(5000);
        assertEquals(SettingsActivity.class, settings.getClass());
        // Gives the settings screen time to fill in its status texts before the callers read them.
        host.pass(500);
        return settings;
    }

    /** A tap on a screen that came back to the front (the host's current one is the closed one). */
    private void clickOn(Activity activity, int id) throws InterruptedException {
        // host.current() tracks the most recently started screen, so a screen that has come back
        // to the front must be reached through the activity itself.
        activity.findViewById(id).performClick();
        host.pass(300);
    }

    private Activity clickAndFollow(int id) throws InterruptedException {
        click(id);
        return host.follow(5000);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static CurrentUser user() {
        // A new CurrentUser is built on the application for each check, so every assertion reads
        // what is stored at that point.
        return new CurrentUser(RuntimeEnvironment.getApplication());
    }

    private static int position(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A row matches if the adapter's item is the label itself, as in a list of plain
            // strings, or if the text of the row's views contains it. The first match wins, and no
            // match fails the test.
            if (label.equals(item) || labelOf(list, i).contains(label)) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static String labelOf(ListView list, int position) {
        // Builds a fresh row with no view to recycle, so the row's text does not depend on what is
        // on screen.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString();
    }

    /**
     * Collects the texts depth first and joins them without separators, so "10" and "Shop" in one
     * row read as "10Shop"; a contains check can therefore match across two views.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The system's permission dialog for the activity's last request: the user allows or refuses. */
    private String[] answerPermission(Activity activity, boolean allow) throws InterruptedException {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity with the
        // request-permissions action; taking it here keeps later reads of the started activities,
        // such as the settings page, in order.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (allow) {
                // Granting on the shadow application makes later permission checks in the app see
                // the grant.
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            }
            // Every requested permission gets the same answer, either all granted or all denied.
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Calls the activity's callback directly, with the request code it asked with, in place of
        // the system's dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        host.pass(300);
        return asked.requestedPermissions;
    }

    /** The system screen the activity started for a result (account picker, consent). */
    private static Intent nextStartedForResult(Activity activity) {
        // Both the activity's queue of starts for a result and the application's queue of started
        // activities record this start.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the same start, as the host sees it: not one of the app's screens
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent;
    }

    /** The host's part when a screen closes: its result goes back to the caller, which resumes. */
    private void returnTo(Activity caller, Activity closed) throws InterruptedException {
        assertTrue(closed.isFinishing());
        // Sends the closed screen's result code and data back under the intent the closed screen
        // was started with.
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        // Pauses and resumes the caller, so its resume code runs as it would on coming back to the
        // front.
        controller(caller).pause().resume();
        host.pass(300);
    }

    private static ActivityController<?> controller(Activity activity) {
        // Reads the private field named "controller" from the activity's shadow by reflection; the
        // call depends on that field name.
        return ReflectionHelpers.getField(Shadow.extract(activity), "controller");
    }

    /** Types a passcode on the passcode screen on top. */
    private void pin(String digits) throws InterruptedException {
        // The passcode screen is searched from its decor view for the first text field, depth
        // first.
        EditText input = firstEditText(host.current().getWindow().getDecorView());
        input.setText(digits);
        host.pass(100);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null when the tree holds no text field.
        return null;
    }

    private static android.preference.Preference preference(Activity preferences, String title) {
        // Only the top level of the preference screen is searched, so a preference inside a
        // category is not found and the result is null.
        Fragment fragment = preferences.getFragmentManager().findFragmentById(R.id.fragment_container);
        android.preference.PreferenceScreen screen = ((android.preference.PreferenceFragment) fragment).getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (title.equals(String.valueOf(screen.getPreference(i).getTitle()))) {
                return screen.getPreference(i);
            }
        }
        return null;
    }

    /** Taps the row of the preference list that shows the title. */
    private void clickPreference(Activity preferences, String title) throws InterruptedException {
        Fragment fragment = preferences.getFragmentManager().findFragmentById(R.id.fragment_container);
        // The PreferenceFragment's own list, identified by the platform's list id.
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only rows whose item is a Preference can match; any other kind of row is passed
            // over.
            if (item instanceof android.preference.Preference
                    && title.equals(String.valueOf(((android.preference.Preference) item).getTitle()))) {
                // The position is passed as the row id as well.
                list.performItemClick(null, i, i);
                host.pass(300);
                return;
            }
        }
        // Fails the test when no row shows that title.
        throw new AssertionError("no preference " + title);
    }
}
