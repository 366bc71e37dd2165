/*
 * Adapter-like wrapper over a list that builds a fresh view for each requested position through
 * the subclass's createView, with no recycling, and can wire a tap on that view to a listener that
 * receives the item.
 */
package jp.co.eltafen.eltafen.views.adapters.base;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NoScrollViewAdapter<T> {

    protected List<T> items = new ArrayList<>();

    protected Context context;

    public NoScrollViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty here.
        return null == items ? 0 : items.size();
    }

    public View getView(int position) {
        // Positions below 0 or at or past the size throw ArrayIndexOutOfBoundsException, e.g.
        // position 3 in a three-item list.
        if (0 > position || items.size() <= position)
            throw new ArrayIndexOutOfBoundsException();

        final T item = items.get(position);
        View view = createView(item);
        // The check happens when the view is built, so setOnItemClickListener must be called
        // before getView; views built earlier stay unclickable.
        if (null != itemClickListener) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(item);
                }
            });
        }
        return view;
    }

    abstract public View createView(final T item);

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
