/*
 * Holds the name and value text views of one deal column row; ButterKnife binds them in the
 * constructor.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class DealColumnsAdapter$ViewHolder {

        TextView columnName;

        TextView columnValue;

        public DealColumnsAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
