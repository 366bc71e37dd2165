/*
 * List adapter for walletable search results. getView inflates a fresh row for every position,
 * attaches a new creatable holder as its tag, and sets the name through bindView. creatableHolder
 * is set by a holder when its show animation ends, and clearCreatable hides that holder's extra
 * view before clearing the field.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.eltafen.eltafen.models.Walletable;

public class WalletableSearchAdapter extends ArrayAdapter<Walletable> {
    private LayoutInflater inflater;
    WalletableSearchAdapter$CreatableViewHolder creatableHolder;

    public WalletableSearchAdapter(Context context, List<Walletable> walletables) {
        super(context, 0, walletables);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Walletable item = getItem(position);
        // convertView is ignored, so each holder and any view it adds belong to exactly one
        // inflated row.
        View view = inflater.inflate(2130968774, parent, false);
        WalletableSearchAdapter$CreatableViewHolder vh = new WalletableSearchAdapter$CreatableViewHolder(this, view);
        view.setTag(vh);
        bindView(item, view);
        return view;
    }

    public void bindView(Walletable walletable, View view) {
        WalletableSearchAdapter$CreatableViewHolder vh = (WalletableSearchAdapter$CreatableViewHolder)view.getTag();
        vh.name.setText(walletable.getName());
    }

    public void clearCreatable() {
        if (creatableHolder != null) {
            creatableHolder.hideCreatable();
            creatableHolder = null;
        }
    }
}
