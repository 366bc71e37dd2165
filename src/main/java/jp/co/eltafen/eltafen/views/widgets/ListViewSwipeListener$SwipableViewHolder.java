/*
 * Row tag contract: only rows whose tag implements this can be swiped, and only on the sides it
 * allows.
 */
package jp.co.eltafen.eltafen.views.widgets;

public interface ListViewSwipeListener$SwipableViewHolder {
    public abstract boolean isRightSwipable();

    public abstract boolean isLeftSwipable();
}
