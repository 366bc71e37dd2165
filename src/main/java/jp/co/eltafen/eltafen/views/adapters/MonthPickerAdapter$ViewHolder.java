/*
 * Keeps one month row's year label, month label and underline, which ButterKnife fills from the
 * row view in the constructor.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class MonthPickerAdapter$ViewHolder {
    TextView yearLabel;
    TextView monthLabel;
    View underline;

    public MonthPickerAdapter$ViewHolder(View view){
        ButterKnife.inject(this, view);
    }

}
