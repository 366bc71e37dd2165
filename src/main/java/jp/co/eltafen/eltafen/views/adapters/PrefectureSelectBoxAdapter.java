/*
 * Lists every prefecture from Prefectures.getAll() in a select box, and shows each prefecture's
 * name through the holder stored in the row view's tag.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import jp.co.eltafen.eltafen.internal.constants.Prefectures;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter.ListItemViewHolder;

public class PrefectureSelectBoxAdapter extends SelectBoxAdapter<Prefectures> {

    public PrefectureSelectBoxAdapter(Context context) {
        super(context, Prefectures.getAll());
    }

    @Override
    public void bindView(final Prefectures item, int position, View convertView) {
        // The row's tag must hold a ListItemViewHolder, or this cast throws ClassCastException.
        final ListItemViewHolder viewHolder = (ListItemViewHolder) convertView.getTag();
        viewHolder.text.setText(item.getName());
    }

}
