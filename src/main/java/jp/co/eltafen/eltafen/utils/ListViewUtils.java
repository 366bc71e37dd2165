/*
 * Sizes an AbsListView's layout height to its rows, either by measuring every row view or by
 * multiplying a fixed row dimension by the adapter count. Both methods write the height into the
 * existing layout params and request a new layout.
 */
package jp.co.eltafen.eltafen.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import jp.co.eltafen.eltafen.R;

public class ListViewUtils {

    public static void fitHeightToContent(AbsListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        // Each row is built by the adapter, reusing the child at the same position as convertView.
        // It is given match-parent width and wrap-content height (-1, -2), then measured with mode
        // 0, UNSPECIFIED, so it reports its natural height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, listView.getChildAt(i), listView);
            v.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            v.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            height += v.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listView instanceof ListView) {
            ListView listViews = (ListView) listView;
            // Only ListView has dividers, one between each pair of rows. For example, three 100px
            // rows with a 2px divider give 304.
            params.height = (listViews.getDividerHeight() * (adapter.getCount() - 1)) + height;
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static void setFixedRowHeight(AbsListView listView) {
        // Ignores row content and dividers, so rows taller or shorter than
        // invoice_list_item_height will not fit exactly.
        int itemHeight = (int) listView.getResources().getDimension(R.dimen.invoice_list_item_height);
        int height = listView.getAdapter().getCount() * itemHeight;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
