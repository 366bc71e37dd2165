/*
 * Parses the matched-transactions JSON into a MatchedWalletTxnList and also stores it on the
 * owning view model, where getWalletTxnsWithOverride later reads it. The same object is then
 * passed down the stream.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.Gson;

import jp.co.eltafen.eltafen.models.MatchedWalletTxnList;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class CreateInvoicePaymentViewModel$GotMatchedWalletTxnsFunc implements Func1 {
    final CreateInvoicePaymentViewModel model;

    CreateInvoicePaymentViewModel$GotMatchedWalletTxnsFunc(CreateInvoicePaymentViewModel createinvoicepaymentviewmodel) {
        model = createinvoicepaymentviewmodel;
    }

    @Override
    public Object call(Object obj) {
        return parseMatchedWalletTxns((String) obj);
    }

    public MatchedWalletTxnList parseMatchedWalletTxns(String json) {
        Gson gson = GsonFactory.getGson();
        model.matchedWalletTxnList = gson.fromJson(json, MatchedWalletTxnList.class);

        return model.matchedWalletTxnList;
    }
}
