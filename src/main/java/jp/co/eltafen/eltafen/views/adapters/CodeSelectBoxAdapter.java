/*
 * Select box adapter over type codes. Only the exact string "expense" shows the localized expense
 * label; every other value shows the income label.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;

public class CodeSelectBoxAdapter extends SelectBoxAdapter<String> {
    public CodeSelectBoxAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public void bindView(String type, int position, View convertView) {
        // Relies on the view's tag holding a ListItemViewHolder. A null type throws
        // NullPointerException at the equals call.
        SelectBoxAdapter.ListItemViewHolder viewHolder
                = (SelectBoxAdapter.ListItemViewHolder) convertView.getTag();
        if (type.equals("expense")) {
            viewHolder.text.setText(convertView.getResources().getString(R.string.expense));
        } else {
            viewHolder.text.setText(convertView.getResources().getString(R.string.income));
        }
    }
}
