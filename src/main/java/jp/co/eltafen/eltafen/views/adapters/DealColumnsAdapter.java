/*
 * Turns each DealColumn into a standalone row view that shows its title and value. The value's
 * text colour comes from the column's colour resource.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Deal.DealColumn;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class DealColumnsAdapter extends NoScrollViewAdapter<DealColumn> {

    public DealColumnsAdapter(Context context, List<DealColumn> items) {
        super(context, items);
    }

    @Override public View createView(DealColumn item) {
        // Each call inflates a new view with no parent and fills it once, so the holder is not
        // kept as a tag.
        View view = LayoutInflater.from(context).inflate(2130968722, null, false);
        DealColumnsAdapter$ViewHolder holder = new DealColumnsAdapter$ViewHolder(view);
        holder.columnName.setText(item.getTitle());
        holder.columnValue.setText(item.getValue());

        final Resources res = context.getResources();
        holder.columnValue.setTextColor(res.getColor(item.getColorRes()));

        return view;
    }
}
