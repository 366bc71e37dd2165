/*
 * Wraps each WalletTxn in a WalletTxnWithOverride. It is used with Lists.transform, whose lazy
 * view calls apply on every element access and so builds a fresh wrapper each time.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.base.Function;

import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

class CreateInvoicePaymentViewModel$1 implements Function<WalletTxn, WalletTxnWithOverride> {
    final CreateInvoicePaymentViewModel model;

    CreateInvoicePaymentViewModel$1(CreateInvoicePaymentViewModel createinvoicepaymentviewmodel) {
        model = createinvoicepaymentviewmodel;
    }

    @Override
    public WalletTxnWithOverride apply(WalletTxn txn) {
        return new WalletTxnWithOverride(txn);
    }
}
