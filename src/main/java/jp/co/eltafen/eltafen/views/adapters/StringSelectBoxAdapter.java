/*
 * Shows plain strings in a select box by writing each string into the row's list item holder.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;

public class StringSelectBoxAdapter extends SelectBoxAdapter<String> {

    public StringSelectBoxAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void bindView(String item, int position, View view) {
        // Relies on the view's tag already holding a ListItemViewHolder; any other tag makes this
        // cast fail.
        SelectBoxAdapter.ListItemViewHolder holder = (SelectBoxAdapter.ListItemViewHolder) view.getTag();
        holder.text.setText(item);
    }

}
