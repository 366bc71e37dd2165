/*
 * Parses a sync log list reply and returns its logs. It also clears the view model's fetching
 * flag, which refreshWalletable's guard reads, even though fetchSyncLogs never sets that flag.
 */
package jp.co.eltafen.eltafen.view_models;

import java.util.List;

import jp.co.eltafen.eltafen.models.SyncLog;
import jp.co.eltafen.eltafen.models.SyncLogList;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

public class WalletableViewModel$SyncLogsGetFunc implements Func1<String, List<SyncLog>> {

    final WalletableViewModel viewModel;

    public WalletableViewModel$SyncLogsGetFunc(WalletableViewModel wvm) {
        this.viewModel = wvm;
    }

    @Override
    public List<SyncLog> call(String response) {
        return parseSyncLogs(response);
    }

    public List<SyncLog> parseSyncLogs(String response) {
        SyncLogList logList = GsonFactory.getGson().fromJson(response, SyncLogList.class);
        viewModel.fetching = false;
        return logList.getSyncLogs();
    }
}
