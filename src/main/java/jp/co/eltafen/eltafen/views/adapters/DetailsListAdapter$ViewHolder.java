/*
 * Keeps the owning adapter and the three text views of one deal line row, which ButterKnife fills
 * on construction.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailsListAdapter$ViewHolder {

        final DetailsListAdapter adapter;

        TextView title;
        TextView subtitle;
        TextView amount;

        public DetailsListAdapter$ViewHolder(DetailsListAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }
