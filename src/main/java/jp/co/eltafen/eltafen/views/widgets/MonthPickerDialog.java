/*
 * Year-and-month picker dialog. The constructor stores the start date and listener, inflates the
 * layout, and binds pickers and buttons through ButterKnife. It then sets the pickers' ranges and
 * start values. Either button goes through onButtonClick, which tells the listener and then
 * dismisses.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.utils.DateUtils;

import org.joda.time.DateTime;

public class MonthPickerDialog extends AlertDialog {
    NumberPicker yearPicker;
    NumberPicker monthPicker;

    public MonthPickerDialog(Context context, DateTime selectedDate, MonthPickerDialog$OnClickListener listener) {
        super(new ContextThemeWrapper(context, R.style.AppDialogTheme));

        // Assigned before setupPickers runs, because that method reads selectedDate.
        this.selectedDate = selectedDate;
        this.listener = listener;

        View content = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null);
        ButterKnife.inject(this, content);

        setupPickers(content);
    }

    private DateTime selectedDate;
    private MonthPickerDialog$OnClickListener listener;

    private void setupPickers(View content) {
        yearPicker.setMinValue(DateUtils.getEpoch().getYear());
        yearPicker.setMaxValue(DateUtils.getFarFutureDate().getYear());
        yearPicker.setValue(selectedDate.getYear());

        // The 1 to 12 range matches Joda's 1-based getMonthOfYear, so March is shown and reported
        // as 3.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(selectedDate.getMonthOfYear());

        super.setView(content);
    }

    public void onButtonClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.dialog_positive_button:
                    listener.onConfirm(yearPicker.getValue(), monthPicker.getValue());
                    break;
                case R.id.dialog_negative_button:
                    listener.onCancel();
                    break;
            }
        }
        // Runs for both buttons, even when no listener is set, so either button closes the dialog.
        dismiss();
    }
}
