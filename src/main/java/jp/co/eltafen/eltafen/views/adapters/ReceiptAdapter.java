/*
 * Shows receipts in a list whose row layout and holder depend on a string filter. Under
 * "unconfirmed", each row gets an actions area that is shown only when the receipt's current
 * revision belongs to the signed-in user. Under any other filter, a timestamp icon marks receipts
 * that have a current revision timestamp. getView picks the layout and holder and stores the
 * holder as the view tag, then bindView reads that tag to load a thumbnail through Picasso and set
 * the status and date. picasso and currentUser are expected to be filled in by the constructor's
 * Injector call.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ImageTransformation;

public class ReceiptAdapter extends ArrayAdapter<Receipt> {
    Picasso picasso;
    CurrentUser currentUser;

    private LayoutInflater inflater;
    private int thumbnailWidth;

    /**
     * Defaults to "all"; any value other than "unconfirmed" selects the standard layout.
     */
    private String filter = "all";
    private ReceiptAdapter$OnUnconfirmedActionListener unconfirmedActionListener;

    public ReceiptAdapter(Context context, List<Receipt> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        // Must finish before any row is bound, because getView and bindView use currentUser and
        // picasso.
        Injector.getComponent().inject(this);
    }

    public boolean isConfirmedFilter() {
        // True for every filter except "unconfirmed", null included, since equals is called on the
        // literal.
        return !"unconfirmed".equals(filter);
    }

    /**
     * Zero or a negative value leaves bindView on its fallback width of 200.
     */
    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setOnUnconfirmedActionListener(ReceiptAdapter$OnUnconfirmedActionListener listener) {
        unconfirmedActionListener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Receipt receipt = getItem(position);
        View view;
        ReceiptAdapter$ViewHolder viewHolder;

        // A recycled view (convertView) keeps its layout, so the filter must not change once rows
        // are shown; the holder, its position and the action or timestamp visibility are set
        // again for this row's receipt.
        if ("unconfirmed".equals(filter)) {
            view = convertView != null ? convertView : inflater.inflate(2130968754, parent, false);
            ReceiptAdapter$UnconfirmedViewHolder unconfirmedViewHolder =
                    new ReceiptAdapter$UnconfirmedViewHolder(view, position);
            viewHolder = unconfirmedViewHolder;
            // Set on every bind, so a listener changed on the adapter reaches rows as they are
            // redrawn.
            unconfirmedViewHolder.setListener(unconfirmedActionListener);
            // Actions are shown only when the current revision belongs to the signed-in user
            if (receipt.getCurrentRevision().getUserId().equals(currentUser.getUser().getId())) {
                unconfirmedViewHolder.showActions();
            } else {
                unconfirmedViewHolder.hideActions();
            }
        } else {
            view = convertView != null ? convertView : inflater.inflate(2130968752, parent, false);
            viewHolder = new ReceiptAdapter$ViewHolder(view);
            if (receipt.hasCurrentRevisionTimestamp()) {
                viewHolder.showTimestampIcon();
            } else {
                viewHolder.hideTimestampIcon();
            }
        }
        // bindView reads the holder back from this tag, so the tag must be set before it runs.
        view.setTag(viewHolder);

        bindView(receipt, view);
        return view;
    }

    public void bindView(Receipt receipt, View convertView) {
        ReceiptAdapter$ViewHolder viewHolder = (ReceiptAdapter$ViewHolder) convertView.getTag();
        // Example: thumbnailWidth 0 gives w = 200; 320 gives w = 320.
        int w = thumbnailWidth > 0 ? thumbnailWidth : 200;
        // The placeholder shows while loading, and the error resource replaces it if the load
        // fails.
        picasso.load(receipt.getImageUrl(currentUser))
                .placeholder(2130837749)
                .error(2130837694)
                .transform(new ImageTransformation(w, -1))
                .into(viewHolder.picture);

        // Exactly one of the two status labels is visible, depending on whether the receipt has
        // deal summaries.
        if (receipt.hasDealSummaries()) {
            viewHolder.attachedStatus.setVisibility(View.VISIBLE);
            viewHolder.unregisteredStatus.setVisibility(View.GONE);
        } else {
            viewHolder.unregisteredStatus.setVisibility(View.VISIBLE);
            viewHolder.attachedStatus.setVisibility(View.GONE);
        }

        viewHolder.date.setText(receipt.getIssueDate());
    }
}
