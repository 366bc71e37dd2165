/*
 * Connects the fragment's widget fields to views in its inflated layout and clears them again.
 * inject looks up each view by id through ButterKnife's Finder, casts it to the field's type and
 * assigns it, then attaches the delete click listener. reset nulls the same fields so the fragment
 * keeps no view references after its view is destroyed. inject must run before any fragment code
 * reads these fields, and the fields hold null once reset has run.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class InvoiceItemFormFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvoiceItemFormFragment target, Object source) {
        // findRequiredView fails when the id is absent from source; the quoted text only names the
        // field in that failure message.
        target.descriptionInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_length, "field 'descriptionInput'");
        target.unitPriceInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_amount, "field 'unitPriceInput'");
        target.qtyInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_quantity, "field 'qtyInput'");
        target.unitInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_unit, "field 'unitInput'");
        target.discountCheckbox = (CheckBox) finder.findRequiredView(source, R.id.invoice_item_negative, "field 'discountCheckbox'");
        target.vatInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_vat, "field 'vatInput'");
        target.accountItemInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_account_item, "field 'accountItemInput'");
        target.taxInput = (EditText) finder.findRequiredView(source, R.id.newinvoice_tax, "field 'taxInput'");
        target.itemInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_item, "field 'itemInput'");
        target.sectionInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_section, "field 'sectionInput'");
        target.tagInput = (EditText) finder.findRequiredView(source, R.id.invoice_item_tag, "field 'tagInput'");
        target.deleteButton = (LinearLayout) finder.findRequiredView(source, R.id.invoice_item_delete_button, "field 'deleteButton'");
        target.wrapper = (LinearLayout) finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
        target.qtyRow = (LinearLayout) finder.findRequiredView(source, R.id.invoice_item_quantity_row, "field 'qtyRow'");
        target.unitRow = (LinearLayout) finder.findRequiredView(source, R.id.invoice_item_unit_row, "field 'unitRow'");
        View view;

        // The click listener goes on the inner view, not on deleteButton; the fragment uses
        // deleteButton only to toggle its visibility.
        view = finder.findRequiredView(source, R.id.invoice_item_delete_button_inner, "method 'onDeleteButtonClick'");
        view.setOnClickListener(new InvoiceItemFormFragment$$ViewInjector$1(target));

    }

    /**
     * Only the fragment's references are cleared here; the click listener stays on its view.
     */
    public static void reset(InvoiceItemFormFragment target) {
        target.descriptionInput = null;
        target.unitPriceInput = null;
        target.qtyInput = null;
        target.unitInput = null;
        target.discountCheckbox = null;
        target.vatInput = null;
        target.accountItemInput = null;
        target.taxInput = null;
        target.itemInput = null;
        target.sectionInput = null;
        target.tagInput = null;
        target.deleteButton = null;
        target.wrapper = null;
        target.qtyRow = null;
        target.unitRow = null;
    }
}
