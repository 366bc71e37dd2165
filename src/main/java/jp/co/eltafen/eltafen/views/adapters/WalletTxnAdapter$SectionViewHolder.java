/*
 * Holds the date label of a section header row, filled by view binding in the constructor, and
 * writes a date in Japanese year-month-day form with its weekday.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Locale;

import org.joda.time.DateTime;

class WalletTxnAdapter$SectionViewHolder {
    TextView groupedDate;

    public WalletTxnAdapter$SectionViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void bindDate(DateTime time) {
        this.groupedDate.setText(time.toString("YYYY年M月d日(E)", Locale.JAPAN));
    }
}
