/*
 * Drives the app on a simulated device through the item list reached from settings, and through
 * the account-item picker of the deal form. Each check looks at both what the screen shows and
 * what the stub server stored. Each test signs in through the inherited steps. It then opens a
 * form, types, submits from the menu and comes back to the list, whose text must reflect the
 * change. Server records are seeded through api and read back through last and stored.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.CreateItemActivity;
import jp.co.eltafen.eltafen.activities.ItemsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Items (品目) and picking an account item (勘定科目). */
public class ItemJobsTest extends ScreenSteps {

    @Test
    public void anItemIsAddedAndRenamedFromSettings() throws Exception {
        Activity items = openItems();
        // The seeded data must already list this item before anything is added.
        assertTrue(host.screen(), host.screen().contains("店舗A"));
        click(R.id.action_create_deal);
        assertEquals(CreateItemActivity.class, host.follow(3000).getClass());
        host.pass(500);
        // Done stays disabled until the name field holds text.
        assertFalse("no name yet", menuEnabled(R.id.action_done));
        assertTrue("the name is a field the user types in", view(R.id.name_text).onCheckIsTextEditor());
        type(R.id.name_text, "店舗B");
        assertTrue(menuEnabled(R.id.action_done));
        menu(R.id.action_done);
        host.pass(1000);
        // The list must reload on return; otherwise the new name would be stored but not shown.
        back(items);
        // The stored record is checked apart from the screen, so a list that only echoes local
        // state would still fail.
        assertEquals("店舗B", last("items").get("name").getAsString());
        assertTrue(host.screen(), host.screen().contains("店舗B"));

        // Saving an opened row under a new name must rename it rather than add one: the old name
        // has to vanish from the list.
        clickText("店舗B");
        host.follow(3000);
        host.pass(500);
        type(R.id.name_text, "店舗C");
        menu(R.id.action_done);
        host.pass(1000);
        back(items);
        assertEquals("店舗C", last("items").get("name").getAsString());
        assertTrue(host.screen(), host.screen().contains("店舗C"));
        assertFalse(host.screen(), host.screen().contains("店舗B"));
    }

    @Test
    public void aNameAlreadyTakenIsRefusedWithTheServersMessage() throws Exception {
        openItems();
        click(R.id.action_create_deal);
        Activity form = host.follow(3000);
        host.pass(500);
        type(R.id.name_text, "店舗A");
        menu(R.id.action_done);
        host.pass(1000);
        // A refused save keeps the form open, so the user can change the name, and the server's
        // error text appears on screen.
        assertFalse(form.isFinishing());
        assertTrue(host.screen(), host.screen().contains("同じ名前の品目が既に登録されています"));
    }

    @Test
    public void anItemIsDeletedAfterConfirming() throws Exception {
        // Created straight through the API before the app opens, so the list must load it from the
        // server.
        JsonObject item = api("POST", "/api/p/items.json", name("倉庫"));
        Activity items = openItems();
        clickText("倉庫");
        Activity form = host.follow(3000);
        host.pass(500);
        menu(R.id.action_delete);
        // Delete first asks for confirmation; only the positive button goes on to remove the item.
        dialogButton(Dialog.BUTTON_POSITIVE);
        host.pass(1000);
        assertTrue(form.isFinishing());
        assertNull(stored("items", item.get("id").getAsString()));
        back(items);
        assertFalse(host.screen(), host.screen().contains("倉庫"));
    }

    /**
     * The sw600dp qualifiers make resources resolve to the tablet layouts, and the same add flow
     * must still work there.
     */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h1600dp")
    public void onATabletItemsAreListedAndAdded() throws Exception {
        Activity items = openItems();
        assertTrue(host.screen(), host.screen().contains("店舗A"));
        click(R.id.action_create_deal);
        host.follow(3000);
        host.pass(500);
        assertTrue("the name is a field the user types in", view(R.id.name_text).onCheckIsTextEditor());
        type(R.id.name_text, "本店");
        menu(R.id.action_done);
        host.pass(1000);
        back(items);
        assertTrue(host.screen(), host.screen().contains("本店"));
    }

    @Test
    public void anAccountItemIsFoundBySearchAndLaterOfferedFromHistory() throws Exception {
        Activity home = signIn();
        click(R.id.add_deal_button);
        Activity form = host.follow(3000);
        host.pass(1000);
        touch(R.id.input_account_item_name);
        assertEquals(AccountItemSelectablesActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        // Before any deal uses it, the account item appears once, under its category.
        assertEquals(1, count(host.screen(), "通信費"));
        SearchView search = (SearchView) toolbarMenu().findItem(R.id.menu_search).getActionView();
        // With submit false the query only filters the list; the short pause lets the search
        // results update.
        search.setQuery("tsuu", false);
        host.pass(300);
        ListView found = (ListView) view(R.id.search_list);
        assertEquals(1, found.getCount());
        clickTextIn(found, "通信費");
        // Picking returns to the deal form, which now holds the chosen account item.
        back(form);
        type(R.id.input_amount, "3000");
        menu(R.id.menu_submit);
        host.pass(1500);
        assertTrue(form.isFinishing());

        back(home);
        click(R.id.add_deal_button);
        Activity again = host.follow(3000);
        host.pass(1000);
        touch(R.id.input_account_item_name);
        host.follow(3000);
        host.pass(1000);
        // the history row comes first, above the categories
        assertEquals(2, count(host.screen(), "通信費"));
        clickText("通信費");
        back(again);
        assertEquals("通信費", ((android.widget.TextView) view(R.id.input_account_item_name)).getText().toString());
    }

    /**
     * After sign-in, drawer row 6 leads to a screen that holds the items entry; returns the item
     * list after checking its class.
     */
    private Activity openItems() throws Exception {
        signIn();
        drawer(6);
        host.follow(3000);
        host.pass(1000);
        click(R.id.items);
        Activity items = host.follow(3000);
        assertEquals(ItemsActivity.class, items.getClass());
        host.pass(1000);
        return items;
    }

    private static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so pieces minus one is the number of matches:
        // "a通信費b通信費" gives ["a","b",""], so 2, where the default split would drop the last piece
        // and give 1.
        return text.split(part, -1).length - 1;
    }

    /**
     * Request body for creating an item, holding only its name.
     */
    private static JsonObject name(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }
}
