/*
 * Builds one view per DealLine showing its account item name, tax name and amount. The amount is
 * shown as negative when the deal held by the injected DealViewModel counts the line as credit.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class DetailsListAdapter extends NoScrollViewAdapter<DealLine> {

    DealViewModel viewModel;

    public DetailsListAdapter(Context context, List<DealLine> items) {
        super(context, items);
        // Injection sets viewModel, which createView needs. The deal is fetched again on every
        // createView call, so rows follow the view model's current deal.
        Injector.getComponent().inject(this);
    }

    @Override public View createView(DealLine item) {
        View view = LayoutInflater.from(context).inflate(2130968729, null, false);
        DetailsListAdapter$ViewHolder holder = new DetailsListAdapter$ViewHolder(this, view);
        String title = item.getAccountItem().getName();
        holder.title.setText(title);
        holder.subtitle.setText(item.getTaxName());

        if (viewModel.getDeal().isCredit(item)) {
            holder.amount.setText(item.formatNegativeAmount());
        } else {
            holder.amount.setText(item.formatAmount());
        }

        return view;
    }
}
