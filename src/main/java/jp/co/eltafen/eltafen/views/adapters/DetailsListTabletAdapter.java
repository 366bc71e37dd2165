/*
 * Builds a wider row for each DealLine with the account item, tax, an optional item name, the
 * description and a signed amount. Unlike DetailsListAdapter, it fetches the deal once in the
 * constructor and uses it for every row.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class DetailsListTabletAdapter extends NoScrollViewAdapter<DealLine> {

    DealViewModel viewModel;
    private Deal deal;

    public DetailsListTabletAdapter(Context context, List<DealLine> items) {
        super(context, items);
        Injector.getComponent().inject(this);
        // This line must follow inject, because viewModel is unset before it; later changes to the
        // view model's deal are not seen by this adapter.
        deal = viewModel.getDeal();
    }

    @Override public View createView(DealLine item) {
        View view = LayoutInflater.from(context).inflate(2130968730, null, false);
        DetailsListTabletAdapter$ViewHolder holder = new DetailsListTabletAdapter$ViewHolder(this, view);
        String title = item.getAccountItem().getName();
        holder.accountItemName.setText(title);

        holder.tax.setText(item.getTaxName());

        // A line without an item leaves the item view with whatever text the layout gives it.
        if (item.getItem() != null ) {
            holder.item.setText(item.getItem().getName());
        }

        holder.description.setText(item.getDescription());

        if (deal.isCredit(item)) {
            holder.amount.setText(item.formatNegativeAmount());
        } else {
            holder.amount.setText(item.formatAmount());
        }

        return view;
    }
}
