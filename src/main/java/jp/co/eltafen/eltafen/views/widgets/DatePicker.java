package jp.co.eltafen.eltafen.views.widgets;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.utils.DateUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Date picker dialog for the forms' date fields.
 */
public final class DatePicker {

    private static final String TAG = "date_picker";

    private DatePicker() {
    }

    /**
     * Opens the picker on initial, or on today when initial is null or unset. The listener gets
     * the month counted from 0, as the dialog gives it.
     */
    public static void showDatePicker(BaseActivity activity, DatePickerDialog.OnDateSetListener listener, DateTime initial) {
        DateTime date = DateUtils.isUnset(initial) ? DateTime.now() : initial;
        DatePickerDialog dialog = DatePickerDialog.newInstance(listener,
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(), false);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Each tap on the field opens the picker, on the date picked last (today at first). A picked
     * date is written into the field and emitted, at midnight. Unsubscribing detaches the field.
     */
    public static Observable<DateTime> pickDate(final BaseActivity activity, final EditText editText) {
        return Observable.create(new Observable.OnSubscribe<DateTime>() {
            @Override
            public void call(final Subscriber<? super DateTime> subscriber) {
                final DateTime[] picked = new DateTime[1];
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            showDatePicker(activity, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                                    picked[0] = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
                                    editText.setText(DateUtils.formatDateJapanese(activity, picked[0]));
                                    subscriber.onNext(picked[0]);
                                }
                            }, picked[0]);
                        }
                        return true;
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        editText.setOnTouchListener(null);
                    }
                }));
            }
        });
    }
}
