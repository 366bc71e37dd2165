/*
 * Touch handler for the tax field: on ACTION_UP it opens the tax popup anchored at the field,
 * focuses the field and hides the keyboard.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.MotionEvent;
import android.view.View;

import jp.co.eltafen.eltafen.utils.KeyboardUtils;

class InvoiceItemFormFragment$13 implements View.OnTouchListener
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$13(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == 1)
        {
            fragment.openTaxSelect();
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideKeyboard(fragment.getActivity(), v);
        }

        // Consuming every event keeps the EditText from handling the touch itself.
        return true;
    }
}
