/*
 * Click listener that sends a click on the confirm control to the holder's onClickConfirm, which
 * passes the row position on to its listener.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;

final class ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector$1 implements View.OnClickListener {
    final ReceiptAdapter$UnconfirmedViewHolder holder;

    ReceiptAdapter$UnconfirmedViewHolder$$ViewInjector$1(ReceiptAdapter$UnconfirmedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onClickConfirm();
    }
}
