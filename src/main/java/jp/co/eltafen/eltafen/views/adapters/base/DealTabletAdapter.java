/*
 * Deal list adapter that reuses DealAdapter's rows unchanged, except that in portrait orientation
 * it passes 4 to the row holder's setAmountVisibility before returning the row.
 */
package jp.co.eltafen.eltafen.views.adapters.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.views.adapters.DealAdapter;
import jp.co.eltafen.eltafen.views.adapters.DealAdapter$ViewHolder;

public class DealTabletAdapter extends DealAdapter {

    public DealTabletAdapter(Context context, List<Deal> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);

        int orientation = getContext().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The tag is expected to be the holder DealAdapter put on the row; any other tag makes
            // this cast throw ClassCastException.
            DealAdapter$ViewHolder holder = (DealAdapter$ViewHolder) convertView.getTag();
            holder.setAmountVisibility(4);
        }

        return convertView;
    }

}
