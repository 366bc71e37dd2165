/*
 * Keeps a payment row's title, subtitle and amount views, which ButterKnife fills from the row
 * view.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class PaymentsListAdapter$ViewHolder {
    TextView titleText;
    TextView subtitleText;
    TextView amountText;

    public PaymentsListAdapter$ViewHolder(View view){
        ButterKnife.inject(this, view);
    }
}
