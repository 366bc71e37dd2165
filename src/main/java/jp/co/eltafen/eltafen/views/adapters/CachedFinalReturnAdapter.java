/*
 * Builds one view per cached File for a NoScrollViewAdapter. Each view shows only the file's name,
 * meaning its last path segment without any directories.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.File;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class CachedFinalReturnAdapter extends NoScrollViewAdapter<File> {

    public CachedFinalReturnAdapter(Context context, List<File> files) {
        super(context, files);
    }

    @Override
    public View createView(File item) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        // The holder serves only this one fill and is not kept as a tag.
        View view = LayoutInflater.from(context).inflate(R.layout.view_cached_final_return_list_item, null ,false);
        CachedFinalReturnAdapter.ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.fileNameText.setText(item.getName());
        return view;
    }

    public class ViewHolder {
        TextView fileNameText;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
