/*
 * Fills the payment row's holder for ButterKnife. inject looks up the title, subtitle and amount
 * views by id, each required and cast to TextView, and reset sets all three to null.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class PaymentsListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PaymentsListAdapter$ViewHolder target, Object source)
    {
        target.titleText = ((TextView) finder.findRequiredView(source, 2131689555, "field 'title'"));
        target.subtitleText = ((TextView) finder.findRequiredView(source, 2131690111, "field 'subtitle'"));
        target.amountText = ((TextView) finder.findRequiredView(source, 2131689741, "field 'amount'"));
    }

    public static void reset(PaymentsListAdapter$ViewHolder target)
    {
        target.titleText = null;
        target.subtitleText = null;
        target.amountText = null;
    }
}
