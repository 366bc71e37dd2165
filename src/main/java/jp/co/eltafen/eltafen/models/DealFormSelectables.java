/*
 * Holds the choices a deal form offers, as read from JSON: walletables, account categories, taxes,
 * items, partners and private settlement items. getWalletablesWithPrivateSettlement joins the
 * walletables with the one settlement item that findPrivateSettlementItem picks by sign, giving a
 * single list.
 */
package jp.co.eltafen.eltafen.models;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DealFormSelectables implements Serializable {
    @SerializedName(value = "walletables")
    private List<Walletable> walletables;

    @SerializedName(value = "account_categories")
    private List<AccountCategory> accountCategories;

    @SerializedName(value = "taxes")
    private List<Tax> taxes;

    @SerializedName(value = "items")
    private List<Item> items;

    @SerializedName(value = "partners")
    private List<Partner> partners;

    @SerializedName(value = "private_settlement_items")
    private List<PrivateSettlementItem> privateSettlementItems;

    public List<Walletable> getWalletables() {
        return walletables;
    }

    public List<AccountCategory> getAccountCategories() {
        return accountCategories;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Partner> getPartners() {
        return partners;
    }

    public List<PrivateSettlementItem> getPrivateSettlementItems() {
        return privateSettlementItems;
    }

    /**
     * Walletable リストのコピーに、該当する PrivateSettlementItem を
     * Walletable として追加して返す。
     *
     * @param isLoan findPrivateSettlementItem に渡す値
     * @return Walletable リスト
     */
    public List<Walletable> getWalletablesWithPrivateSettlement(boolean isLoan) {
        // Builds a fresh list, so adding the settlement entry leaves the stored walletables
        // unchanged. At most one entry is appended, at the end. For example, 3 walletables and a
        // match give 4 entries, and no match gives 3.
        List<Walletable> result = Lists.newArrayList();
        result.addAll(getWalletables());
        PrivateSettlementItem settlementItem = findPrivateSettlementItem(isLoan);
        if (settlementItem != null) {
            result.add(new PrivateSettlementWalletable(settlementItem));
        }
        return result;
    }

    /**
     * PrivateSettlementItem を検索
     *
     * @param isLoan trueなら値が -1 の項目、falseなら 1 の項目を探す。
     * @return PrivateSettlementItemが見つかればそれ、なければ null
     */
    public PrivateSettlementItem findPrivateSettlementItem(boolean isLoan) {
        // Returns the first item whose sign matches, so among items with the same sign, later ones
        // are never returned. privateSettlementItems must be non-null for the loop to run.
        int loan = isLoan? -1: 1;
        for (PrivateSettlementItem item: getPrivateSettlementItems()) {
            if (item.getSign() == loan) {
                return item;
            }
        }
        return null;
    }
}
