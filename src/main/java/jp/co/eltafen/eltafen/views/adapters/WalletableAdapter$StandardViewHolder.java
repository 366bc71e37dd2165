/*
 * Row holder for one walletable that shows its sync state. updateSyncStatus switches between a
 * static icon and a progress spinner, and bindSyncDate writes either a formatted update time or a
 * label into the sync text. Views are filled by the injector through the base constructor. The
 * adapter calls bindSyncDate and then updateSyncStatus on each bind.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import butterknife.InjectView;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.utils.SyncStatusUtils;

import org.joda.time.DateTime;

public class WalletableAdapter$StandardViewHolder extends WalletableAdapter$ViewHolder {
    final WalletableAdapter adapter;

    View itemView;
    @InjectView(R.id.syncStatus)
    ImageView syncStatus;
    ProgressBar syncStatusSyncing;
    @InjectView(R.id.sync)
    TextView syncText;
    @InjectView(R.id.contentsLayout)
    LinearLayout contentsLayout;

    public WalletableAdapter$StandardViewHolder(WalletableAdapter ad, View view) {
        super(view);
        adapter = ad;
        itemView = view;
    }

    /**
     * A null status leaves both views as they were, which on a reused row means the previous row's
     * state stays visible.
     */
    public void updateSyncStatus(Integer status) {
        if (status != null) {
            // Status 4 hides the icon and shows the spinner; every other status shows the icon
            // chosen by SyncStatusUtils.
            if (status == 4) {
                syncStatus.setVisibility(View.GONE);
                syncStatusSyncing.setVisibility(View.VISIBLE);
            } else {
                syncStatus.setVisibility(View.VISIBLE);
                syncStatusSyncing.setVisibility(View.GONE);
                syncStatus.setBackgroundResource(SyncStatusUtils.getIconResource(status));
            }
        }
    }

    public void bindSyncDate(int status, String label, String strUpdatedAt) {
        if (1 == status) {
            try {
                DateTime dateTime = DateTime.parse(strUpdatedAt);
                // The pattern is a date and time followed by a resource text, formatted in the
                // Japan locale.
                String format = "yyyy-MM-dd HH:mm " + itemView.getContext().getResources().getText(2131231241);
                syncText.setText(dateTime.toString(format, Locale.JAPAN));
            } catch (Exception e) {
                syncText.setText(label);
            }

        } else {
            syncText.setText(label);
        }
    }
}
