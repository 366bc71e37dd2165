/*
 * Labels tax entry method codes in a select box by mapping each integer code to one of two
 * resource strings.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;

public class TaxEntryMethodSelectBoxAdapter extends SelectBoxAdapter<Integer> {

    public TaxEntryMethodSelectBoxAdapter(Context context, List<Integer> items) {
        super(context, items);
    }

    @Override
    public void bindView(Integer item, int position, View v) {
        ListItemViewHolder holder = (ListItemViewHolder) v.getTag();
        // Only code 1 gets the with-tax label; any other value, for example 0 or 2, falls to the
        // without-tax label. A null code throws when the switch unboxes it.
        switch (item) {
            case 1:
                holder.text.setText(getContext().getString(R.string.with_tax));
                break;
            default:
                holder.text.setText(getContext().getString(R.string.without_tax));
                break;
        }
    }

}
