/*
 * Binds the single nameText field of a CreateItemFragment to its required text view on inject, and
 * sets it back to null on reset.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class CreateItemFragment$$ViewInjector
{
    public static void inject(Finder finder, final CreateItemFragment target, Object source)
    {
        target.nameText = (TextView) finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    }

    public static void reset(CreateItemFragment target)
    {
        target.nameText = null;
    }
}
