/*
 * Filter predicate that keeps a WalletTxnWithOverride only when its amount equals the long
 * captured as date. For date 5000, an item with amount 5000 gives true and one with 4999 gives
 * false.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

import rx.functions.Func1;

class CreateInvoicePaymentViewModel$2 implements Func1 {
    final CreateInvoicePaymentViewModel model;
    final long date;

    CreateInvoicePaymentViewModel$2(CreateInvoicePaymentViewModel createinvoicepaymentviewmodel, long l) {
        model = createinvoicepaymentviewmodel;

        date = l;
    }

    @Override
    public Object call(Object obj) {
        return matchesDate((WalletTxnWithOverride) obj);
    }

    public Boolean matchesDate(WalletTxnWithOverride model) {
        return Boolean.valueOf(model.getAmount() == date);
    }
}
