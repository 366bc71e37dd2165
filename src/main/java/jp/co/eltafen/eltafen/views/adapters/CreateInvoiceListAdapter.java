/*
 * Adapter for the item lines of an invoice form, owned by a fragment. Each row shows its order
 * number counted from 1, its description, quantity and amount. A tap on a row makes its holder
 * start InvoiceItemFormActivity for a result, passing the item, its index and invoice settings
 * from the view model. replaceItem swaps in a new form at a given position, and getItems copies
 * out the current items.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.InvoiceItemFormActivity;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

public class CreateInvoiceListAdapter extends BindableAdapter<InvoiceItemForm> {
    private final Fragment fragment;
    /**
     * This adapter's view model, read by its holders. setFormViewModel must run before a row is
     * tapped, or openItemForm throws NullPointerException.
     */
    InvoiceFormViewModel formViewModel;

    public CreateInvoiceListAdapter(Fragment fragment, List<InvoiceItemForm> objects) {
        // The fragment's activity is used as the context, and getActivity is null until the
        // fragment is attached.
        super(fragment.getActivity(), objects);
        this.fragment = fragment;
    }

    public void setFormViewModel(InvoiceFormViewModel viewModel) {
        formViewModel = viewModel;
    }

    public List<InvoiceItemForm> getItems() {
        // Returns a new list built through getItem, so later changes to that list leave the
        // adapter untouched.
        List<InvoiceItemForm> items = Lists.newArrayList();
        for (int i = 0; i < getCount(); i++) {
            items.add(getItem(i));
        }
        return items;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position reports itself disabled, so the list never selects or clicks a row
        // itself. Taps reach only the listener on each row's container.
        return false;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_create_invoice_list_item, container, false);
        view.setTag(new ViewHolder(view, fragment, this, position));
        return view;
    }

    @Override
    public void bindView(InvoiceItemForm item, int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A recycled view opens the item at the position it now shows.
        holder.index = position;

        // ViewCompat.setElevation does nothing on platforms without elevation support.
        ViewCompat.setElevation(holder.itemView, 5.0f);

        // Position 0 shows "1." and position 4 shows "5.".
        String num = String.format("%d.", position + 1);
        holder.orderText.setText(num);
        holder.descriptionText.setText(item.getDescription());
        holder.qtyText.setText(item.getQtyText());
        holder.amountText.setText(item.getAmountText());
    }

    public void replaceItem(int position, InvoiceItemForm form) {
        // Removing and then inserting at the same index keeps the other items in place: replacing
        // index 1 of [A, B, C] with D gives [A, D, C].
        remove(getItem(position));
        insert(form, position);
    }

    static class ViewHolder {
        private final Fragment fragment;
        private final CreateInvoiceListAdapter adapter;
        private int index;

        LinearLayout itemView;

        TextView orderText;

        TextView descriptionText;

        TextView qtyText;

        TextView amountText;

        ViewHolder(View view, Fragment fragment, CreateInvoiceListAdapter adapter, int index) {
            ButterKnife.inject(this, view);
            this.fragment = fragment;
            this.adapter = adapter;
            this.index = index;
        }

        public void openItemForm() {
            // The item is read from the adapter at the holder's current index. The invoice
            // settings are read from formViewModel at the moment of the tap.
            Intent intent = IntentBuilder
                    .create(this.fragment.getActivity(), InvoiceItemFormActivity.class)
                    .putInt("index", index)
                    .putSerializable("invoice_item", adapter.getItem(index))
                    .putSerializable("issue_date", adapter.formViewModel.getInvoice().getIssueDate())
                    .putInt("tax_entry_method", adapter.formViewModel.getInvoice().getDecimalPlaces())
                    .putInt("amount_fraction", adapter.formViewModel.getInvoice().getDisplayMode())
                    .putInt("request_code", 201)
                    .putString("doc_type", adapter.formViewModel.getInvoiceType())
                    .build();
            // Request code 201 also goes in as an extra, and the fragment's onActivityResult
            // receives the result under that code.
            fragment.startActivityForResult(intent, 201);
        }
    }
}
