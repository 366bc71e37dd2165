/*
 * Drives the deal screens end to end under Robolectric: each test signs in, taps and types its way
 * through the activities as a user would, then checks what the stub server stored or what the
 * screen shows. DealJobsTest holds the scenarios and a few deal-specific steps. ScreenSteps
 * supplies the generic gestures: finding views by their text, clicking menu items and dialog
 * buttons, and picking from popups and the date picker. Deals are seeded through api calls before
 * signing in, and results are read back with last and stored. A child screen must finish and be
 * handed back with back(below) before the screen under it is used again.
 */
package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.CreatePaymentActivity;
import jp.co.eltafen.eltafen.activities.DealActivity;
import jp.co.eltafen.eltafen.activities.DealsActivity;
import jp.co.eltafen.eltafen.activities.EditDealActivity;
import jp.co.eltafen.eltafen.activities.EditPaymentActivity;
import jp.co.eltafen.eltafen.activities.ItemsActivity;
import jp.co.eltafen.eltafen.activities.PartnersActivity;
import jp.co.eltafen.eltafen.fragments.tablet.CreateDealTabletFragment;
import jp.co.eltafen.eltafen.host.AppHost;
import jp.co.eltafen.eltafen.host.JobTest;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deals and their payments, from the screens the user opens them on. */
public class DealJobsTest extends ScreenSteps {

    /**
     * Fills the phone form for a one-line expense. Each picker opens its own activity, which must
     * finish and be handed back with back(form) before the form is used again. The submit item
     * starts disabled and is enabled once account item, amount, wallet and partner are all set.
     */
    @Test
    public void anExpenseDealIsCreatedFromHome() throws Exception {
        signIn();
        click(R.id.add_deal_button);
        Activity form = host.follow(3000);
        assertEquals(CreateDealActivity.class, form.getClass());
        host.pass(1000);
        assertFalse("nothing typed yet", menuEnabled(R.id.menu_submit));

        touch(R.id.input_account_item_name);
        assertEquals(AccountItemSelectablesActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        clickText("消耗品費");
        back(form);
        type(R.id.input_amount, "1080");
        type(R.id.input_description, "コピー用紙");
        touch(R.id.input_walletable);
        pickInPopup("現金");
        touch(R.id.input_partner);
        assertEquals(PartnersActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        clickText("株式会社サンプル");
        back(form);
        assertTrue(menuEnabled(R.id.menu_submit));
        menu(R.id.menu_submit);
        host.pass(1500);

        // The stored body should carry today's date as the default issue date, partner 1 and
        // account item 201 for the picked rows, the typed amount and description in the first
        // detail, and the picked wallet's name in the first payment.
        JsonObject deal = last("deals");
        assertEquals("expense", deal.get("type").getAsString());
        assertEquals(LocalDate.now().toString(), deal.get("issue_date").getAsString());
        assertEquals(1, deal.get("partner_id").getAsInt());
        JsonObject line = deal.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(201, line.get("account_item_id").getAsInt());
        assertEquals(1080, line.get("amount").getAsLong());
        assertEquals("コピー用紙", line.get("description").getAsString());
        JsonObject payment = deal.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("現金", payment.get("walletable_name").getAsString());
        // On success the form finishes and returns the created Deal under the "deal" extra, and
        // its id must equal the id the server assigned.
        assertTrue(form.isFinishing());
        assertEquals(deal.get("id").getAsString(),
                ((Deal) shadowOf(form).getResultIntent().getSerializableExtra("deal")).getId());
    }

    /**
     * At these tablet qualifiers the create form hosts CreateDealTabletFragment. The kind and date
     * come from a popup and the date picker, and the lines are edited in detailed mode.
     */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h1600dp")
    public void anIncomeDealWithSeveralLinesIsCreatedOnATablet() throws Exception {
        signIn();
        click(R.id.add_deal_button);
        FragmentActivity form = (FragmentActivity) host.follow(3000);
        host.pass(1000);
        assertTrue(ActivityUtils.getContentFragment((android.support.v7.app.AppCompatActivity) form) instanceof CreateDealTabletFragment);

        touch(R.id.input_code);
        pickInPopup("収入");
        touch(R.id.input_issue_date);
        pickDate(form, LocalDate.now().withDayOfMonth(1));
        click(R.id.switch_to_detailed_mode);
        // dealLine reads the row views as they are laid out at that moment, so it is called again
        // after each return from a picker instead of reusing the earlier view.
        View first = dealLine(0);
        touch(first.findViewById(R.id.account_item_name_input));
        host.follow(3000);
        host.pass(1000);
        clickText("売上高");
        back(form);
        first = dealLine(0);
        ((TextView) first.findViewById(R.id.amount_input)).setText("10800");
        ((TextView) first.findViewById(R.id.description_input)).setText("商品A");
        touch(first.findViewById(R.id.item_input));
        assertEquals(ItemsActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        clickText("店舗A");
        back(form);

        // A second line is added. It gets its own account item and amount while the first line
        // keeps its values.
        click(R.id.add_more_deal_lines_button);
        View second = dealLine(1);
        touch(second.findViewById(R.id.account_item_name_input));
        host.follow(3000);
        host.pass(1000);
        clickText("雑収入");
        back(form);
        ((TextView) dealLine(1).findViewById(R.id.amount_input)).setText("500");
        host.pass(300);
        // The total is worked through the lines: 10800 on the first plus 500 on the second gives
        // 11300.
        assertEquals("11300", ((TextView) view(R.id.input_total_amount)).getText().toString());
        // last: any redraw of the lines puts each line's tax back to its account item's
        touch(dealLine(0).findViewById(R.id.tax_name_input));
        // The tax is picked right before submitting, following the note above. The stored first
        // line should then hold tax_code 21 together with account item 101 and item 1.
        pickInPopup("課税売上8%");
        menu(R.id.menu_submit);
        host.pass(1500);

        JsonObject deal = last("deals");
        assertEquals("income", deal.get("type").getAsString());
        // The issue date must be the first of the month picked in the date picker, not today.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), deal.get("issue_date").getAsString());
        JsonArray lines = deal.getAsJsonArray("details");
        assertEquals(2, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals(101, line.get("account_item_id").getAsInt());
        assertEquals(21, line.get("tax_code").getAsInt());
        assertEquals(1, line.get("item_id").getAsInt());
        assertEquals("商品A", line.get("description").getAsString());
        assertEquals(102, lines.get(1).getAsJsonObject().get("account_item_id").getAsInt());
        assertTrue(form.isFinishing());
    }

    /**
     * Switching to detailed mode and removing its only line returns the form to single-line mode.
     * The amount and description inputs must reappear, and what is typed into them must reach the
     * stored first detail.
     */
    @Test
    public void removingTheLastLineBringsBackTheDescriptionInput() throws Exception {
        signIn();
        click(R.id.add_deal_button);
        Activity form = host.follow(3000);
        host.pass(1000);
        click(R.id.switch_to_detailed_mode);
        dealLine(0).findViewById(R.id.remove_deal_line_button).performClick();
        host.pass(300);
        assertTrue("back in single-line mode", view(R.id.input_amount).isShown());
        assertTrue("description can be typed", view(R.id.input_description).isShown());

        type(R.id.input_description, "名刺印刷");
        touch(R.id.input_account_item_name);
        host.follow(3000);
        host.pass(1000);
        clickText("消耗品費");
        back(form);
        type(R.id.input_amount, "3240");
        menu(R.id.menu_submit);
        host.pass(1500);

        JsonObject line = last("deals").getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(3240, line.get("amount").getAsLong());
        assertEquals("名刺印刷", line.get("description").getAsString());
    }

    /**
     * In detailed mode the submit item follows each line's amount: 1080 enables it, and an empty
     * amount disables it again.
     */
    @Test
    public void clearingALinesAmountDisablesSaving() throws Exception {
        signIn();
        click(R.id.add_deal_button);
        Activity form = host.follow(3000);
        host.pass(1000);
        click(R.id.switch_to_detailed_mode);
        touch(dealLine(0).findViewById(R.id.account_item_name_input));
        host.follow(3000);
        host.pass(1000);
        clickText("消耗品費");
        back(form);
        ((TextView) dealLine(0).findViewById(R.id.amount_input)).setText("1080");
        host.pass(300);
        assertTrue(menuEnabled(R.id.menu_submit));

        ((TextView) dealLine(0).findViewById(R.id.amount_input)).setText("");
        host.pass(300);
        assertFalse("the line has no amount", menuEnabled(R.id.menu_submit));
    }

    /**
     * Seeds 21 expenses two months back, all inside that month, because i % 20 gives day offsets 0
     * to 19 from the first (i = 20 gives 0, i = 21 gives 1). Their amounts are 100 × i. One more
     * expense of 777 goes a month earlier.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dealsAreListedByMonthAndPaged() throws Exception {
        LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(2);
        for (int i = 1; i <= 21; i++) {
            api("POST", "/api/p/deals/standard.json", expense(month.plusDays(i % 20), 100 * i));
        }
        api("POST", "/api/p/deals/standard.json", expense(month.minusMonths(1), 777));
        signIn();
        drawer(1);
        assertEquals(DealsActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        // Two taps on the left arrow move from the month the list opens on back to the seeded
        // month. The label reads the year, 年, the unpadded month number and 月.
        click(R.id.left_arrow);
        click(R.id.left_arrow);
        host.pass(1000);
        assertEquals(month.getYear() + "年" + month.getMonthOfYear() + "月",
                ((TextView) view(R.id.label_month)).getText().toString());
        ListView list = (ListView) view(R.id.deal_list);
        // Only 20 of the 21 deals are in the adapter at first. Selecting the last row makes the
        // list load the rest, giving 21.
        assertEquals(20, deals(list));

        list.setSelection(list.getCount() - 1);
        host.pass(1500);
        assertEquals(21, deals(list));

        // One more month back holds only the 777 deal.
        click(R.id.left_arrow);
        host.pass(1500);
        assertEquals(1, deals(list));
        assertTrue(host.screen(), host.screen().contains("777"));
    }

    /**
     * The two arrow clicks go back to back with no host.pass between them, so the second month
     * change starts before the app has reacted to the first. Only the later month's single deal
     * may be listed. Amounts show with grouping, so 2468 appears as 2,468.
     */
    @Test
    public void tappingTheMonthArrowTwiceQuicklyShowsOnlyTheLastMonthsDeals() throws Exception {
        // months ahead: the other cases' deals sit in this month and the ones before
        LocalDate nextMonth = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        // Each month gets one deal on its fifth day, so the two amounts tell the months apart on
        // screen.
        LocalDate month = nextMonth.plusMonths(1);
        api("POST", "/api/p/deals/standard.json", expense(nextMonth.plusDays(4), 1357));
        api("POST", "/api/p/deals/standard.json", expense(month.plusDays(4), 2468));
        signIn();
        drawer(1);
        host.follow(3000);
        host.pass(1000);
        view(R.id.right_arrow).performClick();
        view(R.id.right_arrow).performClick();
        host.pass(1500);
        assertEquals(month.getYear() + "年" + month.getMonthOfYear() + "月",
                ((TextView) view(R.id.label_month)).getText().toString());
        assertEquals(1, deals((ListView) view(R.id.deal_list)));
        assertTrue(host.screen(), host.screen().contains("2,468"));
        assertFalse(host.screen(), host.screen().contains("1,357"));
    }

    /**
     * Seeds a two-line expense of 1000 + 300 = 1300, which the list shows as 1,300. The second
     * line uses account item 202, and the detail screen is expected to show 旅費交通費 while that line
     * exists.
     */
    @Test
    public void aDealIsOpenedFromTheListAndEditedDroppingALine() throws Exception {
        JsonObject body = expense(LocalDate.now(), 1000);
        JsonObject second = new JsonObject();
        second.addProperty("account_item_id", 202);
        second.addProperty("amount", 300);
        second.addProperty("description", "タクシー");
        body.getAsJsonArray("details").add(second);
        String id = api("POST", "/api/p/deals/standard.json", body).getAsJsonObject("deal").get("id").getAsString();

        Activity deal = openFromTheList("1,300");
        assertTrue(host.screen(), host.screen().contains("旅費交通費"));
        menu(R.id.action_edit);
        Activity edit = host.follow(3000);
        assertEquals(EditDealActivity.class, edit.getClass());
        host.pass(1000);
        dealLine(1).findViewById(R.id.remove_deal_line_button).performClick();
        host.pass(300);
        ((TextView) dealLine(0).findViewById(R.id.amount_input)).setText("1200");
        host.pass(300);
        menu(R.id.action_save);
        host.pass(1500);
        back(deal);

        JsonArray lines = stored("deals", id).getAsJsonArray("details");
        assertEquals(1, lines.size());
        assertEquals(1200, lines.get(0).getAsJsonObject().get("amount").getAsLong());
        assertTrue(host.screen(), host.screen().contains("1,200"));
        assertFalse(host.screen(), host.screen().contains("旅費交通費"));
    }

    /**
     * Editing a one-line deal in place must keep the line's id, so the detail is updated rather
     * than replaced. Picking 事業主貸 should leave account item 204 with tax_code 0.
     */
    @Test
    public void aOneLineDealIsEditedInPlaceTakingTheNewAccountItemsTax() throws Exception {
        JsonObject created = api("POST", "/api/p/deals/standard.json", expense(LocalDate.now(), 3500)).getAsJsonObject("deal");
        String lineId = created.getAsJsonArray("details").get(0).getAsJsonObject().get("id").getAsString();
        Activity deal = openFromTheList("3,500");
        menu(R.id.action_edit);
        Activity edit = host.follow(3000);
        host.pass(1000);
        assertEquals("3500", ((TextView) view(R.id.input_amount)).getText().toString());
        touch(R.id.input_account_item_name);
        host.follow(3000);
        host.pass(1000);
        clickText("事業主貸");
        back(edit);
        type(R.id.input_amount, "3600");
        menu(R.id.action_save);
        host.pass(1500);
        back(deal);

        JsonObject line = stored("deals", created.get("id").getAsString()).getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(lineId, line.get("id").getAsString());
        assertEquals(204, line.get("account_item_id").getAsInt());
        assertEquals(0, line.get("tax_code").getAsInt());
        assertEquals(3600, line.get("amount").getAsLong());
        assertTrue(host.screen(), host.screen().contains("事業主貸"));
    }

    /**
     * Cancelling the confirm dialog must leave the record stored. Confirming removes it and
     * finishes the deal screen.
     */
    @Test
    public void aDealIsDeletedAfterConfirming() throws Exception {
        String id = api("POST", "/api/p/deals/standard.json", expense(LocalDate.now(), 4321))
                .getAsJsonObject("deal").get("id").getAsString();
        Activity deal = openFromTheList("4,321");
        menu(R.id.action_delete);
        dialogButton(Dialog.BUTTON_NEGATIVE);
        assertNotNull(stored("deals", id));

        menu(R.id.action_delete);
        dialogButton(Dialog.BUTTON_POSITIVE);
        host.pass(1500);
        assertTrue(deal.isFinishing());
        // No stored deal may still carry the deleted id.
        for (JsonObject o : StubServer.records("10", "deals")) {
            assertFalse(id.equals(o.get("id").getAsString()));
        }
    }

    /**
     * Payment flow on a 2000 deal. The create form starts at the unpaid amount, 2000. 2500 exceeds
     * it and disables saving, while 800 enables it. The deal screen then shows the remaining
     * 1,200.
     */
    @Test
    public void aPaymentIsRecordedEditedAndDeleted() throws Exception {
        String id = api("POST", "/api/p/deals/standard.json", expense(LocalDate.now(), 2000))
                .getAsJsonObject("deal").get("id").getAsString();
        Activity deal = openFromTheList("2,000");

        click(R.id.create_payment_button);
        assertEquals(CreatePaymentActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        assertEquals("2000", ((TextView) view(R.id.deal_form_payment_amount)).getText().toString());
        touch(R.id.deal_form_walletable);
        pickInPopup("みずなみ銀行");
        type(R.id.deal_form_payment_amount, "2500");
        assertFalse("more than the deal's amount", menuEnabled(R.id.menu_payment_save));
        type(R.id.deal_form_payment_amount, "800");
        assertTrue(menuEnabled(R.id.menu_payment_save));
        menu(R.id.menu_payment_save);
        host.pass(1500);
        back(deal);
        JsonArray payments = stored("deals", id).getAsJsonArray("payments");
        assertEquals(800, payments.get(0).getAsJsonObject().get("amount").getAsLong());
        assertTrue(host.screen(), host.screen().contains("1,200"));

        // Tapping the bank row opens the existing payment for editing. Paying the full 2000 hides
        // the create button (INVISIBLE), and deleting the payment makes it VISIBLE again.
        clickText("みずなみ銀行");
        assertEquals(EditPaymentActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        type(R.id.deal_form_payment_amount, "2000");
        menu(R.id.menu_payment_save);
        host.pass(1500);
        back(deal);
        assertEquals(2000, stored("deals", id).getAsJsonArray("payments").get(0).getAsJsonObject().get("amount").getAsLong());
        assertEquals(View.INVISIBLE, view(R.id.create_payment_button).getVisibility());

        clickText("みずなみ銀行");
        host.follow(3000);
        host.pass(1000);
        menu(R.id.action_delete);
        dialogButton(Dialog.BUTTON_POSITIVE);
        host.pass(1500);
        back(deal);
        assertEquals(0, stored("deals", id).getAsJsonArray("payments").size());
        assertEquals(View.VISIBLE, view(R.id.create_payment_button).getVisibility());
    }

    /**
     * On a wide landscape tablet the deal opens inside DealsActivity next to the list, so
     * host.current() stays the list screen and the delete happens there. Afterwards the record is
     * gone and its amount leaves the screen.
     */
    @Test
    @Config(qualifiers = "sw600dp-w1280dp-h800dp-land") // upright, a tablet's list leaves the amounts out
    public void onATabletADealOpensBesideTheListAndIsDeletedThere() throws Exception {
        String id = api("POST", "/api/p/deals/standard.json", expense(LocalDate.now(), 2468))
                .getAsJsonObject("deal").get("id").getAsString();
        signIn();
        drawer(1);
        Activity deals = host.follow(3000);
        host.pass(1500);
        clickTextWith("2,468");
        host.pass(1000);
        assertEquals(deals, host.current());
        assertTrue(host.screen(), host.screen().contains("消耗品費"));
        menu(R.id.action_delete);
        dialogButton(Dialog.BUTTON_POSITIVE);
        host.pass(1500);
        assertEquals(null, stored("deals", id));
        assertFalse(host.screen(), host.screen().contains("2,468"));
    }

    /**
     * An income deal is seeded by switching the expense body's type and giving its line account
     * item 101. Both its edit and delete items must be disabled.
     */
    @Test
    public void anIncomeDealCanNeitherBeEditedNorDeleted() throws Exception {
        JsonObject income = expense(LocalDate.now(), 5555);
        income.addProperty("type", "income");
        income.getAsJsonArray("details").get(0).getAsJsonObject().addProperty("account_item_id", 101);
        api("POST", "/api/p/deals/standard.json", income);
        openFromTheList("5,555");
        assertFalse(menuEnabled(R.id.action_edit));
        assertFalse(menuEnabled(R.id.action_delete));
    }

    /**
     * Pressing back on the create form raises a confirm dialog. The negative button keeps the form
     * open; the positive one finishes it.
     */
    @Test
    public void leavingTheFormAsksFirst() throws Exception {
        signIn();
        click(R.id.add_deal_button);
        Activity form = host.follow(3000);
        host.pass(1000);
        form.onBackPressed();
        dialogButton(Dialog.BUTTON_NEGATIVE);
        assertFalse(form.isFinishing());
        form.onBackPressed();
        dialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    /**
     * The deal is deleted through the API while its screen is open. The later delete from that
     * screen must fail, keep the screen open and show the server's message containing 見つかりません.
     */
    @Test
    public void aDealDeletedElsewhereMeanwhileShowsTheServersMessage() throws Exception {
        String id = api("POST", "/api/p/deals/standard.json", expense(LocalDate.now(), 6789))
                .getAsJsonObject("deal").get("id").getAsString();
        Activity deal = openFromTheList("6,789");
        api("DELETE", "/api/p/deals/" + id + ".json", null);
        menu(R.id.action_delete);
        dialogButton(Dialog.BUTTON_POSITIVE);
        host.pass(1500);
        assertFalse(deal.isFinishing());
        assertTrue(host.screen(), host.screen().contains("見つかりません"));
    }

    // ---- steps of this area

    /** Deals from the drawer; taps the row that shows the amount; returns the deal screen. */
    private Activity openFromTheList(String amount) throws Exception {
        signIn();
        drawer(1);
        host.follow(3000);
        host.pass(1500);
        // clickTextWith matches part of a text, so the amount may sit inside a longer label. The
        // first match in tree order wins.
        clickTextWith(amount);
        Activity deal = host.follow(3000);
        assertEquals(DealActivity.class, deal.getClass());
        host.pass(1000);
        return deal;
    }

    /**
     * Returns the view of one line in the form's line list, or null when that row is not laid out.
     * getChildAt counts only the visible children, so the position is shifted by the first visible
     * one: position 3 with rows from 2 onward shown is child 1.
     */
    private View dealLine(int position) throws InterruptedException {
        ListView lines = (ListView) view(R.id.new_deal_lines);
        host.pass(200);
        return lines.getChildAt(position - lines.getFirstVisiblePosition());
    }

    /** Rows that are deals (the list also holds a header per day). */
    private static int deals(ListView list) {
        // Counts over the adapter rather than the visible children, so rows scrolled off screen
        // are included.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Deal) n++;
        }
        return n;
    }

    /**
     * Builds a one-line expense body with account item 201 and an empty description.
     * LocalDate.toString gives the ISO yyyy-MM-dd form that the assertions above compare
     * issue_date against.
     */
    private static JsonObject expense(LocalDate date, long amount) {
        return new JsonParser().parse("{\"type\":\"expense\",\"issue_date\":\"" + date + "\",\"details\":[{"
                + "\"account_item_id\":201,\"amount\":" + amount + ",\"description\":\"\"}]}").getAsJsonObject();
    }
}

/**
 * Steps a user takes on any screen, for the job tests of this area. A tall phone screen, so that
 * the lists show all their rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
abstract class ScreenSteps extends JobTest {

    /**
     * Looks the view up by id in the current screen and taps it with the touch gesture below.
     */
    protected void touch(int id) throws InterruptedException {
        touch(view(id));
    }

    /** A tap, for the fields that open a picker from their touch listener. */
    protected void touch(View v) throws InterruptedException {
        // Down and up share one timestamp and sit at (1, 1) in the view's own coordinates, so the
        // pair reaches the view's touch listener as a tap. performClick would bypass that
        // listener.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        host.pass(300);
    }

    /** Taps the text that reads exactly so: a list row's item, or the nearest clickable view. */
    protected void clickText(String text) throws InterruptedException {
        clickOn(text, true);
    }

    /** Taps the first text that holds the given part. */
    protected void clickTextWith(String part) throws InterruptedException {
        clickOn(part, false);
    }

    /** Taps the text that reads exactly so within the given view (a list, a row). */
    protected void clickTextIn(View root, String text) throws InterruptedException {
        clickOn(root, text, true);
    }

    private void clickOn(String text, boolean whole) throws InterruptedException {
        // Searches the whole window of the current screen, from its decor view down.
        clickOn(host.current().getWindow().getDecorView(), text, whole);
    }

    private void clickOn(View root, String text, boolean whole) throws InterruptedException {
        View found = find(root, text, whole);
        // A missing text fails with the full screen dump, so the failure shows what was on screen.
        if (found == null) throw new AssertionError("no '" + text + "' on\n" + host.screen());
        View target = found;
        // Climbs from the found text to its nearest clickable ancestor. If an AdapterView is met
        // first, the row is clicked as a list item at its adapter position and id, which goes to
        // the list's item click listener. If no clickable ancestor exists before the window root,
        // the topmost view is clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                host.pass(300);
                return;
            }
            target = (View) target.getParent();
        }
        target.performClick();
        host.pass(300);
    }

    private static View find(View v, String text, boolean whole) {
        // Searches depth-first in child order, so the first match wins. Any view that is not
        // VISIBLE, whether INVISIBLE or GONE, hides its whole subtree. whole chooses exact
        // equality over contains.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (whole ? text.equals(shown) : shown.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text, whole);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks the row of the open select box whose item reads so. */
    protected void pickInPopup(String text) throws InterruptedException {
        // Takes the ListPopupWindow that Robolectric recorded most recently, so a preceding touch
        // on the field must have opened it.
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        ListView rows = popup.getListView();
        // Only laid-out rows are searched. The child index i becomes an adapter position by adding
        // the first visible position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text, true) != null) {
                popup.performItemClick(i + rows.getFirstVisiblePosition());
                host.pass(300);
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in the select box");
    }

    /** Picks the date in the open date picker and confirms it. */
    protected void pickDate(FragmentActivity activity, LocalDate date) throws InterruptedException {
        // The picker is found by its fragment tag date_picker. Joda months run 1 to 12, while the
        // picker call is given month − 1, so March is passed as 2. The done button then confirms
        // the choice.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("date_picker");
        picker.onDayOfMonthSelected(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        host.pass(300);
    }

    protected void drawer(int position) throws InterruptedException {
        ListView list = (ListView) view(R.id.drawer_list_view);
        // getChildAt(position) is the intended row only while the drawer list is scrolled to its
        // top, where child index and position coincide.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        host.pass(300);
    }

    /** The options menu as the toolbar shows it. */
    protected Menu toolbarMenu() {
        return toolbar(host.current().getWindow().getDecorView()).getMenu();
    }

    protected boolean menuEnabled(int id) {
        // A missing toolbar and a missing item both fail the same way, naming the id.
        Toolbar toolbar = toolbar(host.current().getWindow().getDecorView());
        MenuItem item = toolbar == null ? null : toolbar.getMenu().findItem(id);
        if (item == null) throw new AssertionError("no menu item " + id);
        return item.isEnabled();
    }

    /**
     * Depth-first search that returns the first Toolbar found.
     */
    private static Toolbar toolbar(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = toolbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    protected void menu(int id) throws InterruptedException {
        // Dispatches the item to the current activity through its Robolectric shadow rather than
        // tapping the toolbar.
        shadowOf(host.current()).clickMenuItem(id);
        host.pass(300);
    }

    protected void dialogButton(int which) throws InterruptedException {
        // Works on the dialog shown last. Any which other than BUTTON_POSITIVE picks the negative
        // button. The platform alert buttons (button1, button2) are tried first, and when they are
        // absent or not visible the app's own dialog_positive_button or dialog_negative_button is
        // used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        boolean ok = which == Dialog.BUTTON_POSITIVE;
        View button = dialog.findViewById(ok ? android.R.id.button1 : android.R.id.button2);
        if (button == null || button.getVisibility() != View.VISIBLE) {
            button = dialog.findViewById(ok ? R.id.dialog_positive_button : R.id.dialog_negative_button);
        }
        button.performClick();
        host.pass(300);
    }

    /**
     * The screen on top has finished: as Android does, the one below comes back to the front,
     * gets the result and resumes, and is the screen on top again.
     */
    protected Activity back(Activity below) throws Exception {
        // The top screen must already be finishing, otherwise nothing has been handed back yet.
        Activity top = host.current();
        assertTrue(top.getClass().getSimpleName() + " is still open", top.isFinishing());
        ShadowActivity shadow = shadowOf(top);
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Below is paused and stopped, then restarted and started, then handed the result, and
        // only then resumed. This matches a returning activity, which sees onActivityResult before
        // onResume.
        instrumentation.callActivityOnPause(below);
        instrumentation.callActivityOnStop(below);
        instrumentation.callActivityOnRestart(below);
        instrumentation.callActivityOnStart(below);
        // The result code and data are whatever the finished screen set through setResult, passed
        // along with its starting intent.
        shadowOf(below).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        instrumentation.callActivityOnResume(below);
        // AppHost keeps the top screen in its private field current. It is set by reflection so
        // that later host.current() calls and screen searches reach below.
        Field current = AppHost.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(host, below);
        host.pass(500);
        return below;
    }

    /** The company's newest stored record of a kind. */
    protected static JsonObject last(String kind) {
        // The newest record is the last element of the list. An empty list throws
        // IndexOutOfBoundsException.
        List<JsonObject> all = StubServer.records("10", kind);
        return all.get(all.size() - 1);
    }

    protected static JsonObject stored(String kind, String id) {
        // Ids are compared as strings, so a numeric id in the stored JSON matches the string taken
        // from an API response. Returns null when nothing matches.
        for (JsonObject o : StubServer.records("10", kind)) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        return null;
    }

}
