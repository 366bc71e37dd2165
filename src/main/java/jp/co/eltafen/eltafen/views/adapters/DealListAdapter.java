/*
 * Shows deals grouped under date headers. Header views take the date at index section of items,
 * and row views take the deal at path.row inside list path.section of sections. Each view method
 * inflates a layout and tags it with a holder only when no view is passed in for reuse. It then
 * binds data through that tag, so recycled views skip inflation and view lookup.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter.IndexPath;

import org.joda.time.DateTime;

public class DealListAdapter extends SectionableAdapter<DateTime, Deal> {

    private int sectionHeight;
    private int itemHeight;

    public DealListAdapter(Context context, List<DateTime> sections,
            List<List<Deal>> rows) {
        super(context, sections, rows);

        // Both heights are read once here; getDimension gives pixels as a float, and the cast
        // truncates them, so 48.75 becomes 48.
        sectionHeight = (int) context.getResources().getDimension(2131362022);
        itemHeight = (int) context.getResources().getDimension(2131362013);
    }

    @Override public View getHeaderView(View convertView, int section) {

        // A null convertView means there is nothing to recycle: inflate, apply the minimum height
        // and attach the holder that bindSectionHeader reads back through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(2130968731, null);
            convertView.setMinimumHeight(sectionHeight);
            convertView.setTag(new DealListAdapter$SectionViewHolder(convertView));
        }

        bindSectionHeader(items.get(section), convertView);

        return convertView;
    }

    @Override public View getItemView(View convertView, IndexPath path) {

        if (convertView == null) {
            convertView = inflater.inflate(2130968732, null);
            convertView.setMinimumHeight(itemHeight);
            convertView.setTag(new DealListAdapter$ViewHolder(convertView));
        }

        // path.section picks the deal list and path.row the deal within it; an index out of range
        // throws from List.get.
        bindItem(sections.get(path.section).get(path.row), convertView);

        return convertView;
    }

    public void bindSectionHeader(DateTime date, View convertView) {
        DealListAdapter$SectionViewHolder holder = (DealListAdapter$SectionViewHolder) convertView.getTag();

        // Bind item data to the holder
        holder.setDate(date);
    }

    public void bindItem(Deal deal, View convertView) {
        DealListAdapter$ViewHolder holder = (DealListAdapter$ViewHolder) convertView.getTag();

        holder.accountItem.setText(deal.getAccountItemName());
        holder.amount.setText(deal.formatAmount());

        final Resources res = convertView.getResources();
        if (deal.isPaid()) {
            holder.showPaid(res);
        } else {
            holder.showUnpaid(res);
        }

        // The first true check wins; for example, a deal that is both partial and overdue gets
        // index 1. A deal matching none keeps the icon left from the view's previous deal.
        if (deal.isOpen()) {
            holder.setStatusIcon(0);
        } else if (deal.isPartial()) {
            holder.setStatusIcon(1);
        } else if (deal.isOverdue()) {
            holder.setStatusIcon(2);
        } else if (deal.isCancelled()) {
            holder.setStatusIcon(3);
        }
    }
}
