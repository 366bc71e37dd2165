/*
 * Receives the date chosen in the picker dialog and stores it as the view model's payment date.
 */
package jp.co.eltafen.eltafen.fragments;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;

class CreateInvoiceManualPaymentFragment$6$1 implements DatePickerDialog.OnDateSetListener {
    CreateInvoiceManualPaymentFragment$6$1(CreateInvoiceManualPaymentFragment$6 arg0) {
        this.touchListener = arg0;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so it is shifted by one for Joda: monthOfYear 0 with
        // day 15 gives January 15 at 00:00.
        DateTime dateTime = new DateTime(year, monthOfYear+1, dayOfMonth, 0, 0);
        touchListener.fragment.viewModel.setPaymentDate(dateTime);
    }

    final CreateInvoiceManualPaymentFragment$6 touchListener;

}
