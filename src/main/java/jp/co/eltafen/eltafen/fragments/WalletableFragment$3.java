/*
 * Passes each fetched list of sync logs to showSyncLogs, which replaces the adapter's contents. A
 * null list leaves the entries already shown. Errors have been displayed earlier in the chain and
 * are dropped here.
 */
package jp.co.eltafen.eltafen.fragments;

import java.util.List;

import jp.co.eltafen.eltafen.models.SyncLog;

import rx.observers.EmptyObserver;

class WalletableFragment$3 extends EmptyObserver<List<SyncLog>> {
    final WalletableFragment fragment;

    /**
     * 口座同期ログの取得
     */
    WalletableFragment$3(WalletableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<SyncLog> logs)
    {
        onSyncLogsLoaded(logs);
    }

    public void onSyncLogsLoaded(List<SyncLog> logs)
    {
        fragment.showSyncLogs(logs);
    }
}
