/*
 * Tests Deal objects parsed from JSON with the app's shared Gson instance, so the snake_case keys
 * and ISO dates must match what GsonFactory configures. toColumns is checked for which rows it
 * emits and for the colour of its last row. The settlement predicates are checked against
 * combinations of status, due_amount and due_date.
 */
package jp.co.eltafen.eltafen.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.joda.time.DateTime;
import org.junit.Test;

public class DealTest {

    /**
     * Every test builds its Deal here, so these tests also depend on how GsonFactory maps field
     * names and dates.
     */
    private static Deal parse(String json) {
        return GsonFactory.getGson().fromJson(json, Deal.class);
    }

    @Test
    public void toColumnsLeavesOutAMissingPartnerAndDueDate() {
        Deal deal = parse("{\"id\":\"2\",\"type\":\"income\",\"issue_date\":\"2015-04-01T00:00:00+09:00\","
                + "\"amount\":500,\"due_amount\":0,\"status\":\"settled\"}");

        List<Deal.DealColumn> columns = Deal.toColumns(deal);

        // The JSON has no partner and no due date, so three columns remain, in this order: issue
        // date, total and unpaid amount.
        assertEquals(3, columns.size());
        assertEquals("発生日", columns.get(0).getLabel());
        assertEquals("合計金額", columns.get(1).getLabel());
        assertEquals("未決済金額", columns.get(2).getLabel());
    }

    @Test
    public void theAmountStillDueIsRedOnlyWhileSomethingIsDue() {
        Deal due = parse("{\"issue_date\":\"2015-04-01T00:00:00+09:00\",\"amount\":500,\"due_amount\":200}");
        Deal paid = parse("{\"issue_date\":\"2015-04-01T00:00:00+09:00\",\"amount\":500,\"due_amount\":0}");

        // With 200 of 500 still due the last column is red, and with 0 due it uses the default
        // text colour.
        assertEquals(R.color.red, last(Deal.toColumns(due)).getColorRes());
        assertEquals(R.color.default_text_color, last(Deal.toColumns(paid)).getColorRes());
    }

    @Test
    public void settlementStateFollowsStatusDueAmountAndDueDate() {
        // The due date is taken one day back from the current clock, so the past-due case holds on
        // whatever day the test runs.
        String yesterday = DateTime.now().minusDays(1).toString();
        Deal settled = parse("{\"status\":\"settled\",\"amount\":500,\"due_amount\":0,\"due_date\":\"" + yesterday + "\"}");
        Deal partly = parse("{\"status\":\"unsettled\",\"amount\":500,\"due_amount\":200}");
        // This deal is unsettled with all 500 still due and a past due date. The partly case has
        // 200 of 500 due and no due date, so it counts as partly settled but not overdue.
        Deal overdue = parse("{\"status\":\"unsettled\",\"amount\":500,\"due_amount\":500,\"due_date\":\"" + yesterday + "\"}");

        assertTrue(settled.isSettled());
        assertFalse(settled.isOverdue());
        assertTrue(partly.isPartlySettled());
        assertFalse(partly.isOverdue());
        assertTrue(overdue.isOverdue());
        assertFalse(overdue.isPartlySettled());
    }

    private static Deal.DealColumn last(List<Deal.DealColumn> columns) {
        return columns.get(columns.size() - 1);
    }
}
