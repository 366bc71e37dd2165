/*
 * Keeps the owning adapter and the five text views of one tablet deal line row (account item, tax,
 * item, description and amount), bound by ButterKnife on construction.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailsListTabletAdapter$ViewHolder {

        final DetailsListTabletAdapter adapter;

        TextView accountItemName;
        TextView tax;
        TextView item;
        TextView description;
        TextView amount;

        public DetailsListTabletAdapter$ViewHolder(DetailsListTabletAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }
