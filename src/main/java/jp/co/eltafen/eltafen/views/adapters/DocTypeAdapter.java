/*
 * Shows each document type key as one row whose text is the string resource that Invoice maps the
 * key to.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class DocTypeAdapter extends NoScrollViewAdapter<String> {

    public DocTypeAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override public View createView(String item) {
        // Each call inflates a new view without a parent and builds a new holder, which is not
        // kept as a tag.
        View view = LayoutInflater.from(context).inflate(2130968734, null, false);
        DocTypeAdapter$ViewHolder holder = new DocTypeAdapter$ViewHolder(this, view);
        // Invoice.getDocTypeLabelRes must map every key to a string resource. Otherwise getString
        // throws Resources.NotFoundException.
        holder.docType.setText(context.getString(Invoice.getDocTypeLabelRes(item)));
        return view;
    }
}
