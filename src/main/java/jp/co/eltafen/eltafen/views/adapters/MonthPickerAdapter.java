/*
 * Shows months as rows with a year label, a month label and an underline that marks only the row
 * at selectedPosition. newView inflates a row and tags it with a holder. bindView reads that tag
 * back, so it needs a view made by newView.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

import org.joda.time.DateTime;

public class MonthPickerAdapter extends BindableAdapter<DateTime> {
    private MonthPickerAdapter$ViewHolder selectedHolder;
    /**
     * This field is private and never assigned, so it stays 0 and row 0 is the one underlined.
     */
    private int selectedPosition;

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.month_row, parent, false);
        MonthPickerAdapter$ViewHolder holder = new MonthPickerAdapter$ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(DateTime item, int position, View view) {
        MonthPickerAdapter$ViewHolder holder = (MonthPickerAdapter$ViewHolder) view.getTag();

        holder.yearLabel.setText(item.getYear() + "年");
        holder.monthLabel.setText(item.getMonthOfYear() + "月");
        // Both branches set the visibility, so a reused row cannot keep an underline left over
        // from an earlier position.
        if(position == selectedPosition) {
            selectedHolder = holder;
            holder.underline.setVisibility(View.VISIBLE);
        } else {
            holder.underline.setVisibility(View.INVISIBLE);
        }
    }

    protected MonthPickerAdapter() {
        super(null, null);
    }

}
