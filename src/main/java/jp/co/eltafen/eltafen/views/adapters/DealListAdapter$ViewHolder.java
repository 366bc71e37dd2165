/*
 * Holds one deal row of the sectioned list and sets its paid or unpaid label, background colour
 * and status icon. ButterKnife fills the widget fields in the constructor, before any setter can
 * run.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class DealListAdapter$ViewHolder {

        ImageView paymentStatus;

        TextView accountItem;

        TextView amount;

        TextView entrySide;

        public DealListAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * showPaid and showUnpaid each write both the text and the colour of entrySide, so a
         * reused row always reflects the current deal's paid state.
         */
        public void showPaid(Resources res) {
            entrySide.setText(2131231390);
            entrySide.setBackgroundColor(res.getColor(2131558577));
        }

        public void showUnpaid(Resources res) {
            entrySide.setText(2131231393);
            entrySide.setBackgroundColor(res.getColor(2131558579));
        }

        // Picks the status icon drawable for the given status index
        public void setStatusIcon(int which) {
            // Values outside 0 to 3 leave the current background in place; on a reused row, that
            // is the previous deal's icon.
            switch (which) {
                case 0:
                    paymentStatus.setBackgroundResource(2130837752);
                    break;
                case 1:
                    paymentStatus.setBackgroundResource(2130837767);
                    break;
                case 2:
                    paymentStatus.setBackgroundResource(2130837778);
                    break;
                case 3:
                    paymentStatus.setBackgroundResource(2130837768);
                    break;
            }
        }
    }
