/*
 * Sectioned list adapter for walletables with a header row per section and item rows below it.
 * Each view method inflates a layout and attaches a holder as the tag only when no recycled view
 * is given, then binds data through bindHeader or bindRow. Row heights come from dimensions read
 * once in the constructor, and isHeader picks a separate height for a final row.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter.IndexPath;

public class WalletableAdapter extends SectionableAdapter<String, Walletable> {
    private LayoutInflater inflater3;

    private int headerHeight;
    private int rowHeight;
    /**
     * Height for the final row chosen by isHeader; applying COMPLEX_UNIT_PX returns the value
     * unchanged, so this is the raw dimension truncated to int.
     */
    private int lastRowHeight;

    public WalletableAdapter(Context context, List<String> labels, List<List<Walletable>> walletables) {
        super(context, labels, walletables);
        this.inflater3 = LayoutInflater.from(context);
        headerHeight = (int)context.getResources().getDimension(2131362022);
        rowHeight = (int)context.getResources().getDimension(2131362013);
        lastRowHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131362014), context.getResources().getDisplayMetrics());
    }

    @Override
    protected View getHeaderView(View view, int section) {
        // A recycled view is expected to already carry a HeaderViewHolder from an earlier call,
        // since bindHeader casts its tag.
        if (view == null) {
            view = inflater3.inflate(2130968775, null);
            view.setMinimumHeight(headerHeight);
            WalletableAdapter$HeaderViewHolder vh = new WalletableAdapter$HeaderViewHolder(this, view);
            view.setTag(vh);
        }

        bindHeader(items.get(section), view);
        return view;
    }

    @Override
    protected View getItemView(View view, IndexPath indexPath) {
        if (view == null) {
            view = inflater3.inflate(2130968773, null);

            WalletableAdapter$StandardViewHolder vh = new WalletableAdapter$StandardViewHolder(this, view);
            view.setTag(vh);
        }

        // With three wallets of status 1 in a section, row 2 gets lastRowHeight and rows 0 and 1
        // get rowHeight.
        boolean isLast = isHeader(indexPath);
        bindRow(sections.get(indexPath.section).get(indexPath.row), view, isLast);
        return view;
    }

    // True for the last row of a section of wallets whose sync status is not 99.
    private boolean isHeader(IndexPath indexPath) {
        List<Walletable> walletables = sections.get(indexPath.section);
        boolean isLastRow = false;
        // Only the walletable at this row is checked, not the rest of the section. An empty
        // section returns false without indexing.
        if (walletables.size() > 0) {
            Walletable walletable = walletables.get(indexPath.row);
            if (walletable != null && walletable.getType().equals("wallet")) {
                if (walletable.getSyncStatus() != 99) {
                    isLastRow = (walletables.size() - 1) == indexPath.row;
                }
            }
        }
        return isLastRow;
    }

    public void bindHeader(String label, View view) {
        WalletableAdapter$HeaderViewHolder holder = (WalletableAdapter$HeaderViewHolder)view.getTag();
        holder.setLabel(label);
    }

    public void bindRow(Walletable walletable, View view, boolean isLast) {
        int cellHeight = rowHeight;
        if (isLast) {
            cellHeight = Math.round(lastRowHeight);
        }
        view.setMinimumHeight(cellHeight);
        // The same tag is read twice, first as the base type to set the name and then as
        // StandardViewHolder for the sync fields. Item views must therefore carry a
        // StandardViewHolder.
        WalletableAdapter$ViewHolder holder = (WalletableAdapter$ViewHolder)view.getTag();
        holder.nameView.setText(walletable.getName());

        WalletableAdapter$StandardViewHolder sv = (WalletableAdapter$StandardViewHolder)view.getTag();
        sv.bindSyncDate(walletable.getSyncStatus(), walletable.getSyncStatusLabel(), walletable.getUpdatedAt());
        sv.updateSyncStatus(walletable.getSyncStatus());
    }
}
