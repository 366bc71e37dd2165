/*
 * Turns the reconcile response body into a WalletTxn using the shared Gson from GsonFactory.
 * Unlike the matched-list parser, it stores nothing on the view model.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class CreateInvoicePaymentViewModel$ReconciledFunc implements Func1 {
    final CreateInvoicePaymentViewModel model;

    CreateInvoicePaymentViewModel$ReconciledFunc(CreateInvoicePaymentViewModel createinvoicepaymentviewmodel) {
        model = createinvoicepaymentviewmodel;
    }

    @Override
    public Object call(Object obj) {
        return parseWalletTxn((String) obj);
    }

    public WalletTxn parseWalletTxn(String json) {
        return GsonFactory.getGson().fromJson(json, WalletTxn.class);
    }
}
