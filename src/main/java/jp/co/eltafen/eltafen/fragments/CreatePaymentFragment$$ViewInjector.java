/*
 * Binds the scroll view and the three inputs of CreatePaymentFragment, and clears them again.
 */
package jp.co.eltafen.eltafen.fragments;

import butterknife.ButterKnife;

public class CreatePaymentFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.CreatePaymentFragment target, Object source)
    {
        // findOptionalView leaves a field null when its id is missing from the source, so each of
        // these fields may be null after injection.
        target.scrollView = (android.widget.ScrollView) finder.findOptionalView(source, 2131689690);
        target.dateInput = (android.widget.EditText) finder.findOptionalView(source, 2131689829);
        target.amountInput = (android.widget.EditText) finder.findOptionalView(source, 2131689831);
        target.walletInput = (android.widget.EditText) finder.findOptionalView(source, 2131689828);
    }

    public static void reset(jp.co.eltafen.eltafen.fragments.CreatePaymentFragment target)
    {
        target.scrollView = null;
        target.dateInput = null;
        target.amountInput = null;
        target.walletInput = null;
    }
}
