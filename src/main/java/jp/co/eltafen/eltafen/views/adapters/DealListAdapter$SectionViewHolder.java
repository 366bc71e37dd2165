/*
 * Holds the date label of one section header.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.joda.time.DateTime;

class DealListAdapter$SectionViewHolder {

        TextView groupedDate;

        public DealListAdapter$SectionViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void setDate(DateTime date) {
            // Month and day are printed without padding; for example, month 3 and day 7 give 3月7日.
            // Year and time are dropped.
            groupedDate.setText(String.format("%d月%d日", date.getMonthOfYear(), date.getDayOfMonth()));
        }
    }
