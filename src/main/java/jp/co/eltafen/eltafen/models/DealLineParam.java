/*
 * Collects the values of a deal line being edited: the parent deal and the existing line, plus the
 * chosen account item, tax, item, amount and memo. All fields start null or 0 until their setters
 * run.
 */
package jp.co.eltafen.eltafen.models;

import java.io.Serializable;

public class DealLineParam implements Serializable {

    private Deal deal;
    private DealLine dealLine;
    private AccountItem accountItem;
    private Tax tax;
    private Item item;
    private long amount;
    private String memo;

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setDealLine(DealLine dealLine) {
        this.dealLine = dealLine;
    }

    /**
     * Returns "0" when no existing line is set, so callers get an id string either way. With a
     * line set, its id is returned as is, and that id may itself be null.
     */
    public String getDealLineId() {
        return dealLine == null ? "0" : dealLine.getId();
    }

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public long getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    public Tax getTax() {
        return tax;
    }

    public void setAccountItem(AccountItem accountItem) {
        this.accountItem = accountItem;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTax(Tax tax) {
        this.tax = tax;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public boolean isLinkedToDeal() {
        // Returns false unless both deal and dealLine are set; otherwise the answer comes from the
        // deal's hasDealLine.
        return deal != null && dealLine != null ? deal.hasDealLine(dealLine) : false;
    }
}
