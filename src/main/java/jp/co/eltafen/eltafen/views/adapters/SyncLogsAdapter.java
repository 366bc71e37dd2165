/*
 * Lists sync log entries, one row per SyncLog. newView inflates the row and stores a ViewHolder as
 * its tag, and bindView reads that tag back. The holder then sets the message, the time with its
 * auto or manual note, and either a status icon or a progress bar. The numeric sync status drives
 * both the message and the icon.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.SyncLog;
import jp.co.eltafen.eltafen.utils.SyncStatusUtils;
import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

import org.joda.time.DateTime;

public class SyncLogsAdapter extends BindableAdapter<SyncLog> {

    public SyncLogsAdapter(Context context, List<SyncLog> items) {
        super(context, items);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.sync_log_item, container, false);
        // Storing the holder in the tag lets bindView reuse its injected views instead of looking
        // them up again.
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(SyncLog item, int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.setMessage(item.getSyncStatus(), item.getMessage());
        holder.setDate(item.getSyncAt(), item.isAutoSync());
        holder.setSyncStatus(item.getSyncStatus());
    }

    static class ViewHolder {

        ImageView syncStatus;
        ProgressBar syncingProgress;
        TextView message;
        TextView date;

        View rootView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            this.rootView = view;
        }

        public void setMessage(Integer status, String messageToSet) {
            // Status 1 shows the fixed success text instead of the log message. A null status
            // throws here when it is unboxed.
            if (status == 1) {
                message.setText(R.string.sync_status_success);
            } else {
                message.setText(messageToSet);
            }
        }

        public void setDate(String syncAt, boolean autoSync) {
            try {
                // The auto or manual note is appended inside the Joda pattern, so the rendered
                // text ends with that note after the time.
                int syncAutoFlag = autoSync ? R.string.auto_sync_info : R.string.manual_sync_info;
                DateTime dateTime = DateTime.parse(syncAt);
                date.setText(dateTime.toString("yyyy-MM-dd HH:mm " + this.rootView.getContext().getResources().getText(syncAutoFlag), Locale.JAPAN));
            } catch (Exception e) {
                date.setText("");
            }
        }

        public void setSyncStatus(Integer status) {
            // Status 0 shows the progress bar in place of the icon. Every other value shows the
            // icon chosen by SyncStatusUtils. Both widgets are toggled on each bind so a rebound
            // row never shows both.
            if (status == 0) {
                syncStatus.setVisibility(View.GONE);
                syncingProgress.setVisibility(View.VISIBLE);
            } else {
                syncingProgress.setVisibility(View.GONE);
                syncStatus.setVisibility(View.VISIBLE);
                syncStatus.setBackgroundResource(SyncStatusUtils.getStatusIconResource(status));
            }
        }
    }
}
