/*
 * Shows settlement lines as two-line rows with an amount. createView builds a new view for each
 * item, with no reuse and no tag. The date, walletable name and amount text all come already
 * formatted from SettlementLine.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.SettlementLine;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class PaymentsListAdapter extends NoScrollViewAdapter<SettlementLine> {

    public PaymentsListAdapter(Context context, List<SettlementLine> payments) {
        super(context, payments);
    }

    @Override
    public View createView(SettlementLine item) {
        // With a null parent, the layout parameters of the inflated root are not applied here.
        View convertView = LayoutInflater.from(context).inflate(R.layout.two_line_list_item_with_accessory, null, false);
        PaymentsListAdapter$ViewHolder holder = new PaymentsListAdapter$ViewHolder(convertView);

        holder.titleText.setText(item.getFormattedTxnDate());
        holder.subtitleText.setText(item.getWalletableName());
        holder.amountText.setText(item.getFormattedAmount());

        return convertView;
    }
}
