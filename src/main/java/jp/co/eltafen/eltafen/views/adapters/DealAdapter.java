/*
 * Turns a list of Deal objects into row views for a list widget. getView inflates a row and
 * attaches a DealAdapter$ViewHolder as its tag. bindDeal then reads that tag back to fill in the
 * account item name, the amount, the paid or unpaid label and the status icon.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.eltafen.eltafen.models.Deal;

public class DealAdapter extends ArrayAdapter<Deal> {

    protected LayoutInflater inflater;

    public DealAdapter(Context context, List<Deal> deals) {
        // Resource id 0 is passed because getView inflates its own layout instead of using the one
        // ArrayAdapter would.
        super(context, 0, deals);
        inflater = LayoutInflater.from(context);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        Deal item = getItem(position);

        convertView = inflater.inflate(2130968732, parent, false);
        // The tag must be set before bindDeal, which casts getTag back to the holder.
        convertView.setTag(new DealAdapter$ViewHolder(convertView));

        bindDeal(item, convertView);

        return convertView;
    }

    public void bindDeal(Deal deal, View convertView) {
        DealAdapter$ViewHolder holder = (DealAdapter$ViewHolder) convertView.getTag();

        holder.accountItem.setText(deal.getAccountItemName());
        holder.amount.setText(deal.formatAmount());

        final Resources res = getContext().getResources();
        if (deal.isPaid()) {
            holder.showPaid(res);
        } else {
            holder.showUnpaid(res);
        }

        // The checks run in order, so the first true one wins; for example, an open deal that is
        // also overdue gets icon 0. A deal matching none keeps the icon from the layout.
        if (deal.isOpen()) {
            holder.setStatusIcon(res, 0);
        } else if (deal.isPartial()) {
            holder.setStatusIcon(res, 1);
        } else if (deal.isOverdue()) {
            holder.setStatusIcon(res, 2);
        } else if (deal.isCancelled()) {
            holder.setStatusIcon(res, 3);
        }
    }
}
