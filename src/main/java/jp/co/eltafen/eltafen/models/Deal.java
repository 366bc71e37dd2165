package jp.co.eltafen.eltafen.models;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

/**
 * A deal (取引): an income or expense with its lines, payments and receipts, as the server sends
 * it under "deal" (and as InvoiceToJsonUtils writes it back).
 *
 * Settlement: status "settled" is paid in full; any other deal (e.g. "unsettled") is unsettled,
 * partly settled when part of the amount is paid (0 < due_amount < amount), and overdue when its
 * due date is before today.
 */
public class Deal implements Serializable {

    /**
     * Colour of the deal type tag: entry_side_income_bg / entry_side_expense_bg.
     */
    private static final int INCOME_COLOR = 2131558577;
    private static final int EXPENSE_COLOR = 2131558579;

    @SerializedName(value = "id")
    private String id;

    /**
     * "income" or "expense".
     */
    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "issue_date")
    private DateTime issueDate;

    @SerializedName(value = "due_date")
    private DateTime dueDate;

    @SerializedName(value = "amount")
    private long amount;

    @SerializedName(value = "due_amount")
    private long dueAmount;

    @SerializedName(value = "reconciled_amount")
    private long reconciledAmount;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "deal_type")
    private int dealType;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "ref")
    private String ref;

    @SerializedName(value = "partner_name")
    private String partnerName;

    @SerializedName(value = "partner_item_name")
    private String partnerItemName;

    @SerializedName(value = "created_at")
    private DateTime createdAt;

    @SerializedName(value = "user")
    private User user;

    @SerializedName(value = "details")
    private List<DealLine> details;

    @SerializedName(value = "payments")
    private List<SettlementLine> payments;

    @SerializedName(value = "receipts")
    private List<Receipt> receipts;

    public String getId() {
        return id;
    }

    /**
     * The id as a number; the id must be numeric.
     */
    public long getDealId() {
        return Long.parseLong(id);
    }

    public String getType() {
        return type;
    }

    public boolean isIncome() {
        return "income".equals(type);
    }

    public boolean isExpense() {
        return "expense".equals(type);
    }

    /**
     * An income deal credits its account item.
     */
    public boolean isCredit() {
        return isIncome();
    }

    /**
     * An expense deal debits its account item.
     */
    public boolean isDebit() {
        return isExpense();
    }

    /**
     * True for a line on the side opposite to the deal's type (debit in an income deal, credit in
     * an expense deal), which shows as a negative amount.
     */
    public boolean isCredit(DealLine line) {
        return isIncome() && "debit".equals(line.getEntrySide())
                || isExpense() && "credit".equals(line.getEntrySide());
    }

    /**
     * Label of the deal type.
     */
    public String getTitle() {
        return isIncome() ? "収入" : "支出";
    }

    /**
     * Colour resource of the deal type tag.
     */
    public int getNumber() {
        return isIncome() ? INCOME_COLOR : EXPENSE_COLOR;
    }

    public DateTime getIssueDate() {
        return issueDate;
    }

    public DateTime getDueDate() {
        return dueDate;
    }

    /**
     * The date the deal is to be settled on, i.e. its due date.
     */
    public DateTime getSettlementDate() {
        return getDueDate();
    }

    /**
     * The due date as yyyy/MM/dd (E); empty without one.
     */
    public String getPaymentDate() {
        return DateUtils.formatDateSlash(dueDate);
    }

    public long getAmount() {
        return amount;
    }

    public String formatAmount() {
        return NumberUtils.getCurrencyFormat().format(amount);
    }

    public long getDueAmount() {
        return dueAmount;
    }

    public long getReconciledAmount() {
        return reconciledAmount;
    }

    public String getStatus() {
        return status;
    }

    public int getDealType() {
        return dealType;
    }

    public String getCode() {
        return code;
    }

    public String getRef() {
        return ref;
    }

    public String getReferenceNumber() {
        return getRef();
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerItemName() {
        return partnerItemName;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }

    public List<DealLine> getDetails() {
        return details;
    }

    /**
     * Same list as getDetails, never null.
     */
    public List<DealLine> getDealLines() {
        return details == null ? Lists.<DealLine>newArrayList() : details;
    }

    /**
     * The payments made on the deal, never null.
     */
    public List<SettlementLine> getSettlementLines() {
        return payments == null ? Lists.<SettlementLine>newArrayList() : payments;
    }

    /**
     * The receipts attached to the deal, never null.
     */
    public List<Receipt> getReceipts() {
        return receipts == null ? Lists.<Receipt>newArrayList() : receipts;
    }

    /**
     * Account item of the first line; empty without lines.
     */
    public String getAccountItemName() {
        return getDealLines().isEmpty() ? "" : getDealLines().get(0).getAccountItemName();
    }

    /**
     * True when one of the deal's lines has the same id as line.
     */
    public boolean hasDealLine(DealLine line) {
        for (DealLine dealLine : getDealLines()) {
            if (dealLine.getId() != null && dealLine.getId().equals(line.getId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isSettled() {
        return "settled".equals(status);
    }

    /**
     * Something is paid but not all: 0 < due_amount < amount.
     */
    public boolean isPartlySettled() {
        return !isSettled() && dueAmount > 0 && dueAmount < amount;
    }

    /**
     * Not settled, with a due date before today.
     */
    public boolean isOverdue() {
        return !isSettled() && dueDate != null && dueDate.isBefore(DateTime.now().withTimeAtStartOfDay());
    }

    public boolean isUnsettled() {
        return !isSettled();
    }

    /*
     * The deal lists check these in order, settled first, as Invoice.getDealStatus does; each
     * picks the icon of its state (and isPaid the income/expense label).
     */

    /**
     * Same as isSettled.
     */
    public boolean isOpen() {
        return isSettled();
    }

    /**
     * Same as isPartlySettled.
     */
    public boolean isPartial() {
        return isPartlySettled();
    }

    /**
     * Same as isUnsettled: the state left after settled, partly settled and overdue.
     */
    public boolean isCancelled() {
        return isUnsettled();
    }

    /**
     * Same as isIncome: the lists label an income deal apart from an expense deal.
     */
    public boolean isPaid() {
        return isIncome();
    }

    /**
     * The rows of the deal's summary, in order: partner (when there is one), issue date, due date
     * (when set), total amount and amount still due, the latter in red while something is due.
     */
    public static List<DealColumn> toColumns(Deal deal) {
        List<DealColumn> columns = Lists.newArrayList();
        if (!Strings.isNullOrEmpty(deal.getPartnerName())) {
            columns.add(new DealColumn("取引先", deal.getPartnerName(), R.color.default_text_color));
        }
        columns.add(new DealColumn("発生日", DateUtils.formatDateSlash(deal.getIssueDate()), R.color.default_text_color));
        if (!DateUtils.isUnset(deal.getDueDate())) {
            columns.add(new DealColumn("決済期日", DateUtils.formatDateSlash(deal.getDueDate()), R.color.default_text_color));
        }
        columns.add(new DealColumn("合計金額", deal.formatAmount(), R.color.default_text_color));
        columns.add(new DealColumn("未決済金額", NumberUtils.getCurrencyFormat().format(deal.getDueAmount()),
                deal.getDueAmount() > 0 ? R.color.red : R.color.default_text_color));
        return columns;
    }

    // id が同じなら等しいとみなす
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Deal deal = (Deal) o;

        return !(id != null ? !id.equals(deal.id) : deal.id != null);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * One row of the deal's summary: its label (also its title) and value, and the colour
     * resource of the value.
     */
    public static class DealColumn implements Serializable {
        private final String label;
        private final String value;
        private final int colorRes;

        public DealColumn(String label, String value, int colorRes) {
            this.label = label;
            this.value = value;
            this.colorRes = colorRes;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return getLabel();
        }

        public String getValue() {
            return value;
        }

        public int getColorRes() {
            return colorRes;
        }
    }
}
