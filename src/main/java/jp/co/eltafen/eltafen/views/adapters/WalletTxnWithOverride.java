/*
 * Wraps one transaction so the user's choices (account item, partner, item, tax, memo, transfer
 * account) are kept beside the original values without changing them. The suggested flag picks the
 * source. While it is true, or while an override is null, each overridable getter reads the
 * original transaction; otherwise it returns the override. The remaining getters delegate straight
 * to the original.
 */
package jp.co.eltafen.eltafen.views.adapters;

import java.util.List;

import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.SmallTransferWallet;
import jp.co.eltafen.eltafen.models.Tag;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.models.WalletTxn;

import org.joda.time.DateTime;

public class WalletTxnWithOverride extends WalletTxn {
    private WalletTxn original;
    private boolean suggested;
    private String itemName;
    private String memo;
    private Tax tax;
    private SmallTransferWallet transferWallet;
    private AccountItem accountItem;
    private Partner partner;

    public WalletTxnWithOverride(WalletTxn original) {
        this.original = original;

        // The flag starts true for linked transactions, so rows that already carry a suggestion
        // show it first.
        this.suggested = isLinked();
        // The account override is seeded from the suggested account id and name, so it is not null
        // at first; the memo starts as the original description.
        this.accountItem = new AccountItem();
        accountItem.setId(original.getSuggestedAccountItemId());
        accountItem.setName(original.getSuggestedAccountItem());
        this.memo = original.getDescription();
    }

    /**
     * A transfer row needs a transfer account name; any other row needs an account item id above
     * zero, so an id of 0 counts as no destination.
     */
    public boolean hasDestination() {
        if (hasSuggestedTransferWalletable()) {
            return getTransferWalletName() != null;
        } else {
            return getAccountItemId() > 0;
        }
    }

    public boolean isSuggested() {
        return suggested;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    public void setAccountItem(AccountItem accountItem) {
        this.accountItem = accountItem;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public void setItem(Item item) {
        if (item != null) {
            // itemName stores the item's id; a null item clears the override.
            this.itemName = item.getId();
        } else {
            this.itemName = null;
        }
    }

    public void setTax(Tax tax) {
        this.tax = tax;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTransferWallet(SmallTransferWallet transferWallet) {
        this.transferWallet = transferWallet;
    }

    public String getTransferWalletName() {
        // With suggested false but no transfer override, the original's suggested transfer name is
        // still returned.
        if (suggested || transferWallet == null) {
            return original.getSuggestedTransferWalletableName();
        } else {
          return transferWallet.getName();
        }
    }

    @Override
    public int getAccountItemId() {
        // Falls back to the original's account item id, not the suggested one. Because the
        // constructor seeds accountItem, the override branch is taken whenever suggested is false,
        // unless setAccountItem(null) was called.
        if (suggested || accountItem == null) {
            return original.getAccountItemId();
        } else {
            return accountItem.getId();
        }
    }

    public String getAccountItemName() {
        // Unlike getAccountItemId, this falls back to the suggested account name.
        if (suggested || accountItem == null) {
            return original.getSuggestedAccountItem();
        } else {
            return accountItem.getName();
        }
    }

    @Override
    public String getPrimaryTagName() {
        // The partner override supplies the partner's id as the primary tag name.
        if (suggested || partner == null) {
            return original.getPrimaryTagName();
        } else {
            return partner.getId();
        }
    }

    @Override
    public String getTaxCodeText() {
        // The tax override supplies the tax id; the fallback is the suggested tax code text.
        if (suggested || tax == null) {
            return original.getSuggestedTaxCodeText();
        } else {
            return tax.getId();
        }
    }

    @Override
    public String getSecondaryTagName() {
        if (suggested || itemName == null) {
            return original.getSecondaryTagName();
        } else {
            return itemName;
        }
    }

    @Override
    public String getDescription() {
        // memo is seeded from the original description, so both branches give the same text until
        // setMemo changes it; setMemo(null) restores the fallback.
        if (suggested || memo == null) {
            return original.getDescription();
        } else {
            return memo;
        }
    }

    // delegate methods.

    @Override
    public int getId() {
        return original.getId();
    }

    @Override
    public int getWalletableId() {
        return original.getWalletableId();
    }

    @Override
    public String getWalletableName() {
        return original.getWalletableName();
    }

    @Override
    public String getEntrySideStr() {
        return original.getEntrySideStr();
    }

    @Override
    public DateTime getTxnDate() {
        return original.getTxnDate();
    }

    @Override
    public String getSuggestedAccountItem() {
        return original.getSuggestedAccountItem();
    }

    @Override
    public String getSuggestedTax() {
        return original.getSuggestedTax();
    }

    @Override
    public int getSuggestedTransferWalletableId() {
        return original.getSuggestedTransferWalletableId();
    }

    @Override
    public String getSuggestedTransferWalletableName() {
        return original.getSuggestedTransferWalletableName();
    }

    @Override
    public Deal getDeal() {
        return original.getDeal();
    }

    @Override
    public List<SmallTransferWallet> getTransferWallets() {
        return original.getTransferWallets();
    }

    @Override
    public boolean isExpense() {
        return original.isExpense();
    }

    @Override
    public boolean isIncome() {
        return original.isIncome();
    }

    @Override
    public boolean hasSuggestedAccountAndTax() {
        return original.hasSuggestedAccountAndTax();
    }

    @Override
    public boolean hasSuggestedTransferWalletable() {
        return original.hasSuggestedTransferWalletable();
    }

    public boolean isLinked() {
        // Linked means the original has a suggested transfer account or a suggested account and
        // tax. This sets the initial suggested state and decides which buttons resetSuggestion
        // shows.
        return original.hasSuggestedTransferWalletable() || original.hasSuggestedAccountAndTax();
    }

    @Override
    public String getFormattedAmount() {
        return original.getFormattedAmount();
    }

    @Override
    public long getAmount() {
        return original.getAmount();
    }

    @Override
    public Tag getPrimaryTag() {
        return original.getPrimaryTag();
    }

    @Override
    public Tag getSecondaryTag() {
        return original.getSecondaryTag();
    }

    @Override
    public List<Tag> getTags() {
        return original.getTags();
    }
}
