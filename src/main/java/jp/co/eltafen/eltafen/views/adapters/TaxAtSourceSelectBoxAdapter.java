/*
 * Renders a yes/no choice about tax at source. True shows the with-tax-at-source string and false
 * the without string, both read from resources on each bind.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;

public class TaxAtSourceSelectBoxAdapter extends SelectBoxAdapter<Boolean> {

    public TaxAtSourceSelectBoxAdapter(Context context, List<Boolean> items) {
        super(context, items);
    }

    @Override
    public void bindView(Boolean item, int position, View v) {
        ListItemViewHolder holder = (ListItemViewHolder) v.getTag();
        // A null item throws on unboxing, so the list must hold only true or false.
        if(item) {
            holder.text.setText(getContext().getString(R.string.with_tax_at_source));
        } else {
            holder.text.setText(getContext().getString(R.string.without_tax_at_source));
        }
    }

}
