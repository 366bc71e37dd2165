/*
 * Click listener that sends a click on the delete control to the holder's onClickDelete, which
 * passes the row position on to its listener.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;

final class ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector$2 implements View.OnClickListener {
    final ReceiptAdapter$UnconfirmedViewHolder holder;

    ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector$2(ReceiptAdapter$UnconfirmedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onClickDelete();
    }
}
