/*
 * Validation for saving: true only when description and unit price are non-empty and the quantity
 * parses to more than zero. For example, "Fee", "500", "0" gives false.
 */
package jp.co.eltafen.eltafen.fragments;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import rx.functions.Func3;

class InvoiceItemFormFragment$19 implements Func3<String, String, String, Boolean>
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$19(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(String desc, String unitPrice, String qty)
    {
        return !Strings.isNullOrEmpty(desc) && !Strings.isNullOrEmpty(unitPrice) && NumberUtils.parseDouble(qty) > 0;
    }
}
