/*
 * Fills and clears the month row holder's views for ButterKnife. inject looks up each view by id
 * in the source and stores it in a holder field, and reset sets those fields back to null.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class MonthPickerAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, MonthPickerAdapter$ViewHolder target, Object source)
    {
        // findRequiredView throws when the id is not found, so a layout without one of these views
        // fails here.
        target.yearLabel = ((TextView) finder.findRequiredView(source, 2131690140, "field 'yearLabel'"));
        target.monthLabel = ((TextView) finder.findRequiredView(source, 2131689804, "field 'monthLabel'"));
        target.underline = finder.findRequiredView(source, 2131690141, "field 'underline'");
    }

    public static void reset(MonthPickerAdapter$ViewHolder target)
    {
        target.yearLabel = null;
        target.monthLabel = null;
        target.underline = null;
    }
}
