/*
 * Lists account items for search using BindableAdapter's split between creating and binding rows.
 * newView inflates a row and stores its holder as the tag, and bindView fills in the name and help
 * text from that tag.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Strings;

import java.util.List;

import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

public class SearchAccountItemAdapter extends BindableAdapter<AccountItem> {
    public SearchAccountItemAdapter(Context context, List<AccountItem> objects) {
        super(context, objects);
    }

    @Override
    public View newView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        View itemView = layoutInflater.inflate(2130968603, parent, false);
        SearchAccountItemAdapter$ViewHolder viewHolder = new SearchAccountItemAdapter$ViewHolder(itemView);
        itemView.setTag(viewHolder);
        return itemView;
    }

    @Override
    public void bindView(AccountItem item, int position, View view) {
        // Relies on newView having set this tag on every row it created.
        SearchAccountItemAdapter$ViewHolder viewHolder = (SearchAccountItemAdapter$ViewHolder) view.getTag();
        viewHolder.name.setText(item.getName());
        final String help = item.getHelp();
        // Null or empty help hides the label with GONE so the row shrinks; otherwise it is shown
        // again, since a reused row may have hidden it.
        if (Strings.isNullOrEmpty(help)) {
            viewHolder.help.setVisibility(View.GONE);
        } else {
            viewHolder.help.setVisibility(View.VISIBLE);
            viewHolder.help.setText(help);
        }
    }
}
