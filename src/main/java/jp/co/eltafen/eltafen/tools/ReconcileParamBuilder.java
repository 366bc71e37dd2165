/*
 * Builds the JSON body for reconciling one wallet transaction. If a transfer target is suggested,
 * the transaction becomes a ReconcileTransfer serialized with the shared configured Gson.
 * Otherwise a new deal with one line item is assembled by hand. That deal nests as reconcile,
 * new_deal, deal, transactions_attributes keyed "0", then line_items_attributes holding a single
 * entry.
 */
package jp.co.eltafen.eltafen.tools;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.models.ReconcileTransfer;
import jp.co.eltafen.eltafen.models.Tag;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

import org.joda.time.format.ISODateTimeFormat;

public class ReconcileParamBuilder {
    public static JsonObject buildReconcileParams(WalletTxnWithOverride txnOverride) {
        if(txnOverride.hasSuggestedTransferWalletable()) {
            return buildTransferParams(txnOverride);
        } else {
            return buildDealParams(txnOverride);
        }
    }

    private static JsonObject buildTransferParams(WalletTxnWithOverride txnOverride) {
        ReconcileTransfer reconcileTransfer = ReconcileTransfer.fromWalletTxnOverride(txnOverride);
        // The configured Gson writes any DateTime fields as ISO text. The cast relies on
        // ReconcileTransfer serializing to a JSON object.
        return (JsonObject) GsonFactory.getGson().toJsonTree(reconcileTransfer);
    }

    private static JsonObject buildDealParams(WalletTxnWithOverride txnOverride) {
        // convert tags into lists so that we could use them in the later part
        List<String> tagNames = Lists.newArrayList();
        List<String> tagShortcuts = Lists.newArrayList();
        List<String> tagShortcutNums = Lists.newArrayList();

        // Null shortcut parts become empty strings, so all three lists keep one entry per tag in
        // the same order and the joined strings line up by position. Example: tags A (shortcut a)
        // and B (none) give names "A, B" and shortcuts "a, ".
        for (Tag tag : txnOverride.getTags()) {
            tagNames.add(tag.getName());

            if (tag.getShortcut() == null) {
                tagShortcuts.add("");
            } else {
                tagShortcuts.add(tag.getShortcut());
            }

            if (tag.getShortcutNum() == null) {
                tagShortcutNums.add("");
            } else {
                tagShortcutNums.add(tag.getShortcutNum());
            }
        }

        // ISODateTimeFormat.date() yields yyyy-MM-dd, and the same value fills both issue_date and
        // payment_date.
        final String issueDate = txnOverride.getTxnDate().toString(ISODateTimeFormat.date());

        JsonObject lineItemBody = new JsonObject();
        lineItemBody.addProperty("account_item_id", txnOverride.getAccountItemId());

        // A null secondary tag or the "empty_item" placeholder sends an empty item_id.
        if (txnOverride.getSecondaryTagName() == null || txnOverride.getSecondaryTagName().equals
                ("empty_item")) {
            lineItemBody.addProperty("item_id", "");
        } else {
            lineItemBody.addProperty("item_id", txnOverride.getSecondaryTagName());
        }

        lineItemBody.addProperty("unit_price", txnOverride.getAmount());
        lineItemBody.addProperty("tax_code", txnOverride.getTaxCodeText());
        // tax_entry_method is fixed at 1 for every deal built here.
        lineItemBody.addProperty("tax_entry_method", 1);
        lineItemBody.addProperty("default_tags_name", Joiner.on(", ").join(tagNames));
        lineItemBody.addProperty("default_tags_shortcut", Joiner.on(", ").join(tagShortcuts));
        lineItemBody.addProperty("default_tags_shortcut_num", Joiner.on(", ").join(tagShortcutNums));

        JsonArray lineItems = new JsonArray();
        lineItems.add(lineItemBody);

        JsonObject transactionBody = new JsonObject();
        transactionBody.add("line_items_attributes", lineItems);

        JsonObject transactionsBody = new JsonObject();
        // Transactions are keyed by an index string inside an object, not held in a JSON array,
        // and only key "0" is sent.
        transactionsBody.add("0", transactionBody);

        JsonObject dealBody = new JsonObject();
        // Same placeholder rule for the partner: null or "empty_partner" sends an empty
        // partner_id.
        if (txnOverride.getPrimaryTagName() == null || txnOverride.getPrimaryTagName().equals("empty_partner")) {
            dealBody.addProperty("partner_id", "");
        } else {
            dealBody.addProperty("partner_id", txnOverride.getPrimaryTagName());
        }
        dealBody.addProperty("issue_date", issueDate);
        dealBody.addProperty("payment_date", issueDate);
        dealBody.add("transactions_attributes", transactionsBody);

        JsonObject newDealBody = new JsonObject();
        newDealBody.addProperty("payment_walletable_id", txnOverride.getWalletableId());
        newDealBody.addProperty("description", txnOverride.getDescription());
        newDealBody.add("deal", dealBody);

        JsonObject reconcileBody = new JsonObject();
        reconcileBody.addProperty("wallet_txn_id", txnOverride.getId());
        reconcileBody.add("new_deal", newDealBody);

        JsonObject params = new JsonObject();
        params.add("reconcile", reconcileBody);

        return params;
    }
}
