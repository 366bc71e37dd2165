/*
 * Keeps a partner row's name view, which ButterKnife fills in the constructor.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class PartnerAdapter$ViewHolder {
    TextView nameText;

    public PartnerAdapter$ViewHolder(View view){
        ButterKnife.inject(this, view);
    }
}
