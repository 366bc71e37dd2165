/*
 * Shows plain strings as title rows in a select box. bindView casts the view's tag to
 * ListItemViewHolder, so the base SelectBoxAdapter must create rows with that tag. Each string is
 * written unchanged.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter.ListItemViewHolder;

public class PartnerTitleSelectBoxAdapter extends SelectBoxAdapter<String> {
    public PartnerTitleSelectBoxAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void bindView(String titleText, int position, View view) {
        ListItemViewHolder holder = (ListItemViewHolder) view.getTag();

        holder.text.setText(titleText);
    }
}
