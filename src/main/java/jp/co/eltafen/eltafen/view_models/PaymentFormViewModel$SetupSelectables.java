/*
 * Rx side-effect action that stores each emitted selectables value in the view model's
 * package-private field. Later lookups such as getWalletables and findSettlementItem read that
 * field.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.DealFormSelectables;

import rx.functions.Action1;

public class PaymentFormViewModel$SetupSelectables implements Action1 {

    final PaymentFormViewModel viewModel;

    public PaymentFormViewModel$SetupSelectables(PaymentFormViewModel paymentFormViewModel) {
        viewModel = paymentFormViewModel;
    }

    @Override
    public void call(Object value) {
        setSelectables((DealFormSelectables) value);
    }

    public void setSelectables(DealFormSelectables value) {
        // Overwrites any earlier value, so the latest emission wins.
        viewModel.selectables = value;
    }

}
