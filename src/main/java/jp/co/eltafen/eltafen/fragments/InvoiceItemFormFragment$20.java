/*
 * Focus listener for a numeric field that never leaves it blank after editing and makes a zero
 * easy to overwrite.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.EditText;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.utils.NumberUtils;

class InvoiceItemFormFragment$20 implements View.OnFocusChangeListener
{
    final InvoiceItemFormFragment fragment;
    final EditText text;

    InvoiceItemFormFragment$20(InvoiceItemFormFragment fragment, EditText text)
    {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        String value = text.getText().toString();

        // Fill an empty field with 0 on blur, clear a zero value on focus
        if (!hasFocus && Strings.isNullOrEmpty(value))
        {
            text.setText("0");
        }
        else if (hasFocus && NumberUtils.parseDouble(value) == 0)
        {
            text.setText("");
        }
    }
}
