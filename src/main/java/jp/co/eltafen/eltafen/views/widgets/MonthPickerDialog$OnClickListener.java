/*
 * Result of MonthPickerDialog: onConfirm gets the picked year and a 1-based month.
 */
package jp.co.eltafen.eltafen.views.widgets;

public interface MonthPickerDialog$OnClickListener {
    void onCancel();

    void onConfirm(int yearOfInt, int monthOfYearInt);
}
