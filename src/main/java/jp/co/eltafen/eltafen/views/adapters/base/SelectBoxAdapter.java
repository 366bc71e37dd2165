/*
 * Base for select-box adapters whose rows all come from one fixed layout and carry a
 * ListItemViewHolder as tag. Binding stays with subclasses, which can read the holder's text and
 * subText from the view's tag.
 */
package jp.co.eltafen.eltafen.views.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

public abstract class SelectBoxAdapter<T> extends BindableAdapter<T> {

    public SelectBoxAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // Passing false leaves the row unattached for ListView to add itself, while the container
        // still supplies its layout params.
        View v = inflater.inflate(2130968757, container, false);
        v.setTag(new ListItemViewHolder(this, v));
        return v;
    }

    public static class ListItemViewHolder {

        public TextView text;
        public TextView subText;

        final SelectBoxAdapter outerAdapter;

        public ListItemViewHolder(SelectBoxAdapter adapter, View view) {
            outerAdapter = adapter;
            // Fills text and subText through the matching ViewInjector; rows are recycled, so this
            // runs once per inflated row.
            ButterKnife.inject(this, view);
        }
    }
}
