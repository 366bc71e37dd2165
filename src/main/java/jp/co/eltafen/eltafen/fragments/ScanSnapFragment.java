/*
 * Finds a network scanner over Wi-Fi, connects to it using a password saved per device, receives
 * scanned pages as files, lists them and uploads them as receipts. onCreate deletes old .jpg and
 * .pdf output, subscribes to the activity's streams, registers the broadcast receiver and builds
 * the device manager and scan settings. onStart checks Wi-Fi and starts a search. From then on
 * broadcasts drive the flow: device list changes, a device is chosen, the user taps scan, the
 * device connects, a scan session runs, page files arrive, and the session ends with a disconnect.
 * The list adapter's file paths are the state that the save action uploads and the upload
 * observers shrink.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belnonex.pfu.mobile.device.PFUDevice;
import com.belnonex.pfu.mobile.device.PFUDeviceManager;
import com.belnonex.pfu.mobile.device.PFUSSDevice;
import com.belnonex.pfu.mobile.device.PFUSSDeviceManager;
import com.belnonex.pfu.mobile.device.SSDeviceConnectionError;
import com.belnonex.pfu.mobile.device.SSDevicePageInfo;
import com.belnonex.pfu.mobile.device.SSDeviceScanSettings;
import com.belnonex.pfu.mobile.device.SSDeviceScanningError;
import com.getbase.floatingactionbutton.FloatingActionButton;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.ScanSnapActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.FindCertainExtensions;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;
import jp.co.eltafen.eltafen.views.adapters.ScannedDataAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.Salad;

import rx.subjects.PublishSubject;

public class ScanSnapFragment extends Fragment {

    FloatingActionButton scanButton;

    ListView scannedData;
    private LoadingIndicator scanLoading = null;
    private LoadingIndicator uploadLoading = null;
    /**
     * Uploads still outstanding in the current batch: showUploadLoading sets it, and
     * onUploadItemDone lowers it and closes the indicator at zero or below.
     */
    private int pendingUploads = 0;

    @Inject
    ReceiptUploadViewModel uploadViewModel;

    @Inject
    Salad salad;

    @Inject
    ErrorDisplayer errorDisplayer;

    private LocalBroadcastManager broadcastManager = null;
    private BroadcastReceiver receiver = null;
    private PFUDeviceManager deviceManager = null;
    private SSDeviceScanSettings scanSettings = null;
    /**
     * Chosen scanner, set by the authentication subscriber and package-visible so listener classes
     * can read it. Null means none is chosen yet: the scan button then restarts the search, and
     * the search timeout reports failure.
     */
    PFUSSDevice device = null;
    /**
     * Private preferences file holding passwords keyed by device MAC address; saveFileFormat also
     * writes its file_type key here.
     */
    private SharedPreferences passwordPrefs;
    MenuItem saveMenuItem;
    /**
     * Created once, in the first onStart that passes the Wi-Fi check; holds scanned file paths
     * with the newest first.
     */
    ScannedDataAdapter adapter;
    IntentFilter filter = new IntentFilter();
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * fragment, so the search timeout runs on that thread.
     */
    private Handler handler = new Handler();

    // Entry points for the listener classes of this package into the private handlers.
    static void notifyFileFormat(ScanSnapFragment fragment, int fileType) {
        fragment.saveFileFormat(fileType);
    }

    static void notifyConnectionFailed(ScanSnapFragment fragment, SSDeviceConnectionError error) {
        fragment.onConnectionError(error);
    }

    static void notifyPageScanned(ScanSnapFragment fragment, SSDevicePageInfo info) {
        fragment.onPageScanned(info);
    }

    static void notifyScanError(ScanSnapFragment fragment, SSDeviceScanningError error) {
        fragment.onScanError(error);
    }

    public static ScanSnapFragment newInstance() {
        return new ScanSnapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first so that salad, errorDisplayer and uploadViewModel are set
        // before any subscriber below can use them.
        Injector.getComponent().inject(this);

        // Clears leftover scan output from the save folder so earlier files never show up
        // alongside new scans.
        removeExistingFiles();

        passwordPrefs = getActivity().getSharedPreferences("scansnap_password", Context.MODE_PRIVATE);

        ((ScanSnapActivity) getActivity()).checkAuthentication().subscribe(new ScanSnapFragment$1(this));
        ((ScanSnapActivity) getActivity()).getNumberSubject().subscribe(new ScanSnapFragment$2(this));

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Only the actions the receiver matches have any effect; the others are registered but
        // ignored.
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuConnectedDeviceDidChange.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuListOfDeviceDidChange.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidConnect.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidDisconnect.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishMakePDF.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidPauseForMultifeed.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidPowerOff.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceScanStatusDidChange.msg");
        receiver = new ScanSnapFragment$ScanSnapBroadcastReceiver(this);
        // The receiver is unregistered in both onDestroyView and onDestroy.
        broadcastManager.registerReceiver(receiver, filter);

        // Device searches, the device list and the connected device all come from this manager.
        deviceManager = PFUDeviceManager.getDeviceManagerWithType(PFUSSDeviceManager.class, 4150, getActivity());
        scanSettings = new SSDeviceScanSettings();
        // Scanned pages are written to the app's internal files directory, the same folder that
        // removeExistingFiles cleans.
        scanSettings.setSaveFolderPath(getSaveFolderPath());
    }

    private String getSaveFolderPath() {
        return getActivity().getFilesDir().getAbsolutePath();
    }

    /**
     * Deletes every .jpg file and then every .pdf file the finder reports in the save folder. A
     * null result skips that extension, and the results of individual deletes are ignored.
     */
    private void removeExistingFiles() {
        FindCertainExtensions findCertainExtensions = new FindCertainExtensions();
        List<String> filesToRemove = findCertainExtensions.findFilesWithExtension(getSaveFolderPath(), ".jpg");

        if (filesToRemove != null) {
            deleteFiles(filesToRemove);
        }

        filesToRemove = findCertainExtensions.findFilesWithExtension(getSaveFolderPath(), ".pdf");

        if (filesToRemove != null) {
            deleteFiles(filesToRemove);
        }
    }

    private void deleteFiles(List<String> filesToRemove) {
        for (String filePath : filesToRemove) {
            File fileToRemove = new File(filePath);
            fileToRemove.delete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scansnap, container, false);

        ButterKnife.inject(this, view);

        // Requesting an options menu makes onCreateOptionsMenu run, which captures the save item
        // and disables it.
        setHasOptionsMenu(true);

        // The button stays disabled until a device arrives on the authentication stream.
        scanButton.setEnabled(false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        ConnectivityManager connManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Without Wi-Fi, the user sees a message and the activity finishes; the rest of onStart,
        // including creating the adapter, is skipped.
        if (!wifi.isConnected()) {
            showWifiNotConnected();
            return;
        }

        // getSavedFileFormat always returns 0, so each start resets the format to 0 in both the
        // scan settings and the preferences.
        saveFileFormat(getSavedFileFormat());

        startDeviceSearch();

        // The adapter is kept across stops, so files scanned earlier stay listed when the fragment
        // starts again.
        if (adapter == null) {
            adapter = new ScannedDataAdapter(getActivity(), new ArrayList<String>());
            scannedData.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);

        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any connection still open is closed before the fragment is destroyed.
        PFUDevice tmp = deviceManager.getConnectedDevice();

        if (tmp != null) {
            PFUSSDevice connectedDevice = (PFUSSDevice) tmp;
            disconnectDevice(connectedDevice);
        }

        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Captured so that addScannedFile and the upload observers can toggle it; it starts
        // disabled because the list is empty.
        saveMenuItem = menu.findItem(R.id.action_save);
        saveMenuItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled = true;
        int id = menuItem.getItemId();

        if (id == R.id.action_scan) {
            startDeviceSearch();
        } else if (id == R.id.action_save) {
            // Saving uploads only when something is listed; otherwise the user is asked to scan
            // first.
            if (adapter.getCount() > 0) {
                uploadReceipts();
            } else {
                salad.showMessage(getActivity(), "スキャンして下さい", Style.ALERT);
            }
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    private void uploadReceipts() {
        ApsalarTracker.trackEvent("upload_receipt_scansnap");
        uploadViewModel.reset();
        uploadViewModel.setUploadSource("scansnap");
        showUploadLoading(adapter.getCount());

        for (int i = 0; i < adapter.getCount(); i++) {
            String filePath = adapter.getItem(i);
            Uri fileUri = Uri.parse("file://" + filePath);
            uploadViewModel.uploadReceipt(getActivity(), fileUri, "image/jpeg", filePath).subscribe(new ScanSnapFragment$3(this));
        }
    }

    private void showUploadLoading(Integer count) {
        pendingUploads = count;
        uploadLoading = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.receipt_upload_loading_message));
    }

    /**
     * Synchronized on the fragment so that concurrent calls lower the count one at a time. With 3
     * uploads the indicator closes on the third call, and failures count the same as successes. If
     * no indicator was ever created, the call does nothing.
     */
    synchronized void onUploadItemDone() {
        if (uploadLoading != null) {
            pendingUploads -= 1;

            if (pendingUploads <= 0) {
                uploadLoading.dismiss();
            }
        }
    }

    /**
     * Closes the current spinner first so that only one is shown at a time. Only the searching
     * message arms the ten-second timeout, so every search, retries included, posts its own
     * timeout task.
     */
    private void showScanLoading(int message) {
        dismissScanLoading();
        scanLoading = LoadingIndicator.create(getActivity(),
                "ScanSnap", getString(message), true);

        if (message == R.string.scansnap_searching_message) {
            // Gives up the search when no device has been picked after ten seconds.
            handler.postDelayed(new ScanSnapFragment$4(this), 10000);
        }
    }

    /**
     * Returns whether a spinner was actually open; clearing the field means a second call does
     * nothing and returns false.
     */
    public boolean dismissScanLoading() {
        boolean dismissed = false;

        if (scanLoading != null) {
            scanLoading.dismiss();
            scanLoading = null;
            dismissed = true;
        }

        return dismissed;
    }

    /**
     * Shows the searching spinner before asking the manager to search. If the start call returns a
     * nonzero error code, the spinner closes at once, the code is logged in hex and the retry
     * dialog appears. Search results arrive later as a list-changed broadcast.
     */
    final void startDeviceSearch() {
        showScanLoading(R.string.scansnap_searching_message);

        int ret = deviceManager.searchForDevices(0).getErrorCode();

        if (ret != 0) {
            dismissScanLoading();
            Log.i("ScanSnapFragment", String.format("API error: %s\r\n", Integer.toHexString(ret)));
            showSearchFailedDialog();
        }
    }

    public void onClickScanButton() {
        connectDevice();
    }

    /**
     * Disconnects any device that is already connected, so each attempt starts fresh. With no
     * chosen device it restarts the search and shows a failure toast. With no saved password it
     * prompts for one, and the prompt's OK button saves it and connects. Otherwise it connects at
     * once.
     */
    private void connectDevice() {
        PFUDevice tmp = deviceManager.getConnectedDevice();

        if (tmp != null) {
            PFUSSDevice connectedDevice = (PFUSSDevice) tmp;
            disconnectDevice(connectedDevice);
        }

        if (device == null) {
            startDeviceSearch();
            Toast.makeText(getActivity(), "接続に失敗しました", Toast.LENGTH_SHORT).show();
        } else {
            String password = getSavedPassword(device);

            if (password == null) {
                final EditText passwordEditText = new EditText(getActivity());
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("ScanSnapのパスワードを入力して下さい")
                        .setView(passwordEditText)
                        .setPositiveButton("OK", new ScanSnapFragment$5(this, passwordEditText))
                        .show();
            } else {
                applyPasswordAndConnect();
            }
        }
    }

    /**
     * Reads the password back from preferences, so it must already be saved. A connection failure
     * is handled in connectToDevice; success is reported later by broadcast.
     */
    final void applyPasswordAndConnect() {
        device.setPassword(getSavedPassword(device));
        connectToDevice(device);
    }

    /**
     * Null means no password is stored for that MAC address, which makes connectDevice prompt for
     * one.
     */
    private String getSavedPassword(PFUSSDevice device) {
        return passwordPrefs.getString(device.getMacAddress(), null);
    }

    final void savePassword(PFUSSDevice device, String password) {
        SharedPreferences.Editor editor = passwordPrefs.edit();
        editor.putString(device.getMacAddress(), password);
        // commit writes synchronously, so an immediate read in applyPasswordAndConnect sees the
        // new value.
        editor.commit();
    }

    /**
     * Called after a password is rejected, so the next connection attempt prompts again.
     */
    private void removePassword(PFUSSDevice device) {
        SharedPreferences.Editor editor = passwordPrefs.edit();
        editor.remove(device.getMacAddress());
        editor.commit();
    }

    private int getSavedFileFormat() {
        return 0;
    }

    /**
     * Applies the format to the settings used by the next scanDocuments call and records it under
     * file_type; onPageScanned lists files only when the format is 0.
     */
    private void saveFileFormat(int fileType) {
        scanSettings.setFileFormat(fileType);
        SharedPreferences.Editor editor = passwordPrefs.edit();
        editor.putInt("file_type", fileType);
        editor.commit();
    }

    final void showSearchFailedDialog() {
        // The check matters because the search timeout can fire after the fragment is no longer
        // attached to an activity.
        if (getActivity() != null) {
            DialogUtils.createDialog(getActivity(),
                    "ScanSnap", "再度検索", null,
                    "端末がWiFi上に見つかりませんでした",
                    new ScanSnapFragment$6(this)).show();
        }
    }

    private void showWifiNotConnected() {
        salad.showMessage(getActivity(), "WiFiに接続されていません", Style.ALERT);
        getActivity().finish();
    }

    /**
     * A null path reports a failed scan. Otherwise the file goes to the top of the list, saving is
     * enabled and a posted task scrolls the list to it.
     */
    private void addScannedFile(String filePath) {
        if (filePath == null) {
            Toast.makeText(getActivity(), "スキャンに失敗しました", Toast.LENGTH_SHORT).show();
        } else {
            adapter.insert(filePath, 0);
            adapter.notifyDataSetChanged();
            saveMenuItem.setEnabled(true);
            scannedData.post(new ScanSnapFragment$7(this));
        }
    }

    private void disconnectDevice(PFUSSDevice device) {
        int error = device.disconnect().getErrorCode();

        // Disconnect errors are only logged; callers carry on as if the device were disconnected.
        if (error != 0) {
            Log.i("ScanSnapFragment", "disconnect() error: " + Integer.toHexString(error));
        }
    }

    private void connectToDevice(PFUSSDevice device) {
        int ret = device.connect().getErrorCode();

        // When connect() fails, the chosen device is dropped, the scan button is disabled and a
        // new search starts, so the user must pick a device again. Success is handled by the
        // connected broadcast, which leads to onDeviceConnected.
        if (ret != 0) {
            salad.showMessage(getActivity(), "スキャンに失敗しました", Style.ALERT);
            Log.wtf("ScanSnapFragment", "failed to scan " + Integer.toHexString(ret));
            disconnectDevice(this.device);
            this.device = null;
            scanButton.setEnabled(false);
            startDeviceSearch();
        }
    }

    public boolean hasScannedData() {
        // Returns false before onStart has created the adapter.
        return adapter != null && adapter.getCount() > 0;
    }

    /**
     * Closes the search spinner and sends the list to the activity's hideMaintenance stream, then
     * branches on its size. With no devices it shows the retry dialog. With one device it emits
     * that device on the authentication stream, which must be a PublishSubject, and the subscriber
     * there makes it the chosen device. With several it shows a picker dialog, first dismissing
     * any picker already shown under the devices_list tag.
     */
    final void onDeviceListChanged() {
        dismissScanLoading();

        List<PFUDevice> deviceList = deviceManager.getDeviceList();
        ((ScanSnapActivity) getActivity()).hideMaintenance().onNext(deviceList);

        if (deviceList.size() == 0) {
            showSearchFailedDialog();
        } else if (deviceList.size() == 1) {
            ((PublishSubject) ((ScanSnapActivity) getActivity()).checkAuthentication()).onNext(deviceList.get(0));
        } else {
            Fragment fragment = getFragmentManager().findFragmentByTag("devices_list");

            if (fragment != null) {
                ((DialogFragment) fragment).dismiss();
            }

            DialogFragment dialog = new ScanSnapDevicesListDialogFragment();
            dialog.show(getFragmentManager(), "devices_list");
        }
    }

    /**
     * Shows the scanning spinner, begins a scan session and starts scanning with the current
     * settings. If scanDocuments fails, the spinner closes and the session is ended. If beginning
     * the session fails, there is no session to end, so only the spinner closes. On success, page
     * and finish broadcasts follow.
     */
    final void onDeviceConnected() {
        PFUSSDevice connectedDevice = (PFUSSDevice) deviceManager.getConnectedDevice();
        showScanLoading(R.string.scansnap_scanning_message);
        int error = connectedDevice.beginScanSession().getErrorCode();

        if (error == 0) {
            error = connectedDevice.scanDocuments(scanSettings).getErrorCode();

            if (error != 0) {
                Log.i("ScanSnapFragment", "scanDocuments() error: " + Integer.toHexString(error));
                dismissScanLoading();
                error = connectedDevice.endScanSession().getErrorCode();
                if (error != 0) {
                    Log.i("ScanSnapFragment", "endScanSession() error: " + Integer.toHexString(error));
                }
            }
        } else {
            Log.i("ScanSnapFragment", "beginScanSession() error: " + Integer.toHexString(error));
            dismissScanLoading();
        }
    }

    /**
     * Only the front-side path is used, and only when the format is 0. The scanning spinner is
     * shown again after each page, replacing the current one.
     */
    private void onPageScanned(SSDevicePageInfo info) {
        String filePathFront = info.getFilePathFront();

        if (scanSettings.getFileFormat() == 0) {
            Log.i("ScanSnapFragment", "jpg front" + filePathFront);
            addScannedFile(filePathFront);
        }

        showScanLoading(R.string.scansnap_scanning_message);
    }

    /**
     * Closes the spinner and ends the session. The device is disconnected only if ending the
     * session succeeded. With no connected device, the method just logs.
     */
    final void onScanFinished() {
        Log.i("ScanSnapFragment", "did finish scan...");
        PFUSSDevice connectedDevice = (PFUSSDevice) deviceManager.getConnectedDevice();

        if (connectedDevice != null) {
            dismissScanLoading();
            int error = connectedDevice.endScanSession().getErrorCode();

            if (error != 0) {
                Log.i("ScanSnapFragment", "endScanSession() error: " + Integer.toHexString(error));
            } else {
                disconnectDevice(connectedDevice);
            }
        } else {
            Log.d("ScanSnapFragment", "getConnectedDevice() == null");
        }
    }

    /**
     * Error codes 3 and 2 are treated as a rejected password: the user is told, the stored
     * password is removed so the next attempt prompts again, and the device is disconnected. Other
     * codes, or having no chosen device, are ignored.
     */
    private void onConnectionError(SSDeviceConnectionError error) {
        if (device != null && (error.getErrorCode() == 3 || error.getErrorCode() == 2)) {
            salad.showMessage(getActivity(), "パスワードが不正です", Style.ALERT);
            removePassword(device);
            disconnectDevice(device);
        }
    }

    /**
     * Logs the error code in hex and closes the spinner; the scan session is not ended here.
     */
    private void onScanError(SSDeviceScanningError error) {
        Log.i("ScanSnapFragment", "onSSDeviceDidErrorDuringScan()............." +
                "error: " + Integer.toHexString(error.getErrorCode()));
        dismissScanLoading();
    }

    final void onMultifeedPause() {

    }
}
