/*
 * Item-click listener for the tax popup; the chosen tax is stored with the view model's setTax,
 * and the field text is not written here.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

class InvoiceItemFormFragment$21 extends SelectBoxWindow.OnItemClickListener<Tax>
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$21(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Tax item)
    {
        fragment.viewModel.setTax(item);
    }
}
