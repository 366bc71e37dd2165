/*
 * Holds the widgets of one deal row and sets the paid or unpaid label, its background colour and
 * the status icon from resource ids. The constructor fills the fields through ButterKnife, so
 * every setter can be used as soon as the holder exists.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DealAdapter$ViewHolder {

        ImageView paymentStatus;

        TextView accountItem;

        TextView amount;

        TextView entrySide;

        public DealAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void setAmountVisibility(int visibility) {
            amount.setVisibility(visibility);
        }

        /**
         * Paid and unpaid differ only in the text and background colour resource written to
         * entrySide; both are written on each call.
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
        public void setStatusIcon(Resources res, int which) {
            // A which outside 0 to 3 matches no case and leaves the current background unchanged.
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
