/*
 * Carries the arguments of an AdapterView item-selection callback as one immutable value. getItem
 * looks up the selected data through the parent's adapter.
 */
package jp.co.eltafen.eltafen.internal.events;

import android.view.View;
import android.widget.AdapterView;

public class ItemSelected {
    final public AdapterView parent;
    final public View view;
    final public int position;
    final public long id;

    public ItemSelected(AdapterView parent, View view, int position, long id) {
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.id = id;
    }

    /**
     * The lookup runs on each call, not at construction, so it returns whatever the adapter
     * currently holds at position.
     */
    public Object getItem() {
        return parent.getAdapter().getItem(position);
    }

    /**
     * Equality and hashCode use position alone. Two events for the same row are equal even when
     * their parents, views or ids differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemSelected that = (ItemSelected) o;

        if (position != that.position) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return position;
    }
}
