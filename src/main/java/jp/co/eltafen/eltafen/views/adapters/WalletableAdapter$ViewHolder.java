/*
 * Base holder for header and standard rows: the constructor injects nameView from the given view,
 * and setLabel writes text there. The header subclass translates the text first.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import jp.co.eltafen.eltafen.R;

public class WalletableAdapter$ViewHolder {
    @InjectView(R.id.name)
    TextView nameView;

    public WalletableAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void setLabel(String str) {
        nameView.setText(str);
    }
}
