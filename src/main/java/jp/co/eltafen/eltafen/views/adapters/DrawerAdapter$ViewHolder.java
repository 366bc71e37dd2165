/*
 * Holds a drawer row's icon, title and root view; highlight recolours the title with a colour
 * resolved through the root view's resources.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class DrawerAdapter$ViewHolder {

        ImageView icon;
        TextView title;

        private View view;

        public DrawerAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
            this.view = view;
        }

        public void highlight() {
            title.setTextColor(view.getResources().getColor(2131558584));
        }
    }
