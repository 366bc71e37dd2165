/*
 * Lists a receipt's deal summaries and reuses recycled rows through a holder stored in the view
 * tag. getView creates or reuses the row, then bindView sets the amount and account item name and
 * applies exactly one entry side style chosen by deal kind.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.eltafen.eltafen.models.ReceiptDealSummary;

public class ReceiptDealSummariesAdapter extends ArrayAdapter<ReceiptDealSummary> {
    private LayoutInflater inflater;

    public ReceiptDealSummariesAdapter(Context context, List<ReceiptDealSummary> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View itemView, ViewGroup parent) {
        ReceiptDealSummary summary = getItem(position);
        ReceiptDealSummariesAdapter$ViewHolder viewHolder;

        // Only newly inflated rows get a holder, so any recycled row must carry the holder that
        // was set here.
        if (itemView == null) {
            itemView = inflater.inflate(2130968753, parent, false);
            viewHolder = new ReceiptDealSummariesAdapter$ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ReceiptDealSummariesAdapter$ViewHolder) itemView.getTag();
        }

        bindView(summary, viewHolder);
        return itemView;
    }

    protected void bindView(ReceiptDealSummary summary, ReceiptDealSummariesAdapter$ViewHolder viewHolder) {
        viewHolder.amountLabel.setText(summary.getFormattedAmount());
        viewHolder.accountItemNameLabel.setText(summary.getAccountItemName());
        // Resources are read from the adapter's context on each bind to resolve the style's
        // colors.
        Resources res = getContext().getResources();
        // Checks run in order, so a summary that is both income and transfer gets the primary
        // style; one matching none of the three gets the fallback.
        if (summary.isIncomeDeal()) {
            viewHolder.applyPrimaryStyle(res);
        } else if (summary.isTransfer()) {
            viewHolder.applyWarningStyle(res);
        } else if (summary.isManualJournal()) {
            viewHolder.applyAlertStyle(res);
        } else {
            viewHolder.applyFallbackStyle(res);
        }
    }
}
