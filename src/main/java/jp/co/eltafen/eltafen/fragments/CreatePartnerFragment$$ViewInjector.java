/*
 * Binds the seven form inputs of CreatePartnerFragment to views found in a given source, and
 * clears them again. ButterKnife.inject and ButterKnife.reset in the fragment lead to these two
 * methods.
 */
package jp.co.eltafen.eltafen.fragments;

import butterknife.ButterKnife;

public class CreatePartnerFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.CreatePartnerFragment target, Object source)
    {
        // findRequiredView fails when an id is absent from the source, quoting the field
        // description in its message, so each of these inputs must exist in the inflated layout.
        target.nameInput = (android.widget.EditText) finder.findRequiredView(source, 2131689925, "field 'nameInput'");
        target.longNameInput = (android.widget.EditText) finder.findRequiredView(source, 2131689927, "field 'longNameInput'");
        target.kanaNameInput = (android.widget.EditText) finder.findRequiredView(source, 2131689929, "field 'kanaNameInput'");
        target.zipInput = (android.widget.EditText) finder.findRequiredView(source, 2131689931, "field 'zipInput'");
        target.prefectureInput = (android.widget.EditText) finder.findRequiredView(source, 2131689933, "field 'prefectureInput'");
        target.streetName1Input = (android.widget.EditText) finder.findRequiredView(source, 2131689935, "field 'streetName1Input'");
        target.streetName2Input = (android.widget.EditText) finder.findRequiredView(source, 2131689937, "field 'streetName2Input'");
    }

    public static void reset(jp.co.eltafen.eltafen.fragments.CreatePartnerFragment target)
    {
        // Nulling the fields drops the fragment's references to the destroyed view hierarchy after
        // onDestroyView.
        target.nameInput = null;
        target.longNameInput = null;
        target.kanaNameInput = null;
        target.zipInput = null;
        target.prefectureInput = null;
        target.streetName1Input = null;
        target.streetName2Input = null;
    }
}
