/*
 * Opens the date picker when the payment date input is tapped, starting it on the view model's
 * payment date.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.MotionEvent;
import android.view.View;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.views.widgets.DatePicker;

import org.joda.time.DateTime;

class CreateInvoiceManualPaymentFragment$6 implements View.OnTouchListener {
    CreateInvoiceManualPaymentFragment$6(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // An unset payment date is replaced by now first, so the picker opens on a real date
            // and not on the unset value.
            if (DateUtils.isUnset(fragment.viewModel.getPaymentDate())) {
                fragment.viewModel.setPaymentDate(DateTime.now());
            }

            DatePicker.showDatePicker((BaseActivity)fragment.getActivity(), new CreateInvoiceManualPaymentFragment$6$1(this), fragment.viewModel.getPaymentDate());

            view.setFocusableInTouchMode(true);
            view.requestFocus();

        }
        // Returning true consumes every touch action, so the field's default touch handling is
        // skipped.
        return true;
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
