/*
 * Forwards clicks on the positive button to MonthPickerDialog.onButtonClick, which branches on the
 * clicked view's id.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.view.View;

final class MonthPickerDialog$$ViewInjector$1 implements View.OnClickListener {
  final MonthPickerDialog target;
  MonthPickerDialog$$ViewInjector$1(MonthPickerDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onButtonClick(view);
  }
}
