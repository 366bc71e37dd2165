/*
 * Drives the partner screens reached from settings. It covers adding a partner with an address,
 * editing and deleting one, the required name, the delete rule for a partner in use, picking one
 * into a document form, and the tablet fragments. Partners are seeded through the server API and
 * read back from the stub server's records for company "10", so tests check both screen and stored
 * JSON. Navigation goes through an InvoiceJobsTest.Screens built around each test's host. Its next
 * and back return the screen that was reached.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreatePartnerActivity;
import jp.co.eltafen.eltafen.activities.PartnersActivity;
import jp.co.eltafen.eltafen.activities.SettingsActivity;
import jp.co.eltafen.eltafen.fragments.CreatePartnerFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PartnerTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PartnersTabletFragment;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partners: the list from settings, adding, editing, deleting, picking one for a document. */
public class PartnerJobsTest extends JobTest {
    /**
     * Rebuilt before each test because it wraps that test's host.
     */
    private InvoiceJobsTest.Screens screens;

    @Before
    public void startScreens() {
        screens = new InvoiceJobsTest.Screens(host);
    }

    @Test
    public void aPartnerIsAddedWithItsAddressAndPrefecture() throws Exception {
        signIn();
        openPartners();
        assertTrue(host.screen(), host.screen().contains("株式会社サンプル"));

        screens.click(R.id.fab);
        assertEquals(CreatePartnerActivity.class, screens.next().getClass());
        type(R.id.partner_form_name, "大阪商事");
        type(R.id.partner_form_long_name, "株式会社大阪商事");
        type(R.id.address_form_zipcode, "5300001");
        // Picker position 26 shows the prefecture stored below as code 27, so positions run one
        // below the prefecture codes.
        screens.pick(R.id.address_form_prefecture, 26);
        assertEquals("大阪府", screens.text(R.id.address_form_prefecture));
        type(R.id.address_form_street1, "大阪市北区梅田1-1");
        // Registers by firing the menu entry through the activity's shadow.
        shadowOf(host.current()).clickMenuItem(R.id.menu_post_register);
        screens.back();

        // Reads the saved partner from the stub server rather than from the screen.
        JsonObject saved = byName("大阪商事");
        assertEquals("株式会社大阪商事", saved.get("long_name").getAsString());
        assertEquals(27, saved.getAsJsonObject("address").get("prefecture_code").getAsInt());
        assertEquals("5300001", saved.getAsJsonObject("address").get("zipcode").getAsString());
        // the list reloads on its return
        assertTrue(host.screen(), host.screen().contains("大阪商事"));
    }

    @Test
    public void aPartnerIsEditedAndDeleted() throws Exception {
        // Seeded with prefecture code 26, which the detail screen must show by name.
        int id = partner("京都物産", 26);
        signIn();
        openPartners();
        openPartner("京都物産");
        assertTrue(host.screen(), host.screen().contains("京都府"));

        shadowOf(host.current()).clickMenuItem(R.id.action_menu_edit);
        screens.next();
        assertEquals("京都府", screens.text(R.id.address_form_prefecture));
        type(R.id.partner_form_name, "京都物産本店");
        // Position 24 is saved as code 25, the same one-below offset as when adding.
        screens.pick(R.id.address_form_prefecture, 24);
        shadowOf(host.current()).clickMenuItem(R.id.menu_post_register);
        screens.back();
        JsonObject edited = InvoiceJobsTest.record("partners", id);
        assertEquals("京都物産本店", edited.get("name").getAsString());
        assertEquals(25, edited.getAsJsonObject("address").get("prefecture_code").getAsInt());

        shadowOf(host.current()).clickMenuItem(R.id.action_menu_delete);
        screens.confirm();
        host.pass(1000);
        // Deletion is checked by the id being absent from every stored partner, not by a count.
        for (JsonObject left : StubServer.records("10", "partners")) {
            assertTrue(left.get("id").getAsInt() != id);
        }
        // Back leaves the detail screen; the list that screens.back returns to must have reloaded
        // without the partner.
        host.current().onBackPressed();
        screens.back();
        assertFalse(host.screen(), host.screen().contains("京都物産"));
    }

    @Test
    public void aPartnerIsPickedForADocument() throws Exception {
        // A second partner, so the form's partner field can be switched away from the first.
        partner("神戸工房", 28);
        signIn();
        ((ListView) view(R.id.drawer_list_view)).performItemClick(null, 4, 4);
        screens.next();
        // The create action shows a dialog listing choices; the test takes its first row.
        screens.click(R.id.action_create_deal);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).getChildAt(0).performClick();
        screens.next();
        // The form is reached through the partner list; picking the seed partner returns to the
        // form showing it.
        openPartner("株式会社サンプル");
        assertTrue(host.screen(), host.screen().contains("株式会社サンプル"));

        // another partner, from the form's partner field
        screens.click(R.id.partner_name_input);
        // The partner field reopens the same list activity, this time in its picking role.
        assertEquals(PartnersActivity.class, screens.next().getClass());
        openPartner("神戸工房");
        assertEquals("神戸工房", screens.text(R.id.partner_name_input));
    }

    @Test
    public void aPartnerNeedsANameAndOneInUseCannotBeDeleted() throws Exception {
        // Seeded without any document, so its delete stays available.
        partner("奈良書店", 29);
        // a quotation for the seed's partner
        InvoiceJobsTest.document("quotation", "sent", 1000, 1, 10);
        signIn();
        openPartners();

        screens.click(R.id.fab);
        screens.next();
        type(R.id.partner_form_long_name, "名前のない会社");
        // A long name alone leaves register disabled; the short name is the required field.
        assertFalse(menuItem(R.id.menu_post_register).isEnabled());
        type(R.id.partner_form_name, "名前のある会社");
        assertTrue(menuItem(R.id.menu_post_register).isEnabled());
        // Backing out of the filled form is followed by a confirmation before the list comes back.
        host.current().onBackPressed();
        screens.confirm();
        screens.back();

        // a partner with a document keeps it: delete is greyed out
        openPartner("株式会社サンプル");
        assertFalse(menuItem(R.id.action_menu_delete).isEnabled());
        // The detail screen is closed with finish, and the list brought back before the next
        // partner is opened.
        host.current().finish();
        screens.back();
        openPartner("奈良書店");
        assertTrue(menuItem(R.id.action_menu_delete).isEnabled());
    }

    /**
     * With sw600dp each activity hosts a tablet fragment; assertForm checks the content fragment
     * of the current screen.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletThePartnerFormsOpen() throws Exception {
        signIn();
        openPartners();
        assertForm(PartnersTabletFragment.class);
        openPartner("株式会社サンプル");
        assertForm(PartnerTabletFragment.class);
        assertTrue(host.screen(), host.screen().contains("東京都"));
        shadowOf(host.current()).clickMenuItem(R.id.action_menu_edit);
        screens.next();
        assertForm(CreatePartnerFragment.class);
        assertEquals("東京都", screens.text(R.id.address_form_prefecture));
    }

    // ----

    /** From home: the drawer's settings, then its partners entry. */
    private void openPartners() throws Exception {
        ((ListView) view(R.id.drawer_list_view)).performItemClick(null, 6, 6);
        assertEquals(SettingsActivity.class, screens.next().getClass());
        screens.click(R.id.partners);
        assertEquals(PartnersActivity.class, screens.next().getClass());
    }

    /** Taps the partner's row in the list on screen. */
    private Activity openPartner(String name) throws Exception {
        // Rows are matched on the Partner model's name, so the list's adapter items must be
        // Partner objects.
        ListView list = (ListView) view(R.id.partners_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((Partner) list.getItemAtPosition(i)).getName())) {
                // A null view still makes the list call its item listener for position i.
                list.performItemClick(null, i, i);
                host.pass(300);
                // picking returns to the form; showing opens the partner's screen
                return host.current().isFinishing() ? screens.back() : screens.next();
            }
        }
        // Fails with the name instead of returning null when no row matches.
        throw new AssertionError(name + " is not listed");
    }

    /** An entry of the menu in the screen's tool bar. */
    private MenuItem menuItem(int id) {
        return ((Toolbar) view(R.id.toolbar)).getMenu().findItem(id);
    }

    private void assertForm(Class<?> form) {
        // Compares exact classes, so a subclass of the expected fragment would fail.
        assertEquals(form, ActivityUtils.getContentFragment((android.support.v7.app.AppCompatActivity) host.current()).getClass());
    }

    /** A partner made elsewhere (the web app) through the server's API. */
    private static int partner(String name, int prefecture) throws Exception {
        JsonObject address = new JsonObject();
        // Zipcode and street are fixed; only the name and prefecture code vary per partner.
        address.addProperty("zipcode", "6000000");
        address.addProperty("prefecture_code", prefecture);
        address.addProperty("street_name1", "中央1-1");
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.add("address", address);
        // Returns the server-assigned id, used later to find the record after an edit or delete.
        return api("POST", "/api/p/partners.json", body).get("id").getAsInt();
    }

    private static JsonObject byName(String name) {
        // Exact-name search over the company's stored partners; throwing makes a missing save fail
        // with the name in its message.
        for (JsonObject p : StubServer.records("10", "partners")) {
            if (name.equals(p.get("name").getAsString())) {
                return p;
            }
        }
        throw new AssertionError(name + " is not on the server");
    }
}
