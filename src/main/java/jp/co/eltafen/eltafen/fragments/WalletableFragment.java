/*
 * Shows one walletable with its balance, sync status, alert banner and sync log, and lets the user
 * sync it, open its settings or delete it. onCreate puts the walletable from the arguments into
 * the view model, so the first updateViews in onCreateView already has data; onResume then fetches
 * a fresh copy each time the screen becomes active. Fetched or synced walletables go through
 * applyWalletable, which stores the walletable, redraws the views and the alert, and can load the
 * sync log. Visibility, the alert and the sync button's action all branch on getSyncStatus,
 * treating 0, 1, 4 and 99 apart from every other value.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.SettingWalletableActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.SyncLog;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.FragmentUtils;
import jp.co.eltafen.eltafen.view_models.WalletableViewModel;
import jp.co.eltafen.eltafen.views.adapters.SyncLogsAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

public class WalletableFragment extends Fragment {

    //------------------------------------------------------------------------------
    // Instances
    //------------------------------------------------------------------------------

    public static WalletableFragment newInstance(Bundle args) {
        WalletableFragment fragment = new WalletableFragment();
        // The arguments are expected to hold a serializable entry under "walletable", which
        // onCreate reads.
        fragment.setArguments(args);
        return fragment;
    }

    //------------------------------------------------------------------------------
    // Fields
    //------------------------------------------------------------------------------

    WalletableViewModel viewModel;
    ErrorDisplayer errorDisplayer;

    LinearLayout alertView;
    TextView alertTextView;
    TextView nameText;
    TextView balanceText;
    TextView autoSyncText;
    ListView syncListView;
    FrameLayout sendSyncButton;
    TextView sendSyncButtonText;
    FrameLayout sendSyncDisabledButton;

    View balanceLayout;
    View syncLogLayout;

    private SyncLogsAdapter syncLogsAdapter;

    //------------------------------------------------------------------------------
    // Implements Fragment
    //------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because the next lines use viewModel.
        Injector.getComponent().inject(this);
        // 引数から口座情報をセット
        Walletable walletable = (Walletable) BundleUtils.getSerializableOrNull(getArguments(), "walletable");
        // If the arguments hold no walletable, updateViews draws nothing until a fetch supplies
        // one.
        viewModel.setWalletable(walletable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walletable, container, false);
        // The widgets must be bound before updateViews and setupSyncLogs write to them.
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        // Draws the walletable from the arguments straight away, before the fetch started in
        // onResume returns.
        updateViews();
        // The adapter has to exist before any sync log result arrives, because showSyncLogs writes
        // into it without a null check.
        setupSyncLogs();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // 同期可能な口座以外の場合は、削除ボタン自体を無効化
        if (!viewModel.isSyncable()) {
            Drawable disabledDeleteIcon = getResources().getDrawable(R.drawable.ic_action_delete);
            if (disabledDeleteIcon != null) {
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other uses of the same icon resource. SRC_IN recolours the icon's opaque pixels
                // with the hint colour.
                disabledDeleteIcon.mutate().setColorFilter(getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_IN);
            }
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            if (deleteItem != null) {
                deleteItem.setIcon(disabledDeleteIcon);
                deleteItem.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_delete:
                handled = true;
                // dialog
                DialogUtils.createRemoveConfirmDialog(getActivity(), new WalletableFragment$1(this)).show();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the view injector's reset.
        ButterKnife.reset(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // 口座情報を取得
        loadWalletable();
    }

    //------------------------------------------------------------------------------
    // Events
    //------------------------------------------------------------------------------

    /**
     * 口座情報の取得
     */
    private void loadWalletable() {
        // finallyDo dismisses the indicator on success or failure. An error is shown by
        // errorDisplayer and then swallowed by the EmptyObserver subscriber, leaving the views as
        // they were.
        LoadingIndicator indicator =
                LoadingIndicator.createWithMessage(getActivity(), getString(R.string.progress_wallet_loading));

        viewModel.fetchWalletable()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.<Walletable>createErrorAction(getActivity()))
                .subscribe(new WalletableFragment$2(this));
    }

    /**
     * 口座情報の適用
     * @param walletable
     * @param loadLogs ログを含めて取得した場合
     */
    final void applyWalletable(Walletable walletable, boolean loadLogs) {
        // Stored first because updateViews reads the walletable back from the view model.
        viewModel.setWalletable(walletable);
        updateViews();
        updateAlert(walletable);
        // ステータスによって分岐
        switch(walletable.getSyncStatus()) {
            case 0:
            case 99:
                return;
            default:
                // その他の場合はログを取得
                if (loadLogs) {
                    loadSyncLogs();
                }
        }
    }

    /**
     * 口座情報のデータ表示を更新
     */
    protected void updateViews() {
        // Nothing is drawn while the view model holds no walletable.
        Walletable walletable = viewModel.getWalletable();
        if (walletable != null) {
            nameText.setText(walletable.getName());
            // Only "bank_account" walletables show a balance; every other type hides the whole
            // balance layout. Nothing in this method makes balanceLayout visible again.
            if (walletable.getType().equals("bank_account")) {
                balanceText.setText(walletable.getLastBalanceText());
            } else {
                balanceLayout.setVisibility(View.GONE);
            }
            // ステータスによって分岐
            switch(walletable.getSyncStatus()) {
                // Status 0 hides the log area, and the rest depends on isSyncSupport. With
                // support, the sync button shows with the start label, and clickSyncStart sends a
                // tap to settings. Without support, the balance text and both buttons are hidden
                // and the unsupported text is shown.
                case 0:
                    // ログ非表示
                    syncLogLayout.setVisibility(View.GONE);
                    if (walletable.isSyncSupport()) {
                        autoSyncText.setText(R.string.walletable_no_refresh_token);
                        sendSyncButtonText.setText(R.string.walletable_send_sync_start);
                        // 同期ボタンを表示
                        sendSyncButton.setVisibility(View.VISIBLE);
                        sendSyncDisabledButton.setVisibility(View.GONE);
                        return;
                    }
                    balanceText.setVisibility(View.GONE);
                    autoSyncText.setText(R.string.walletable_unsupported);
                    // ボタン非表示
                    sendSyncDisabledButton.setVisibility(View.GONE);
                    sendSyncButton.setVisibility(View.GONE);
                    return;

                // Status 4 swaps the active sync button for the disabled one and leaves the texts
                // as they were; clickSyncStart also ignores taps in this state.
                case 4:
                    // 同期ボタン表示
                    sendSyncButton.setVisibility(View.GONE);
                    sendSyncDisabledButton.setVisibility(View.VISIBLE);
                    return;

                // Status 99 hides the balance, the log and both buttons and shows the unsupported
                // text, whatever the walletable type.
                case 99:
                    autoSyncText.setText(R.string.walletable_unsupported);
                    // 残高非表示
                    balanceLayout.setVisibility(View.GONE);
                    // ログ非表示
                    syncLogLayout.setVisibility(View.GONE);
                    // ボタン非表示
                    sendSyncDisabledButton.setVisibility(View.GONE);
                    sendSyncButton.setVisibility(View.GONE);
                    return;

                // Every other status shows the auto-sync text. For example, status 1 shows the
                // active sync button, while status 2 sets the start label and hides the disabled
                // button but leaves sendSyncButton's visibility as it was.
                default:
                    if (walletable.isAutoSync()) {
                        autoSyncText.setText(R.string.walletable_is_auto_sync);
                    } else {
                        autoSyncText.setText(R.string.walletable_is_not_auto_sync);
                    }
                    if (walletable.getSyncStatus() == 1) {
                        // 同期ボタンを表示
                        sendSyncDisabledButton.setVisibility(View.GONE);
                        sendSyncButton.setVisibility(View.VISIBLE);
                    } else {
                        sendSyncButtonText.setText(R.string.walletable_send_sync_start);
                        sendSyncDisabledButton.setVisibility(View.GONE);
                    }
                    return;
            }
        }
    }

    /**
     * 口座同期ログの取得
     */
    private void loadSyncLogs() {
        // Uses the same indicator and error handling as loadWalletable; the result reaches
        // showSyncLogs through WalletableFragment$3.
        LoadingIndicator indicator =
                LoadingIndicator.createWithMessage(getActivity(), getString(R.string.progress_sync_logs_loading));

        viewModel.fetchSyncLogs()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.<List<SyncLog>>createErrorAction(getActivity()))
                .subscribe(new WalletableFragment$3(this));
    }

    /**
     * 口座同期ログの表示
     * @param logs
     */
    void showSyncLogs(List<SyncLog> logs) {
        // A null list is ignored and keeps the old entries, while an empty list clears the
        // adapter.
        if (logs != null) {
            syncLogsAdapter.clear();
            for (SyncLog log : logs) {
                syncLogsAdapter.add(log);
            }
            syncLogsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * アラートの表示制御
     * @param walletable
     */
    private void updateAlert(Walletable walletable) {
        // ステータスによって分岐
        switch(walletable.getSyncStatus()) {
            // The banner is hidden for statuses 0, 1, 4 and 99. Any other status shows it with
            // getSyncStatusLabel as its text, for example status 2 shows it and status 1 hides it.
            case 0:
            case 1:
            case 4:
            case 99:
                // 非表示
                alertView.setVisibility(View.GONE);
                break;
            default:
                // 表示
                alertView.setVisibility(View.VISIBLE);
                alertTextView.setText(walletable.getSyncStatusLabel());
                break;
        }
    }


    /**
     * 口座同期ログのListViewアダプタ設定
     */
    protected void setupSyncLogs() {
        // The adapter starts empty and is created again with each new view; showSyncLogs later
        // replaces its contents.
        syncLogsAdapter = new SyncLogsAdapter(getActivity(), new ArrayList<SyncLog>());
        syncListView.setAdapter(syncLogsAdapter);
    }

    /**
     * 口座の削除
     */
    final void deleteWalletable() {
        // Calls refreshWalletable and, through WalletableFragment$4, finishes the activity on its
        // first emitted value. On error the screen stays open after the error is shown.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.progress_wallet_deleting));
        viewModel.refreshWalletable()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.<Boolean>createErrorAction(getActivity()))
                .subscribe(new WalletableFragment$4(this));
    }

    /**
     * 同期開始ボタンクリック 動的
     */
    public void clickSyncStart() {
        // Taps while no walletable is loaded do nothing.
        Walletable walletable = viewModel.getWalletable();
        if (walletable != null) {
            // Status 0 opens settings, 1 starts a manual sync and 4 does nothing. Any other status
            // opens troubleshooting, the same target the alert banner uses; 99 lands there too,
            // although updateViews hides the button for it.
            switch(walletable.getSyncStatus()) {
                case 0:
                    // 設定画面
                    openSettings();
                    break;

                case 1:
                    // 同期開始
                    startSync();
                    break;

                case 4:
                    // クリック禁止
                    break;

                default:
                    // Alert同様追加設定のトラブルシューティング
                    showTroubleshooting();
                    break;
            }
        }
    }

    /**
     * アラートタップ時のトラブルシューティング画面
     */
    public void showTroubleshooting() {
        // Apsalarトラッキング
        ApsalarTracker.trackEvent("click_walletable_troubleshooting");
        // 設定画面
        openWalletableSetting();
    }

    /**
     * 設定画面を開く
     */
    private void openSettings() {
        // Apsalarトラッキング
        ApsalarTracker.trackEvent("click_walletable_setting");
        // 設定画面
        openWalletableSetting();
    }

    /**
     * 同期接続設定画面
     */
    private void openWalletableSetting() {
        // Both showTroubleshooting and openSettings end here and differ only in the tracked event
        // name. The current walletable is passed under "walletable", and request code 100 has to
        // match the check in onActivityResult.
        Intent intent = IntentBuilder.create(getActivity(), SettingWalletableActivity.class)
                .putSerializable("walletable", viewModel.getWalletable())
                .build();
        startActivityForResult(intent, 100);
    }

    /**
     * 手動同期開始
     */
    private void startSync() {
        // doOnError comes before finallyDo here, unlike in the other requests, but the error is
        // shown and the indicator dismissed either way. The synced walletable is applied with
        // loadLogs false.
        LoadingIndicator indicator =
                LoadingIndicator.createWithMessage(getActivity(), getString(R.string.progress_sync_channel));
        viewModel.syncWalletable()
                .doOnError(errorDisplayer.<Walletable>createErrorAction(getActivity()))
                .finallyDo(indicator.dismissAction())
                .subscribe(new WalletableFragment$5(this));
    }

    //------------------------------------------------------------------------------
    // Callbacks
    //------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code goes through FragmentUtils.toUnsignedShort before it is compared with
        // 100, the code that openWalletableSetting uses; any other code is ignored.
        int code = FragmentUtils.toUnsignedShort(requestCode);
        switch(code) {
            case 100:
                // 口座情報の再読み込み
                loadWalletable();
                break;
        }
    }
}
