/*
 * Transfer description for reconciliation whose fields carry JSON key names for Gson. The fields
 * are filled only through fromWalletTxnOverride, and the class has no getters.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

import org.joda.time.format.ISODateTimeFormat;

public class ReconcileTransfer implements Serializable {
    @SerializedName(value = "transfer_amount")
    private long transferAmount;
    @SerializedName(value = "walletable_from")
    private String walletableFrom;
    @SerializedName(value = "walletable_to")
    private String walletableTo;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "auto_matcher")
    private boolean autoMatcher;
    @SerializedName(value = "transfer_date")
    private String transferDate;
    @SerializedName(value = "wallet_txn")
    private SmallWalletTxn walletTxn;

    /**
     * Copies the amount, the source walletable name, the transfer wallet name and the description
     * from the row. It then attaches a SmallWalletTxn that pairs the row's id with the same
     * description.
     */
    public static ReconcileTransfer fromWalletTxnOverride(WalletTxnWithOverride walletTxnOverride) {
        ReconcileTransfer reconcileTransfer = new ReconcileTransfer();
        reconcileTransfer.transferAmount = walletTxnOverride.getAmount();
        reconcileTransfer.walletableFrom = walletTxnOverride.getWalletableName();
        reconcileTransfer.walletableTo = walletTxnOverride.getTransferWalletName();
        reconcileTransfer.description = walletTxnOverride.getDescription();
        // ISODateTimeFormat.date() writes the date as yyyy-MM-dd, with hyphens and no time part.
        reconcileTransfer.transferDate = walletTxnOverride.getTxnDate().toString(ISODateTimeFormat.date());
        reconcileTransfer.walletTxn = SmallWalletTxn.create(walletTxnOverride.getId(), walletTxnOverride.getDescription());
        // Every transfer built by this factory is flagged auto_matcher true.
        reconcileTransfer.autoMatcher = true;
        return reconcileTransfer;
    }
}
