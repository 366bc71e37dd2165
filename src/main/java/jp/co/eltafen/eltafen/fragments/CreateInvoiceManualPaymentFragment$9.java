/*
 * Combines the latest date and amount texts into one validity flag; the date string is not read
 * and the view model's date check is used instead.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Func2;

class CreateInvoiceManualPaymentFragment$9 implements Func2<String, String, Boolean> {
    CreateInvoiceManualPaymentFragment$9(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public Boolean call(String date, String amount) {
        return fragment.viewModel.isDateValid() && fragment.viewModel.isAmountValid(amount);
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
