/*
 * Hosts one tagged scan fragment and owns three Rx subjects that other code reaches through the
 * public getters: a device list, a chosen device and a number. The fragment is looked up by the
 * "scan_snap_fragment" tag both for back handling and for the home check, so the tag used in
 * onCreate must match the one in findScanSnapFragment. Back first gives the fragment a chance to
 * close its loading state before the activity leaves.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.belnonex.pfu.mobile.device.PFUDevice;

import java.util.List;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.ScanSnapFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ScanSnapActivity extends BaseActivity {
    /**
     * A BehaviorSubject replays its latest list to each new subscriber, so a late subscriber still
     * gets the last device list. The two PublishSubjects deliver only items emitted after
     * subscription.
     */
    private BehaviorSubject<List<PFUDevice>> deviceListSubject = BehaviorSubject.create();
    private PublishSubject<PFUDevice> deviceSubject = PublishSubject.create();
    private PublishSubject<Integer> numberSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; after a restore the fragment manager brings back the tagged
        // fragment.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragmentWithTag(
                this,
                ScanSnapFragment.newInstance(),
                "scan_snap_fragment");
        }

        ApsalarTracker.trackEvent("show_activity_scan_snap");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131755024, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            ScanSnapFragment scanSnapFragment = findScanSnapFragment();
            // If scanned data exists, home first asks for confirmation, and confirming calls
            // onBackPressed. With no data, or no fragment found, it goes back at once.
            if (scanSnapFragment != null && scanSnapFragment.hasScannedData()) {
                showDeleteConfirmDialog();
            } else {
                onBackPressed();
            }
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        // Requires the tagged fragment to be attached. A true result from dismissScanLoading means
        // the press was spent closing the loading state, so the activity stays.
        if (!findScanSnapFragment().dismissScanLoading()) {
            super.onBackPressed();
        }
    }

    private ScanSnapFragment findScanSnapFragment() {
        return (ScanSnapFragment) getSupportFragmentManager()
                .findFragmentByTag("scan_snap_fragment");
    }

    private void showDeleteConfirmDialog() {
        // The arguments are the title, the positive label, the negative label, then a message
        // warning that the scanned data will be lost.
        DialogUtils.createDialog(this,
            "データの削除",
            "OK",
            "キャンセル",
            "スキャンしたデータが消えてしまいますがよろしいですか？",
            new DialogUtils$DialogCallbacks() {
                @Override
                public void onConfirmed() {
                    onBackPressed();
                }
            }
        ).show();
    }

    /**
     * Exposes the shared device list subject; callers subscribe to it or push lists through it.
     */
    public BehaviorSubject<List<PFUDevice>> hideMaintenance() {
        return deviceListSubject;
    }

    public PublishSubject<PFUDevice> checkAuthentication() {
        return deviceSubject;
    }

    public PublishSubject<Integer> getNumberSubject() {
        return numberSubject;
    }
}
