/*
 * Shows invoice line items as a non-clickable list and numbers each row from its position. newView
 * inflates a row and stores a ViewHolder in its tag. bindView reads that tag back and writes the
 * number, description, quantity and amount text.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.eltafen.eltafen.models.InvoiceItem;
import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

public class InvoiceItemListAdapter extends BindableAdapter<InvoiceItem> {

    public InvoiceItemListAdapter(Context context, List<InvoiceItem> items) {
        super(context, items);
    }

    /**
     * Returning false for every position makes all rows unselectable and not clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(2130968741, container, false);
        view.setTag(new InvoiceItemListAdapter$ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(InvoiceItem item, int position, View view) {
        InvoiceItemListAdapter$ViewHolder vh = (InvoiceItemListAdapter$ViewHolder) view.getTag();
        // Numbering is one-based, so position 2 shows "3.".
        vh.order.setText(String.valueOf(position + 1) + ".");
        vh.description.setText(item.getDescription());
        vh.qty.setText(item.getQtyText());
        vh.amount.setText(item.getAmountText());
    }
}
