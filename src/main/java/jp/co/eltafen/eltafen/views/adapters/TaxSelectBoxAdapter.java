/*
 * Fills a select box with Tax objects, showing each tax by its name on the row's list item holder.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;

public class TaxSelectBoxAdapter extends SelectBoxAdapter<Tax> {

    public TaxSelectBoxAdapter(Context context, List<Tax> items) {
        super(context, items);
    }

    @Override
    public void bindView(Tax item, int position, View view) {
        ListItemViewHolder holder = (ListItemViewHolder) view.getTag();
        // Only the name is shown; a null Tax in the list would throw here.
        holder.text.setText(item.getName());
    }

}
