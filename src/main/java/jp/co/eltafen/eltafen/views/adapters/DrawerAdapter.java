/*
 * Lists drawer entries, each with an icon, and marks the entry at one selected position. newView
 * creates a row and stores its holder as the view tag. bindView reads that tag back to set the
 * icon, the title and the title colour.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

public class DrawerAdapter extends BindableAdapter<String> {

    private List<Integer> iconResIds;
    private int selectedPosition;
    private ColorStateList defaultTitleColors;

    public DrawerAdapter(Context context, List<String> items, List<Integer> iconResIds, int selectedPosition) {
        super(context, items);
        this.iconResIds = iconResIds;
        this.selectedPosition = selectedPosition;
    }

    @Override public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(2130968736, container, false);
        DrawerAdapter$ViewHolder holder = new DrawerAdapter$ViewHolder(view);
        // The first row's original title colours are saved so that non-selected rows can be reset,
        // because highlight overwrites the colour of a view that may later be reused.
        if (defaultTitleColors == null) {
            defaultTitleColors = holder.title.getTextColors();
        }
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(String item, int position, View view) {
        DrawerAdapter$ViewHolder holder = (DrawerAdapter$ViewHolder) view.getTag();
        // iconResIds needs an entry for every position; for example, five items need five ids, or
        // get throws.
        holder.icon.setImageResource(iconResIds.get(position));
        holder.title.setText(item);
        if (position == selectedPosition) {
            holder.highlight();
        } else {
            holder.title.setTextColor(defaultTitleColors);
        }
    }
}
