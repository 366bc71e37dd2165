/*
 * Adapter for a sticky-header list of account items. Rows come from items and headers from
 * categories, and both lists are indexed by the same row position. Row and header views are
 * recycled through holders stored as view tags. Rows with equal header ids share one header, and
 * the id is the hash of the category title. Rows whose categories have the same title are
 * therefore grouped under one header.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Objects;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AccountItemsDialogAdapter extends BaseAdapter
        implements StickyListHeadersAdapter {
    private List<AccountCategory> categories;
    private List<AccountItem> items;
    private LayoutInflater layoutInflater;

    public AccountItemsDialogAdapter(Context context, List<AccountCategory> categories, List<AccountItem> items) {
        this.layoutInflater = LayoutInflater.from(context);
        this.categories = categories;
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        // The count follows items alone, so categories needs at least as many entries as items, or
        // header lookups go out of range.
        return items.size();
    }

    public AccountItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_account_item_name, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is kept as the tag so that a recycled view skips the ButterKnife lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).getName());

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.header_account_item, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String title = categories.get(position).getTitle();
        holder.title.setText(title);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Guava's Objects.hashCode accepts a null title and still returns a fixed id instead of
        // throwing.
        return Objects.hashCode(categories.get(position).getTitle());
    }

    class ViewHolder {
        TextView name;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class HeaderViewHolder {
        TextView title;

        public HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
