/*
 * Fills the partner row's holder for ButterKnife. inject stores the required name view from the
 * source in nameText, and reset clears it.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class PartnerAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PartnerAdapter$ViewHolder target, Object source)
    {
        target.nameText = ((TextView) finder.findRequiredView(source, 2131689595, "field 'name'"));
    }

    public static void reset(PartnerAdapter$ViewHolder target)
    {
        target.nameText = null;
    }
}
