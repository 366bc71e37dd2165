/*
 * Touch handler for the account item field: on ACTION_UP (action 1) it opens the account item
 * picker for a result, focuses the field and hides the keyboard.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.MotionEvent;
import android.view.View;

import jp.co.eltafen.eltafen.utils.KeyboardUtils;

class InvoiceItemFormFragment$11 implements View.OnTouchListener
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$11(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == 1)
        {
            fragment.openAccountItemSelect();
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideKeyboard(fragment.getActivity(), v);
        }

        // Returning true consumes every touch, so the EditText's own touch handling does not run.
        return true;
    }
}
