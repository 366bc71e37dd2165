/*
 * Binds MonthPickerDialog's year and month pickers and hooks both dialog buttons to onButtonClick;
 * ButterKnife.inject in the dialog's constructor calls inject. findRequiredView fails on any
 * missing id and names the quoted field or method in its error. reset nulls the pickers but leaves
 * the click listeners in place.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class MonthPickerDialog$$ViewInjector {
  public static void inject(Finder finder, final MonthPickerDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year_picker, "field 'yearPicker'");
    target.yearPicker = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.month_picker, "field 'monthPicker'");
    target.monthPicker = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.dialog_positive_button, "method 'onButtonClick'");
    view.setOnClickListener(
      new MonthPickerDialog$$ViewInjector$1(target)
    );
    view = finder.findRequiredView(source, R.id.dialog_negative_button, "method 'onButtonClick'");
    view.setOnClickListener(
      new MonthPickerDialog$$ViewInjector$2(target)
    );
  }

  public static void reset(MonthPickerDialog target) {
    target.yearPicker = null;
    target.monthPicker = null;
  }
}
