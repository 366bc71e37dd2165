/*
 * Subscriber for the view model's date subject that shows the payment date in the date input.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.utils.DateUtils;

import org.joda.time.DateTime;

import rx.functions.Action1;

class CreateInvoiceManualPaymentFragment$5 implements Action1<DateTime> {
    CreateInvoiceManualPaymentFragment$5(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void call(DateTime dateTime) {
        displaySettlementDate(dateTime);
    }

    public void displaySettlementDate(DateTime dateTime) {
        // Unset dates are skipped, so the field keeps its text; the text shown comes from the view
        // model's formatPaymentDate, not from the emitted value.
        if (!DateUtils.isUnset(dateTime)) {
            String formattedDate = fragment.viewModel.formatPaymentDate();
            fragment.settlementDateInput.setText(formattedDate);
        }
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
