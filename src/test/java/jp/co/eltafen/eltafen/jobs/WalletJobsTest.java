/*
 * Exercises the transactions screen, the account list and account detail, and the bank search flow
 * against StubServer for company "10". Each test signs in, opens a screen from the drawer or a
 * button, acts on views found by their visible text, then reads records back from the server to
 * check what the app sent. StubServer.addRecord returns the new record's id, and later lookups
 * through txn and stored use it. A setting changed through api is restored in a finally block, and
 * the accounts field, set by openAccount, lets tests return to the account list.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.SettingWalletableActivity;
import jp.co.eltafen.eltafen.activities.WalletTxnsActivity;
import jp.co.eltafen.eltafen.activities.WalletableActivity;
import jp.co.eltafen.eltafen.activities.WalletablesActivity;
import jp.co.eltafen.eltafen.activities.WalletablesSearchActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unprocessed bank and card transactions, and the accounts they come from. */
public class WalletJobsTest extends ScreenSteps {

    @Test
    public void anOpenTransactionBecomesADealWithTheAccountItemPicked() throws Exception {
        Activity txns = openTxns();
        // Reconciling before an account item is picked must send nothing; transaction 1 comes from
        // the seed.
        row("デンキダイ").findViewById(R.id.reconcile_button).performClick();
        host.pass(1000);
        assertFalse("no account item yet: nothing is sent", processed(1));

        pickAccountItem(txns, "デンキダイ", "通信費");
        row("デンキダイ").findViewById(R.id.reconcile_button).performClick();
        host.pass(1500);

        assertTrue(processed(1));
        // Once the transaction is handled, its deal_id names the deal the server stored.
        JsonObject deal = stored("deals", txn(1).get("deal_id").getAsString());
        JsonObject line = deal.getAsJsonArray("details").get(0).getAsJsonObject();
        // The deal's first detail carries the picked item's id and the transaction's amount.
        assertEquals(203, line.get("account_item_id").getAsInt());
        assertEquals(3240, line.get("amount").getAsLong());
        assertEquals("みずなみ銀行", deal.getAsJsonArray("payments").get(0).getAsJsonObject().get("walletable_name").getAsString());
        // The summary's count drops by one, and the handled row leaves the list.
        assertTrue(host.screen(), host.screen().contains("未処理の明細が1件あります"));
        assertFalse(host.screen(), host.screen().contains("デンキダイ"));
    }

    @Test
    public void suggestedTransactionsAreRegisteredAsTheyAreSuggested() throws Exception {
        // A transaction that carries a suggested account item and tax; the returned id is used to
        // look it up later.
        int deal = StubServer.addRecord("10", "wallet_txns", new JsonParser().parse("{\"walletable_id\":2,"
                + "\"entry_side_str\":\"expense\",\"days_ago\":1,\"amount\":5400,\"description\":\"ジェイアール\","
                + "\"suggested_account_item_id\":202,\"suggested_account_item\":\"旅費交通費\","
                + "\"suggested_tax_code\":136,\"suggested_tax\":\"課対仕入10%\"}").getAsJsonObject());
        // A transaction that carries a suggested transfer to another account instead of an account
        // item.
        int transfer = StubServer.addRecord("10", "wallet_txns", new JsonParser().parse("{\"walletable_id\":2,"
                + "\"entry_side_str\":\"expense\",\"days_ago\":3,\"amount\":20000,\"description\":\"カード引落\","
                + "\"suggested_transfer_walletable_id\":3,\"suggested_transfer_walletable_name\":\"ユニオンカード\"}")
                .getAsJsonObject());
        openTxns();
        assertTrue(host.screen(), host.screen().contains("旅費交通費"));
        assertTrue(host.screen(), host.screen().contains("ユニオンカード"));

        // Suggested rows need no picking: reconcile is pressed directly.
        row("ジェイアール").findViewById(R.id.reconcile_button).performClick();
        host.pass(1500);
        // The transfer row is located by its formatted amount text.
        row("￥20,000").findViewById(R.id.reconcile_button).performClick();
        host.pass(1500);

        assertEquals(202, stored("deals", txn(deal).get("deal_id").getAsString()).getAsJsonArray("details")
                .get(0).getAsJsonObject().get("account_item_id").getAsInt());
        // A transfer is recorded as processed "transfer" with a transfer object naming the target
        // account and amount.
        assertEquals("transfer", txn(transfer).get("processed").getAsString());
        JsonObject moved = txn(transfer).getAsJsonObject("transfer");
        assertEquals("ユニオンカード", moved.get("walletable_to").getAsString());
        assertEquals(20000, moved.get("transfer_amount").getAsLong());
    }

    @Test
    public void withPrivateSettlementTheOtherButtonSettlesPrivately() throws Exception {
        int txn = StubServer.addRecord("10", "wallet_txns", new JsonParser().parse("{\"walletable_id\":3,"
                + "\"entry_side_str\":\"expense\",\"days_ago\":1,\"amount\":980,\"description\":\"ショクヒン\"}").getAsJsonObject());
        Activity txns = openTxns();
        // Here the other button books a deal, so an account item is picked first.
        pickAccountItem(txns, "ショクヒン", "事業主貸");
        row("ショクヒン").findViewById(R.id.ignore_button).performClick();
        host.pass(1500);
        // With private settlement on, that button marks the transaction "private_reconcile" and
        // stores a deal for it.
        assertEquals("private_reconcile", txn(txn).get("processed").getAsString());
        assertEquals(204, stored("deals", txn(txn).get("deal_id").getAsString()).getAsJsonArray("details")
                .get(0).getAsJsonObject().get("account_item_id").getAsInt());
    }

    @Test
    public void withoutPrivateSettlementTheOtherButtonIgnores() throws Exception {
        int txn = StubServer.addRecord("10", "wallet_txns", new JsonParser().parse("{\"walletable_id\":3,"
                + "\"entry_side_str\":\"expense\",\"days_ago\":1,\"amount\":120,\"description\":\"テスウリョウ\"}").getAsJsonObject());
        // Turns private settlement off for company 10; the finally block turns it back on for the
        // other tests.
        api("PUT", "/api/p/companies/10/update_private_settlement.json",
                new JsonParser().parse("{\"private_settlement\":0}").getAsJsonObject());
        try {
            // no account item is needed: ignoring books nothing
            openTxns();
            row("テスウリョウ").findViewById(R.id.ignore_button).performClick();
            host.pass(1500);
            assertEquals("ignore", txn(txn).get("processed").getAsString());
            // Ignoring books no deal, so the transaction gets no deal_id.
            assertFalse(txn(txn).has("deal_id"));
        } finally {
            api("PUT", "/api/p/companies/10/update_private_settlement.json",
                    new JsonParser().parse("{\"private_settlement\":1}").getAsJsonObject());
        }
    }

    @Test
    public void accountsAreListedAndOneShowsItsLogAndSyncsNow() throws Exception {
        openAccount("みずなみ銀行");
        assertTrue(host.screen(), host.screen().contains("￥1,200,000"));
        // A healthy account hides the alert.
        assertEquals(View.GONE, view(R.id.alert_view).getVisibility());
        click(R.id.setting_sync_button);
        host.pass(1500);
        // Record index 1 of the walletables is the account opened here; the manual sync adds
        // exactly one log entry.
        assertEquals(1, StubServer.records("10", "walletables").get(1).getAsJsonArray("sync_logs").size());

        // Back to the list and into the same account again, so the log is reloaded from the
        // server.
        host.current().onBackPressed();
        back(accounts);
        clickText("みずなみ銀行");
        host.follow(3000);
        host.pass(1500);
        assertTrue(host.screen(), host.screen().contains("手動同期"));
    }

    @Test
    public void anAccountIsDeletedAfterConfirmingButCashCannotBe() throws Exception {
        // Creates a card through the API; the id in the response is used to check that the record
        // is gone after deletion.
        JsonObject card = api("POST", "/api/p/walletables.json", new JsonParser().parse(
                "{\"walletable_type\":\"CreditCard\",\"sync_type\":\"no_sync\",\"credit_card\":{\"bank_id\":12}}").getAsJsonObject());
        Activity account = openAccount("セゾナカード");
        assertTrue(menuEnabled(R.id.action_delete));
        menu(R.id.action_delete);
        dialogButton(Dialog.BUTTON_POSITIVE);
        host.pass(1500);
        assertTrue(account.isFinishing());
        assertNull(stored("walletables", card.get("id").getAsString()));

        back(accounts);
        // The cash account opens with delete disabled.
        clickText("現金");
        host.follow(3000);
        host.pass(1000);
        assertFalse(menuEnabled(R.id.action_delete));
    }

    @Test
    public void anUnsetAccountOpensItsSetupPageWhichClosesOnTheWayHome() throws Exception {
        Activity account = openAccount("ユニオンカード");
        click(R.id.setting_sync_button);
        Activity setup = host.follow(3000);
        assertEquals(SettingWalletableActivity.class, setup.getClass());
        WebView web = webView(setup.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The setup page loads through an auth-cookie URL that carries the access token and a
        // redirect_to parameter.
        assertTrue(url, url.startsWith("https://secure.ledger.example/api/p/auth_cookies/new?access_token="));
        // Takes everything after "redirect_to=" (12 characters) and URL-decodes it, so the check
        // assumes redirect_to is the last parameter.
        assertEquals("/credit_card/walletables/3/edit", URLDecoder.decode(url.substring(url.indexOf("redirect_to=") + 12), "UTF-8"));

        // A link within the setup page's own host keeps the screen open.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://secure.ledger.example/credit_card/walletables/3/edit");
        assertFalse(setup.isFinishing());
        // the page's 完了 link leads to the web app's home: the screen closes and the account reloads
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://secure.service.example/");
        assertTrue(setup.isFinishing());
        back(account);
        assertEquals(WalletableActivity.class, host.current().getClass());
    }

    @Test
    public void anAccountInTroubleShowsAnAlertThatOpensTroubleshooting() throws Exception {
        // An account seeded with sync_status 2 and a label; its returned id must appear in the
        // troubleshooting path.
        int broken = StubServer.addRecord("10", "walletables", new JsonParser().parse("{\"name\":\"さくらば銀行\","
                + "\"type\":\"bank_account\",\"bank_id\":3,\"sync_status\":2,\"sync_support\":true,\"login_label\":\"\","
                + "\"deletable\":true,\"sync_status_label\":\"再ログインが必要です\",\"updated_at\":\"\","
                + "\"auto_sync\":false,\"last_balance\":0}").getAsJsonObject());
        openAccount("さくらば銀行");
        assertTrue(host.screen(), host.screen().contains("再ログインが必要です"));
        click(R.id.alert_view);
        Activity page = host.follow(3000);
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The URL is decoded before the check because the path may arrive encoded.
        assertTrue(url, URLDecoder.decode(url, "UTF-8").endsWith("/bank_account/walletables/" + broken + "/troubleshooting"));
    }

    @Test
    public void anAccountIsAddedBySearchingBanksAndPickingTheLogin() throws Exception {
        signIn();
        click(R.id.create_walletables);
        Activity search = host.follow(3000);
        assertEquals(WalletablesSearchActivity.class, search.getClass());
        host.pass(1000);
        assertTrue("major banks first", host.screen().contains("みずなみ銀行"));
        searchFor("ひまわり");
        assertTrue(host.screen(), host.screen().contains("ひまわり信用金庫"));
        assertFalse(host.screen(), host.screen().contains("みずなみ銀行"));

        searchFor("みずなみ");
        clickText("みずなみ銀行");
        host.pass(1000);
        // Picks the login kind offered for the bank and confirms, which creates the account and
        // opens it.
        clickText("法人");
        dialogButton(Dialog.BUTTON_POSITIVE);
        Activity created = host.follow(3000);
        assertEquals(WalletableActivity.class, created.getClass());
        // The newest walletable record is the one just created.
        JsonObject stored = last("walletables");
        assertEquals(2, stored.get("bank_id").getAsInt());
        assertEquals("bank_account", stored.get("type").getAsString());
    }

    @Test
    public void textChangedQuicklyInTheBankSearchListsBanksForTheLastText() throws Exception {
        signIn();
        click(R.id.create_walletables);
        assertEquals(WalletablesSearchActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        SearchView search = (SearchView) toolbarMenu().findItem(R.id.walletables_search_fragment_request_menu).getActionView();
        // the user starts typing さくら, then changes the text to ひまわり before the first search runs
        search.setQuery("さくら", false);
        search.setQuery("ひまわり", false);
        // One pass after both changes: only the results for the second text may show.
        host.pass(1500);
        assertTrue(host.screen(), host.screen().contains("ひまわり信用金庫"));
        assertFalse(host.screen(), host.screen().contains("さくらば銀行"));

        // An empty query lists banks again, both of the ones checked above among them.
        searchFor("");
        assertTrue(host.screen(), host.screen().contains("みずなみ銀行"));
        assertTrue(host.screen(), host.screen().contains("さくらば銀行"));
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h1600dp")
    public void onATabletTheAccountScreensOpenToo() throws Exception {
        Activity account = openAccount("ユニオンカード");
        click(R.id.setting_sync_button);
        Activity setup = host.follow(3000);
        assertEquals(SettingWalletableActivity.class, setup.getClass());
        assertTrue(shadowOf(webView(setup.getWindow().getDecorView())).getLastLoadedUrl().contains("auth_cookies"));
        setup.onBackPressed();
        back(account);
        account.onBackPressed();
        back(accounts);
        // From the accounts list, this menu action opens the bank search.
        click(R.id.action_create_deal);
        assertEquals(WalletablesSearchActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        assertTrue(host.screen(), host.screen().contains("さくらば銀行"));
    }

    // ---- steps of this area

    private Activity openTxns() throws Exception {
        signIn();
        // Drawer entry 2 opens the transactions list; the pass lets it load.
        drawer(2);
        Activity txns = host.follow(3000);
        assertEquals(WalletTxnsActivity.class, txns.getClass());
        host.pass(1500);
        return txns;
    }

    private void pickAccountItem(Activity txns, String row, String accountItem) throws Exception {
        row(row).findViewById(R.id.account_item_name).performClick();
        // Tapping a row's account item opens the picker; back(txns) then returns to the list after
        // a choice.
        assertEquals(AccountItemSelectablesActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        clickText(accountItem);
        back(txns);
    }

    /** The accounts list, from the drawer. */
    private Activity accounts;

    private Activity openAccount(String name) throws Exception {
        signIn();
        drawer(3);
        accounts = host.follow(3000);
        assertEquals(WalletablesActivity.class, accounts.getClass());
        host.pass(1000);
        clickText(name);
        Activity account = host.follow(3000);
        assertEquals(WalletableActivity.class, account.getClass());
        host.pass(1500);
        return account;
    }

    private void searchFor(String keyword) throws InterruptedException {
        // The query is changed without submitting, and the pass gives the search time to finish.
        SearchView search = (SearchView) toolbarMenu().findItem(R.id.walletables_search_fragment_request_menu).getActionView();
        search.setQuery(keyword, false);
        host.pass(1500);
    }

    private static JsonObject txn(int id) {
        // Looks up a transaction by its id, written as a string key.
        return stored("wallet_txns", Integer.toString(id));
    }

    private static boolean processed(int id) {
        // A transaction has a "processed" key only once it has been handled.
        return txn(id).has("processed");
    }

    /** The row of the transactions list that shows the text. */
    private View row(String text) {
        // Only rows currently laid out as children of the ListView are searched. A row scrolled
        // out of view is not found and ends in an AssertionError that prints the screen.
        ListView list = (ListView) view(R.id.wallet_txns_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with '" + text + "' on\n" + host.screen());
    }

    /**
     * True for any TextView in the tree whose text contains the string; an empty string matches
     * the first TextView.
     */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static WebView webView(View v) {
        // First WebView found depth-first, root included; null when none is present.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
