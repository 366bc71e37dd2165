/*
 * Fills and clears the deal line row's holder for ButterKnife. inject finds the title, the remove
 * button and five text inputs by id in the source and stores each one. reset sets all seven fields
 * back to null.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewDealLinesAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, NewDealLinesAdapter$ViewHolder target, Object source)
    {
        // Each lookup is required, so a row layout without any one of these ids fails here instead
        // of leaving a null field.
        target.dealLineTitle = ((TextView) finder.findRequiredView(source, 2131690142, "field 'dealLineTitle'"));
        target.removeDealLineButton = ((ImageButton) finder.findRequiredView(source, 2131690143, "field 'removeDealLineButton'"));
        // Five targets are cast to EditText, so the layout must use that widget type for each of
        // them or the cast fails.
        target.accountItemNameInput = ((EditText) finder.findRequiredView(source, 2131689716, "field 'accountItemNameInput'"));
        target.taxNameInput = ((EditText) finder.findRequiredView(source, 2131690146, "field 'taxNameInput'"));
        target.itemInput = ((EditText) finder.findRequiredView(source, 2131689880, "field 'itemInput'"));
        target.amountInput = ((EditText) finder.findRequiredView(source, 2131689719, "field 'amountInput'"));
        target.descriptionInput = ((EditText) finder.findRequiredView(source, 2131689726, "field 'descriptionInput'"));
    }

    public static void reset(NewDealLinesAdapter$ViewHolder target)
    {
        target.dealLineTitle = null;
        target.removeDealLineButton = null;
        target.accountItemNameInput = null;
        target.taxNameInput = null;
        target.itemInput = null;
        target.amountInput = null;
        target.descriptionInput = null;
    }
}
