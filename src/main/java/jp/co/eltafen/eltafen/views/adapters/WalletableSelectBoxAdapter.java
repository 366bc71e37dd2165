/*
 * Select-box adapter over walletables; bindView reads the ListItemViewHolder from the row's tag
 * and writes the walletable's name into its text view.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter.ListItemViewHolder;

public class WalletableSelectBoxAdapter extends SelectBoxAdapter<Walletable> {
    public WalletableSelectBoxAdapter(Context context, List<Walletable> items) {
        super(context, items);
    }

    @Override
    public void bindView(Walletable walletable, int position, View view) {
        // The row's tag must already hold a ListItemViewHolder, or this cast fails.
        ListItemViewHolder holder = (ListItemViewHolder)view.getTag();
        holder.text.setText(walletable.getName());
    }
}
