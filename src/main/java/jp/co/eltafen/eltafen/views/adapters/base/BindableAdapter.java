/*
 * Array-backed list adapter whose getView asks the subclass's newView for a row only when ListView
 * offers no recycled view, then always passes that row and the item at the position to bindView.
 * Subclasses split inflation from binding this way and cannot override getView.
 */
package jp.co.eltafen.eltafen.views.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BindableAdapter<T> extends ArrayAdapter<T> {

    private LayoutInflater inflater;

    public BindableAdapter(Context context, List<T> list) {
        // Layout resource 0 is passed because the final getView never lets ArrayAdapter inflate
        // rows itself.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = newView(inflater, position, parent);
            if (view == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        } else {
            view = convertView;
        }
        bindView(getItem(position), position, view);
        return view;
    }

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);
    public abstract void bindView(T item, int position, View view);

}
