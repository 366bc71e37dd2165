package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * What PFUSSDeviceManager drives: the device search, the one connection, and the scan status.
 * Connect, disconnect and end-of-scan run in order on one worker thread; scans run on a second
 * one so that they never hold up the first.
 *
 * It is built during PFUSSDeviceManager's static init, before the manager's logger and settings
 * exist, so the constructor touches neither.
 */
class DeviceSession {

    static final String ACTION_SCAN_STATUS_DID_CHANGE = SSNotification.ACTION_SS_DEVICE_SCAN_STATUS_DID_CHANGE;

    /** Scan status: connected and idle, a batch finished, an error ended the scan. */
    static final int SCAN_STATUS_IDLE = 4099;
    static final int SCAN_STATUS_ERROR = 40963;
    static final int SCAN_STATUS_FINISHED = 40964;

    Context context = null;
    volatile boolean searching = false;
    volatile DeviceConnection connection = null;

    private int deviceType = 0;
    private int port = 0;
    private int searchSeconds = 0;
    private volatile ScanSnapSettings settings = null;
    private DeviceFinder finder = null;
    private volatile int scanStatus = SCAN_STATUS_IDLE;
    private ExecutorService control = null;
    private ExecutorService reader = null;

    DeviceSession() {
    }

    void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    void setPort(int port) {
        this.port = port;
    }

    void setSearchSeconds(int seconds) {
        this.searchSeconds = seconds;
    }

    /** The ScanSnapSettings singleton as SettingsStore loaded it. */
    ScanSnapSettings currentSettings() {
        return ScanSnapSettings.getInstance();
    }

    void applySettings(ScanSnapSettings settings) {
        this.settings = settings;
        DeviceConnection c = connection;
        if (c != null) {
            c.scanSettings = settings;
        }
    }

    /**
     * Starts a search on its own thread: to the configured or Wi-Fi broadcast address when
     * broadcast is true, otherwise to ip.
     */
    synchronized boolean startSearch(final boolean broadcast, final String ip) {
        if (context == null) {
            return false;
        }
        if (finder == null) {
            finder = new DeviceFinder(this);
        }
        final DeviceFinder f = finder;
        f.configure(context, SettingsStore.findPort(port), searchSeconds);
        searching = true;
        f.finding = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new FindDeviceRunnable(f, broadcast, ip).run();
                } finally {
                    f.finishSearch();
                }
            }
        }, "pfu-search");
        t.setDaemon(true);
        try {
            t.start();
        } catch (Throwable e) {
            searching = false;
            f.finding = false;
            return false;
        }
        return true;
    }

    /** The scanners of the last search; never null. */
    synchronized List getDevices() {
        List devices = finder == null ? null : finder.registry.getConnectedDevices();
        return devices == null ? new ArrayList() : devices;
    }

    /**
     * Connects to hostInfo on the worker thread. The device is the one whose connect() led here
     * (it carries the password); the current connection, if any, is closed first.
     */
    synchronized void connect(HostInfo hostInfo) {
        PFUSSDevice device = PFUSSDevice.connectTarget;
        if (device == null || device.getHostInfo() != hostInfo) {
            device = new PFUSSDevice(hostInfo);
        }
        if (connection != null) {
            disconnect();
        }
        DeviceConnection.appContext = context;
        DeviceConnection c = new DeviceConnection(this, device, hostInfo, device.getPassword());
        c.scanSettings = settings != null ? settings : currentSettings();
        c.connecting = true;
        connection = c;
        device.connection = c;
        execute(new ConnectRunnable(c));
    }

    /** Closes the current connection on the worker thread. Safe when there is none. */
    synchronized void disconnect() {
        final DeviceConnection c = connection;
        if (c == null) {
            return;
        }
        connection = null;
        DeviceConnection.stopRequested = true;
        execute(new Runnable() {
            @Override
            public void run() {
                c.disconnectDevice();
            }
        });
    }

    /** Called when a connection has ended, whether it failed, was closed or was lost. */
    synchronized void connectionEnded(DeviceConnection c) {
        if (connection == c) {
            connection = null;
        }
        if (c.device.connection == c) {
            c.device.connection = null;
        }
    }

    String getFirmwareVersion() {
        DeviceConnection c = connection;
        String revision = c == null ? null : c.hostInfo.getRevision();
        return revision == null ? "" : revision;
    }

    PFUDeviceConnectStatus getScanStatus() {
        return new PFUDeviceConnectStatus(scanStatus);
    }

    void setScanStatus(int status) {
        scanStatus = status;
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent(ACTION_SCAN_STATUS_DID_CHANGE)
                            .putExtra(SSNotification.EXTRA_DATA_SS_DEVICE_SCAN_STATUS_DID_CHANGE, status));
        }
    }

    /** Runs a connect, disconnect or end-of-scan step on the worker thread, in order. */
    synchronized void execute(Runnable task) {
        if (control == null) {
            control = Executors.newSingleThreadExecutor(daemon("pfu-device"));
        }
        control.execute(task);
    }

    /** Runs a scan task on the scan thread. */
    synchronized void read(Runnable task) {
        if (reader == null) {
            reader = Executors.newSingleThreadExecutor(daemon("pfu-scan"));
        }
        reader.execute(task);
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}
