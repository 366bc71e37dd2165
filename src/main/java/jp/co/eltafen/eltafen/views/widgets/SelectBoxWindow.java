/*
 * Wraps a ListPopupWindow that lists a SelectBoxAdapter's items under an anchor view. Clicking a
 * row hands that adapter item to the listener and then dismisses the popup, so one instance can be
 * built once and shown again with showAt.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;

public class SelectBoxWindow<T> {
    final ListPopupWindow popupWindow;

    public SelectBoxWindow(final SelectBoxAdapter<T> adapter, final OnItemClickListener<T> listener) {
        popupWindow = new ListPopupWindow(adapter.getContext());
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // The click position indexes the adapter directly, so the listener receives the
                // same object the row displays, before the popup closes.
                listener.onItemSelected(adapter.getItem(i));
                popupWindow.dismiss();
            }
        });
    }

    public void showAt(View v) {
        // The anchor has to be set before show, because ListPopupWindow positions itself against
        // it.
        popupWindow.setAnchorView(v);
        popupWindow.show();
    }

    public static abstract class OnItemClickListener<T> {

        public abstract void onItemSelected(T newSelection);
    }
}
