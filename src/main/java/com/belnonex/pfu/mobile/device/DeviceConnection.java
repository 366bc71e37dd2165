/*
 * Runs the network link to one scanner. connectDevice opens a UDP event socket with a listener
 * thread, connects TCP and sends a RESERVE packet; the reply byte becomes an ErrorCode, and on
 * success a keep-alive timer starts. Requests go through transact, which pairs each send with its
 * reply under the io lock and drops the connection when an exchange fails. runScan reads sides
 * into files, pairs fronts and backs into pages and broadcasts them, then polls until more paper
 * is set. endScan(true) waits for reading to stop, sends END_SCAN and closes the PDF, and Notifier
 * turns status codes into the device's state and local broadcasts.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The connection to one scanner: a TCP command connection to HostInfo.port1 (see DevicePacket
 * for the format) and a UDP socket for the scanner's events. It reads pages into files, reports
 * them as local broadcasts, and polls the hardware status (HardwareStatusPollTask) when the
 * paper has run out.
 */
class DeviceConnection {

    static PFULog logger = PFULog.getInstance();
    static PFULog log = logger;
    static String logTag = "DeviceConnection";
    /**
     * Static, so it is shared by every connection. While it is null, broadcast sends nothing, and
     * LocalHostInfo.create gets null when the MAC is looked up.
     */
    static Context appContext = null;
    /** The scanner of the open connection, null when none is open. */
    static volatile HostInfo connectedDevice = null;
    /**
     * Static, so a stop affects every connection. dropped and endScan(true) set it. runScan leaves
     * its read loop when it is set, and afterPoll then queues no further ScanTask.
     */
    static volatile boolean stopRequested = false;
    /**
     * Static. runScan sets it on entry. While it is set, reconnect sends no NOOP and isDeviceReady
     * reports false, and endScan(true) waits for it to clear.
     */
    static volatile boolean readerBusy = false;

    static final String ACTION_DID_CONNECT = "com.belnonex.pfu.mobile.device.notify.PfuDeviceDidConnect.msg";
    static final String ACTION_DID_DISCONNECT = "com.belnonex.pfu.mobile.device.notify.PfuDeviceDidDisconnect.msg";
    static final String ACTION_CONNECTED_DEVICE_DID_CHANGE = "com.belnonex.pfu.mobile.device.notify.PfuConnectedDeviceDidChange.msg";
    static final String ACTION_FAIL_TO_CONNECT = "com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.msg";
    static final String EXTRA_FAIL_TO_CONNECT = "com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.data";
    static final String EXTRA_ERROR_DURING_SCAN = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data";

    /**
     * Connect timeout in milliseconds for the TCP connect in open.
     */
    static final int CONNECT_TIMEOUT = 5000;
    /**
     * Used as the socket read timeout, so a silent scanner ends in SocketTimeoutException.
     * endScan(true) also uses it as its wait budget.
     */
    static final int READ_TIMEOUT = 15000;
    /**
     * Both the first delay and the period of the poll timer, in milliseconds.
     */
    static final int POLL_PERIOD = 500;
    /**
     * Both the first delay and the period of the keep-alive NOOP timer, in milliseconds.
     */
    static final int KEEP_ALIVE_PERIOD = 5000;

    /**
     * Notifier is an inner class that reads session and device through this instance. It is only
     * used after the constructor has set them.
     */
    final Notifier handler = new Notifier();
    final DeviceSession session;
    final PFUSSDevice device;
    final HostInfo hostInfo;
    private final String password;

    /** True while a scan task is reading pages. Test-and-set under this connection's lock. */
    Boolean scanning = false;
    /**
     * Only endScan(true) touches it here, setting it back to false.
     */
    volatile boolean reconnecting = false;
    volatile boolean paused = false;
    /**
     * connected is set true by connectDevice after a successful RESERVE. disconnectDevice and
     * dropped clear it, and most requests check it first.
     */
    volatile boolean connecting = false;
    volatile boolean listening = false;
    volatile boolean connected = false;
    volatile boolean infoRequestInProgress = false;
    /**
     * runScan clears both flags at the start of every batch, and endScan clears them too.
     */
    volatile boolean finishPending = false;
    volatile boolean finishSent = false;
    /** 0 not polling, 1 waiting for paper, 2 paper set, 3 cancelled, 4 error, 5 battery stop. */
    volatile int pollState = 0;
    /** 1 when every side of the last batch was blank and removed. */
    volatile int allBlankStatus = 0;
    /**
     * senseSaysNoPaper and sendParameters each replace it with a fresh PacketFlags before asking
     * for sense, so values from an earlier request do not carry over.
     */
    PacketFlags packetFlags = new PacketFlags();
    /**
     * Filled bit by bit by getHardwareStatus. A refused or failed request leaves the previous
     * values in place.
     */
    final DeviceStatus hardwareStatus = new DeviceStatus();
    volatile ScanSnapSettings scanSettings = null;
    PdfCreator pdfCreator = null;
    String saveDirectory = null;

    /**
     * Serializes request/reply pairs between the worker thread, the keep-alive timer and the poll
     * timer. readSide holds it for a whole page transfer, so no other packet can land between
     * PAGE_DATA replies.
     */
    private final Object io = new Object();
    private Socket socket = null;
    private DataInputStream in = null;
    private OutputStream out = null;
    private DatagramSocket eventSocket = null;
    /**
     * Recent UDP event sequence numbers, used to skip repeated events. Its size is 32.
     */
    private final IntRingBuffer seenEvents = new IntRingBuffer(this, 32);
    private Timer keepAliveTimer = null;
    private Timer pollTimer = null;
    /**
     * Set by fail. Notifier puts it into the fail-to-connect broadcast, and it starts as
     * UNEXPECTED_SW_ERROR until fail is called.
     */
    private int failure = SSDeviceConnectionError.UNEXPECTED_SW_ERROR;
    /**
     * Chosen on the first batch of a scan and reused by sideName and createPdf, so every page of
     * one scan shares a base name.
     */
    private String fileBase = null;
    private String pdfPath = null;

    /**
     * Only stores its arguments; nothing is opened until connectDevice runs.
     */
    DeviceConnection(DeviceSession session, PFUSSDevice device, HostInfo hostInfo, String password) {
        this.session = session;
        this.device = device;
        this.hostInfo = hostInfo;
        this.password = password;
    }

    // ------------------------------------------------------------------ connection

    /** Opens the connection and reserves the scanner; the result goes out through handler. */
    void connectDevice() {
        // The block keeps its fixed size whether or not a password is needed, so the RESERVE body
        // has the same layout either way.
        byte[] block = new byte[DevicePacket.PASSWORD_BLOCK_SIZE];
        if (hostInfo.getNeedPassword()) {
            // A null password, or one with non-printable characters, is not encoded. The encoding
            // must come out exactly block-sized, or the connect fails as INVALID_PASSWORD before
            // any socket is opened.
            byte[] encoded = (password == null || DeviceUtils.hasNonPrintable(password))
                    ? null : DeviceUtils.encodePassword(password);
            if (encoded == null || encoded.length != DevicePacket.PASSWORD_BLOCK_SIZE) {
                fail(SSDeviceConnectionError.INVALID_PASSWORD);
                return;
            }
            block = encoded;
        }
        // On failure, closeSockets releases whatever open created. fail then records the mapped
        // error and sends DISCONNECTED, which Notifier turns into a fail-to-connect broadcast if
        // the previous status was ATTEMPTING_CONNECTION.
        ErrorCode error = open(block);
        if (error != ErrorCode.errNone) {
            logger.addLog(logTag, "connect failed: " + error, 2);
            closeSockets();
            fail(connectionError(error));
            return;
        }
        // connected and connectedDevice are set before the timer starts, so the first NOOP after 5
        // s already sees a live connection.
        connected = true;
        connectedDevice = hostInfo;
        // A daemon timer, so it does not keep the process alive. schedule with a period is
        // fixed-delay: each run starts 5000 ms after the previous one.
        Timer timer = new Timer("pfu-keepalive", true);
        timer.schedule(new ReconnectTask(this), KEEP_ALIVE_PERIOD, KEEP_ALIVE_PERIOD);
        keepAliveTimer = timer;
        handler.sendMessage(PFUDeviceConnectStatus.DEVICE_STATUS_CONNECTED);
    }

    /**
     * Returns an ErrorCode instead of throwing, and the caller cleans up. The UDP socket comes
     * first because its port goes into the RESERVE body.
     */
    private ErrorCode open(byte[] block) {
        try {
            // Port 0 lets the system pick a free local port, which the RESERVE packet later
            // reports to the scanner.
            eventSocket = new DatagramSocket(0);
        } catch (IOException e) {
            return ErrorCode.errTriggerCreateSocket;
        }
        listening = true;
        Thread listener = new Thread(new SocketListenRunnable(this, eventSocket), "pfu-events");
        listener.setDaemon(true);
        listener.start();
        Socket s = new Socket();
        try {
            // Example: an address that does not answer within 5000 ms throws here and yields
            // errAIConCreateSocket.
            s.connect(new InetSocketAddress(hostInfo.getIPAddress(), hostInfo.getPort1()), CONNECT_TIMEOUT);
            s.setSoTimeout(READ_TIMEOUT);
            // Requests are small packets, so Nagle's delay is turned off to send each one at once.
            s.setTcpNoDelay(true);
        } catch (IOException e) {
            // This socket was never stored in the socket field, so closeSockets cannot see it; it
            // is closed here instead.
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return ErrorCode.errAIConCreateSocket;
        }
        try {
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = s.getOutputStream();
        } catch (IOException e) {
            return ErrorCode.errAIConGetInputStream;
        }
        // socket is set only once both streams exist, because send treats a null socket as "not
        // connected".
        socket = s;
        try {
            // RESERVE body, in order: interface version (short), 6-byte MAC or six zero bytes if
            // the MAC is missing or not 6 long, UDP event port (short), password block, and a
            // "manufacturer - model" string.
            LocalHostInfo local = LocalHostInfo.create(appContext);
            byte[] mac = local == null ? null : local.getMacBytes();
            DevicePacket p = new DevicePacket(DevicePacket.RESERVE, hostInfo.getKeyCode());
            p.out.writeShort(DevicePacket.IF_VERSION);
            p.out.write(mac != null && mac.length == 6 ? mac : new byte[6]);
            p.out.writeShort(eventSocket.getLocalPort());
            p.out.write(block);
            DevicePacket.writeString(p.out, Build.MANUFACTURER + " - " + Build.MODEL);
            // connected is still false here, so if transact fails, its call to dropped returns at
            // once and connectDevice does the cleanup.
            DevicePacket r = transact(p);
            // The first reply byte is the result code. Any code not listed below maps to
            // errReserveScannerCancelled.
            int result = r.in().readUnsignedByte();
            switch (result) {
                case DevicePacket.RESERVE_OK:
                    return ErrorCode.errNone;
                case DevicePacket.RESERVE_IN_USE:
                    return ErrorCode.errOccupied;
                case DevicePacket.RESERVE_WRONG_PASSWORD:
                    return ErrorCode.errReserveScannerPSWIncorrect;
                case DevicePacket.RESERVE_INVALID_PASSWORD:
                    return ErrorCode.errReserveScannerPSWInvalid;
                case DevicePacket.RESERVE_IF_VERSION:
                    return ErrorCode.errReserveScannerIFVer;
                default:
                    return ErrorCode.errReserveScannerCancelled;
            }
        } catch (IOException e) {
            return errorOf(e, ErrorCode.errAIConReadPacket);
        }
    }

    private void fail(int connectionError) {
        failure = connectionError;
        handler.sendMessage(PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED);
    }

    /**
     * Example: errOccupied becomes DEVICE_USED. Socket, stream and timeout errors fall to the
     * default, BAD_NETWORK_CONNECTION.
     */
    private static int connectionError(ErrorCode error) {
        switch (error) {
            case errOccupied:
                return SSDeviceConnectionError.DEVICE_USED;
            case errReserveScannerPSWIncorrect:
                return SSDeviceConnectionError.WRONG_PASSWORD;
            case errReserveScannerPSWInvalid:
                return SSDeviceConnectionError.INVALID_PASSWORD;
            case errReserveScannerIFVer:
            case errReserveScannerCancelled:
                return SSDeviceConnectionError.UNEXPECTED_SW_ERROR;
            default:
                return SSDeviceConnectionError.BAD_NETWORK_CONNECTION;
        }
    }

    /** Releases the scanner and closes everything; the worker thread runs it. */
    void disconnectDevice() {
        // Timers stop first so no NOOP or poll request reaches the scanner while it is being
        // released.
        stopTimers();
        if (connected) {
            handler.sendMessage(PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTING);
            // If RELEASE fails, transact has already dropped the connection and sent DISCONNECTED.
            // The DISCONNECTED below then finds that status already set, and Notifier sends no
            // second disconnect broadcast.
            try {
                transact(new DevicePacket(DevicePacket.RELEASE, hostInfo.getKeyCode()));
            } catch (IOException e) {
                logger.addLog(logTag, "release failed: " + e, 2);
            }
        }
        connected = false;
        closeSockets();
        handler.sendMessage(PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED);
    }

    /** The connection broke: close it and tell the app. */
    private void dropped() {
        // The guard lets only the first caller act. Later calls from a failed transact, a
        // power-off event or readSide return at once, as does any call during open.
        if (!connected) {
            return;
        }
        connected = false;
        // Setting the static stop flag makes a running read loop leave and keeps afterPoll from
        // queueing more reading.
        stopRequested = true;
        stopTimers();
        closeSockets();
        handler.sendMessage(PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED);
    }

    private void closeSockets() {
        // Each field is nulled before closing, so a concurrent send sees "not connected". Closing
        // the DatagramSocket makes its blocked receive throw, which ends listenOnSocket.
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        DatagramSocket e = eventSocket;
        eventSocket = null;
        if (e != null) {
            e.close();
        }
        // Clears the static connectedDevice only while it still points at this connection's host,
        // leaving any other value as it is.
        if (connectedDevice == hostInfo) {
            connectedDevice = null;
        }
    }

    /**
     * Uses the same monitor as startPolling, stopPolling and the scanning test-and-set.
     */
    private synchronized void stopTimers() {
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
        stopPolling();
    }

    /**
     * Keep-alive (ReconnectTask, skipped while paused): a NOOP while no page is being read. A
     * connection that broke is dropped by transact, which tells the app.
     */
    void reconnect() {
        // Skipped while a batch is being read. During that time readSide holds io, and the scanner
        // is exchanging packets anyway.
        if (!connected || readerBusy) {
            return;
        }
        try {
            transact(new DevicePacket(DevicePacket.NOOP, hostInfo.getKeyCode()));
        } catch (IOException e) {
            logger.addLog(logTag, "keep-alive failed: " + e, 2);
        }
    }

    /** The UDP event loop of the connection (SocketListenRunnable). */
    static void listenOnSocket(DeviceConnection c, DatagramSocket s) throws IOException {
        // One buffer is reused for every datagram. Each packet is fully parsed before the next
        // receive overwrites it.
        byte[] buffer = new byte[512];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                // A SocketException, which closeSockets causes by closing the socket, ends the
                // loop. Other IOExceptions leave the method to its caller.
                s.receive(packet);
            } catch (SocketException e) {
                break;
            }
            DevicePacket p;
            int sequence;
            int kind;
            try {
                p = DevicePacket.parse(packet.getData(), packet.getOffset(), packet.getLength());
                // Any datagram that is not an EVENT for this scanner's key code is ignored, as is
                // one that fails to parse.
                if (p.command != DevicePacket.EVENT || p.key != c.hostInfo.getKeyCode()) {
                    continue;
                }
                // Event body: a 32-bit sequence number followed by one kind byte.
                sequence = p.in().readInt();
                kind = p.in().readUnsignedByte();
            } catch (IOException e) {
                continue;
            }
            // Events may come more than once; the sequence numbers seen lately are kept.
            if (sequence == 0 || c.seenEvents.contains(sequence)) {
                continue;
            }
            c.seenEvents.add(sequence);
            if (kind == DevicePacket.EVENT_SCAN_BUTTON) {
                c.broadcast(new Intent(SSNotification.ACTION_SS_DEVICE_DID_PRESS_SCAN_BUTTON));
            } else if (kind == DevicePacket.EVENT_POWER_OFF) {
                c.broadcast(new Intent(SSNotification.ACTION_SS_DEVICE_DID_POWER_OFF));
                // The power-off broadcast goes out before dropped, so the app hears of it before
                // the disconnect status.
                c.dropped();
            }
        }
    }

    // ------------------------------------------------------------------ requests

    /** Sends one request and reads its reply; when that fails the connection is dropped. */
    private DevicePacket transact(DevicePacket request) throws IOException {
        synchronized (io) {
            try {
                send(request);
                // The expected reply is the request's command with the REPLY bit set; receive
                // rejects any other.
                return receive(request.command | DevicePacket.REPLY);
            } catch (IOException e) {
                // After a failed exchange the stream is out of step: the connection is over.
                dropped();
                // Rethrown so the caller can map the exception through errorOf.
                throw e;
            }
        }
    }

    private void send(DevicePacket request) throws IOException {
        OutputStream o = out;
        if (socket == null || o == null) {
            throw new SocketException("not connected");
        }
        // The whole packet is written in one call and flushed, so it is not left in a buffer.
        o.write(request.toBytes());
        o.flush();
    }

    private DevicePacket receive(int command) throws IOException {
        DataInputStream i = in;
        if (i == null) {
            throw new SocketException("not connected");
        }
        // Blocks for at most READ_TIMEOUT on each read before SocketTimeoutException.
        DevicePacket r = DevicePacket.read(i);
        if (r.key != hostInfo.getKeyCode()) {
            // A reply for another key becomes errKeyFieldIncorrect, and an unexpected command
            // becomes errAIIllegalAnswerLength. Both are thrown as IOException, so transact drops
            // the connection.
            throw new DevicePacket.WireException(ErrorCode.errKeyFieldIncorrect, "key " + r.key);
        }
        if (r.command != command) {
            throw new DevicePacket.WireException(ErrorCode.errAIIllegalAnswerLength, "reply " + r.command);
        }
        return r;
    }

    /**
     * Order of choice: a WireException's own code, then errAISockTimeOut for a timeout, else the
     * caller's default. Example: a timeout during getHardwareStatus gives errAISockTimeOut, not
     * errSIConReadPacket.
     */
    private static ErrorCode errorOf(IOException e, ErrorCode otherwise) {
        if (e instanceof DevicePacket.WireException) {
            return ((DevicePacket.WireException) e).error;
        }
        if (e instanceof SocketTimeoutException) {
            return ErrorCode.errAISockTimeOut;
        }
        return otherwise;
    }

    boolean isDeviceReady() {
        return connected && socket != null && !readerBusy;
    }

    /**
     * True when the scan error leaves the session usable (status 4099), false when the session
     * is gone or the scanner stopped hard (40963).
     */
    boolean checkErrorFlag(int ssErrorCode) {
        // reportScanError uses this to pick IDLE or ERROR. Example: ERR_PAPER_JAM while connected
        // gives true, so IDLE; ERR_EMERGENCY_STOP gives false, so ERROR.
        return connected
                && ssErrorCode != SSDeviceScanningError.ERR_BAD_NETWORK_CONNECTION
                && ssErrorCode != SSDeviceScanningError.ERR_EMERGENCY_STOP
                && ssErrorCode != SSDeviceScanningError.ERR_UNEXPECTED_HW_ERROR;
    }

    /** GET_HARDWARE_STATUS into hardwareStatus; a refused reply leaves its status in state. */
    boolean getHardwareStatus(boolean quiet, ScanRequestState state) {
        // Both are reset first, so the caller sees only this request's outcome.
        state.senseCode = 0;
        state.error = ErrorCode.errNone;
        try {
            DevicePacket r = transact(new DevicePacket(DevicePacket.GET_HARDWARE_STATUS, hostInfo.getKeyCode()));
            // A non-GOOD status goes into senseCode, with hardwareStatus left unchanged.
            if (r.status != DevicePacket.GOOD) {
                state.senseCode = r.status;
                return false;
            }
            // One status byte, one flag per mask. Example: if only the STATUS_PAPER_SET bit is
            // set, paperSet is true and the other three are false.
            int bits = r.in().readUnsignedByte();
            hardwareStatus.paperSet = (bits & DevicePacket.STATUS_PAPER_SET) != 0;
            hardwareStatus.paperSetError = (bits & DevicePacket.STATUS_PAPER_SET_ERROR) != 0;
            hardwareStatus.scanButtonPressed = (bits & DevicePacket.STATUS_SCAN_BUTTON) != 0;
            hardwareStatus.tempStopped = (bits & DevicePacket.STATUS_TEMP_STOP) != 0;
            return true;
        } catch (IOException e) {
            // quiet suppresses only the log line; the error is still stored in state.
            if (!quiet) {
                logger.addLog(logTag, "get hardware status failed: " + e, 2);
            }
            state.error = errorOf(e, ErrorCode.errSIConReadPacket);
            return false;
        }
    }

    /** REQUEST_SENSE into flags: enabled = valid, type = sense key, mode = ASC, option = ASCQ. */
    boolean requestSense(boolean quiet, PacketFlags flags, ScanRequestState state) {
        // Unlike getHardwareStatus, this does not reset state first. An earlier senseCode or error
        // stays unless this call overwrites it.
        try {
            DevicePacket r = transact(new DevicePacket(DevicePacket.REQUEST_SENSE, hostInfo.getKeyCode()));
            if (r.status != DevicePacket.GOOD) {
                state.senseCode = r.status;
                return false;
            }
            DataInputStream i = r.in();
            // Reply layout: valid byte, sense key, ASC and ASCQ as signed bytes, then an unsigned
            // 16-bit length. active means a non-zero sense key.
            flags.enabled = i.readUnsignedByte() != 0;
            flags.type = i.readByte();
            flags.mode = i.readByte();
            flags.option = i.readByte();
            flags.length = i.readUnsignedShort();
            flags.active = flags.type != 0;
            return true;
        } catch (IOException e) {
            if (!quiet) {
                logger.addLog(logTag, "request sense failed: " + e, 2);
            }
            state.error = errorOf(e, ErrorCode.errSIConReadPacket);
            return false;
        }
    }

    /** Maps sense data to state.error (table in DevicePacket). */
    void handleSense(PacketFlags flags, ScanRequestState state) {
        // The key uses only its low four bits; ASC and ASCQ are read unsigned. Example: type 0x03,
        // mode 0x80, option 3 gives errHopperEmpty, which runScan treats as the normal end of a
        // batch.
        int key = flags.type & 0x0f;
        int asc = flags.mode & 0xff;
        int ascq = flags.option & 0xff;
        ErrorCode error;
        // Sense data that is not valid, or has key 0, counts as no error.
        if (!flags.enabled || key == 0) {
            error = ErrorCode.errNone;
        } else if (key == 3 && asc == 0x80) {
            switch (ascq) {
                case 1:
                    error = ErrorCode.errScanningJam;
                    break;
                case 2:
                    error = ErrorCode.errAdfCoverOpen;
                    break;
                case 3:
                    error = ErrorCode.errHopperEmpty;
                    break;
                case 4:
                    error = ErrorCode.errMultiFeedDectected;
                    break;
                case 5:
                    error = ErrorCode.errCarrierSheetDectected;
                    break;
                case 6:
                    error = ErrorCode.errBatteryChangingStop;
                    break;
                case 7:
                    error = ErrorCode.errEmergencyStopDec;
                    break;
                default:
                    error = ErrorCode.errScanSnap;
                    break;
            }
        } else if (key == 2) {
            error = ErrorCode.errNotReady;
        } else if (key == 4) {
            error = ErrorCode.errHardware;
        } else if (key == 0x0b) {
            error = ErrorCode.errCancelRead;
        } else {
            error = ErrorCode.errScanSnap;
        }
        state.error = error;
    }

    /**
     * A plain CANCEL_READ through simpleRequest: a refusal leaves its status in senseCode, a
     * failed exchange leaves the error.
     */
    boolean cancelRead(ScanRequestState state, boolean quiet) {
        return simpleRequest(DevicePacket.CANCEL_READ, state);
    }

    /** GET_INFO: width = total pages scanned, height = roller count (what SSDeviceInfo takes). */
    boolean queryDimensions(Dimensions dimensions, ScanRequestState state) {
        try {
            DevicePacket r = transact(new DevicePacket(DevicePacket.GET_INFO, hostInfo.getKeyCode()));
            if (r.status != DevicePacket.GOOD) {
                state.senseCode = r.status;
                return false;
            }
            // The reply holds two 32-bit ints in this order; getWifiStrength skips the same two.
            dimensions.width = r.in().readInt();
            dimensions.height = r.in().readInt();
            return true;
        } catch (IOException e) {
            state.error = errorOf(e, ErrorCode.errSIConReadPacket);
            return false;
        }
    }

    /** 0..3, 16 when the scanner is its own access point, -1 when unknown. */
    int getWifiStrength() {
        // In the scanner's own access-point mode, the fixed value is returned without any request.
        if (hostInfo.getDeviceWifiMode() == HostInfo.IX100_DEVICE_SOFTAP_MODE) {
            return SSDeviceInfo.DEVICE_INFO_WIFI_STRENGHT_ACCESSPOINT;
        }
        try {
            DevicePacket r = transact(new DevicePacket(DevicePacket.GET_INFO, hostInfo.getKeyCode()));
            if (r.status != DevicePacket.GOOD) {
                return SSDeviceInfo.INVALID_VALUE;
            }
            // Skips the two ints that queryDimensions reads; the next unsigned byte is the
            // strength. Any failure returns INVALID_VALUE, though a failed exchange has still
            // dropped the connection inside transact.
            r.in().readInt();
            r.in().readInt();
            return r.in().readUnsignedByte();
        } catch (IOException e) {
            return SSDeviceInfo.INVALID_VALUE;
        }
    }

    /**
     * For commands whose reply carries no data: only the status is checked.
     */
    private boolean simpleRequest(int command, ScanRequestState state) {
        try {
            DevicePacket r = transact(new DevicePacket(command, hostInfo.getKeyCode()));
            if (r.status != DevicePacket.GOOD) {
                state.senseCode = r.status;
                return false;
            }
            return true;
        } catch (IOException e) {
            state.error = errorOf(e, ErrorCode.errSIConReadPacket);
            return false;
        }
    }

    // ------------------------------------------------------------------ scan

    static boolean endScan(DeviceConnection c, boolean finish) {
        return c.endScan(finish);
    }

    /**
     * Ends the scanner's scan. finish = false clears up before a new scan (ScanStartTask);
     * finish = true ends the session's scan: it waits for the reading to stop, closes the PDF
     * and lets the keep-alive run again.
     */
    boolean endScan(boolean finish) {
        // Polling stops first, so the poll timer cannot queue a ScanTask while the scan is ending.
        stopPolling();
        if (finish) {
            stopRequested = true;
            // Waits in 50 ms steps for at most 15 s, then goes on even if the reader is still
            // busy. An interrupt restores the thread's flag and ends the wait.
            long until = System.currentTimeMillis() + READ_TIMEOUT;
            while ((scanning || readerBusy) && System.currentTimeMillis() < until) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Batch state is reset for both values of finish.
        pollState = 0;
        finishSent = false;
        finishPending = false;
        allBlankStatus = 0;
        // END_SCAN is sent only while connected, and its status is discarded with the throwaway
        // state.
        boolean ok = connected && simpleRequest(DevicePacket.END_SCAN, new ScanRequestState());
        if (finish) {
            // The PDF is closed even when END_SCAN failed, but the session returns to IDLE only
            // when END_SCAN succeeded.
            closePdf();
            if (ok) {
                session.setScanStatus(DeviceSession.SCAN_STATUS_IDLE);
            }
            paused = false;
        }
        return ok;
    }

    /**
     * Reads one batch: every side the scanner has until its paper runs out, then polls the
     * hardware status. first = true sends the settings and starts the scan (ScanStartTask);
     * false goes on after more paper was set (ScanTask).
     */
    void runScan(boolean first) {
        // Set on entry; isDeviceReady and reconnect look at it.
        readerBusy = true;
        ScanSnapSettings settings = scanSettings;
        ScanRequestState state = new ScanRequestState();
        // Any file type other than JPG is treated as PDF output.
        boolean pdf = settings.getScanFileType() != ScanSnapSettings.SCAN_FILE_TYPE_JPG;
        if (first) {
            fileBase = fileBase(settings);
            // If the PDF cannot be created, the error is reported before anything is sent to the
            // scanner.
            if (pdf && !createPdf()) {
                reportScanError(SSDeviceScanningError.ERR_SAVE_IMAGE);
                return;
            }
            // Short-circuit: START_SCAN is sent only after SET_PARAMETERS succeeds. A START_SCAN
            // refused because the hopper is empty is not an error; the batch goes on, and reading
            // will end with errHopperEmpty and lead to polling for paper.
            if (!sendParameters(settings, state)
                    || (!simpleRequest(DevicePacket.START_SCAN, state) && !senseSaysNoPaper(state))) {
                reportScanError(scanningError(state.error));
                return;
            }
        }
        finishSent = false;
        finishPending = false;
        // In duplex, a front is held until a back with the same page number arrives. A back with
        // no matching front gets a blank front with no file, and a new front flushes the one held
        // alone. Example: front1, back1, front2, front3 reports page 1 with both sides, page 2
        // alone when front3 arrives, and page 3 after the loop.
        boolean duplex = settings.getFaceToRead() == ScanSnapSettings.READ_BOTH_FACES;
        int sides = 0;
        int kept = 0;
        Side front = null;
        while (!stopRequested) {
            Side side = readSide(settings, state);
            if (side == null) {
                break;
            }
            sides++;
            // kept counts only sides written to a file; blank sides that were removed have an
            // empty path.
            if (side.path.length() > 0) {
                kept++;
            }
            if (side.back) {
                if (front != null && front.page == side.page) {
                    pageScanned(front, side, pdf);
                } else {
                    pageScanned(new Side(side.page, false, true, ""), side, pdf);
                }
                front = null;
            } else {
                if (front != null) {
                    pageScanned(front, null, pdf);
                }
                front = side;
                if (!duplex) {
                    pageScanned(front, null, pdf);
                    front = null;
                }
            }
        }
        // Reports a front still held when the loop ended, such as a final duplex sheet with no
        // back.
        if (front != null) {
            pageScanned(front, null, pdf);
        }
        // A stop ends the batch with no polling and no error report.
        if (stopRequested) {
            return;
        }
        // A multifeed pauses with its own broadcast and still polls for paper. errHopperEmpty or
        // errNone is the normal end, and any other error is reported with no polling.
        if (state.error == ErrorCode.errMultiFeedDectected) {
            broadcast(new Intent(SSNotification.ACTION_SS_DEVICE_DID_PAUSE_FOR_MULTIFEED));
        } else if (state.error != ErrorCode.errHopperEmpty && state.error != ErrorCode.errNone) {
            reportScanError(scanningError(state.error));
            return;
        }
        // Example: with delete-white on, 4 sides read and 0 kept gives 1; if even one side was
        // written, it gives 0.
        allBlankStatus = (settings.isDelWhitePage() && sides > 0 && kept == 0) ? 1 : 0;
        startPolling();
    }

    /**
     * Sense is asked for only after CHECK_CONDITION. The result is true only if sense maps to
     * errHopperEmpty; otherwise state.error keeps whatever the sense data mapped to.
     */
    private boolean senseSaysNoPaper(ScanRequestState state) {
        if (state.senseCode != DevicePacket.CHECK_CONDITION) {
            return false;
        }
        packetFlags = new PacketFlags();
        // Inside readSide this runs while io is held. Java monitors are reentrant, so the nested
        // transact does not block on its own lock.
        if (!requestSense(false, packetFlags, state)) {
            return false;
        }
        handleSense(packetFlags, state);
        return state.error == ErrorCode.errHopperEmpty;
    }

    private boolean sendParameters(ScanSnapSettings s, ScanRequestState state) {
        try {
            DevicePacket p = new DevicePacket(DevicePacket.SET_PARAMETERS, hostInfo.getKeyCode());
            // Seven setting bytes in this fixed order, then one flag byte.
            p.out.writeByte(s.getScanFileType());
            p.out.writeByte(s.getFaceToRead());
            p.out.writeByte(s.getPaperSize());
            p.out.writeByte(s.getQuality());
            p.out.writeByte(s.getColorMode());
            p.out.writeByte(s.getFileCompression());
            p.out.writeByte(s.getBinaryDensity());
            // Flag bits: 1 delete-white, 2 multifeed, 4 bleed-through, 8 continue-read. Example:
            // delete-white and continue-read give 9.
            p.out.writeByte((s.isDelWhitePage() ? 1 : 0) | (s.isMultiFeed() ? 2 : 0)
                    | (s.isBleedThroughReduction() ? 4 : 0) | (s.isContinueRead() ? 8 : 0));
            DevicePacket r = transact(p);
            if (r.status != DevicePacket.GOOD) {
                state.senseCode = r.status;
                // The assignment inside the condition replaces packetFlags before sense is read.
                // If sense does not say what went wrong, errScanSnap is used, so a refused
                // SET_PARAMETERS never leaves errNone.
                if (r.status == DevicePacket.CHECK_CONDITION && requestSense(false, packetFlags = new PacketFlags(), state)) {
                    handleSense(packetFlags, state);
                }
                if (state.error == ErrorCode.errNone) {
                    state.error = ErrorCode.errScanSnap;
                }
                return false;
            }
            return true;
        } catch (IOException e) {
            state.error = errorOf(e, ErrorCode.errSIConWritePacket);
            return false;
        }
    }

    /** One side read into a file; path is "" when the side was blank and removed. */
    private static final class Side {
        final int page;
        final boolean back;
        final boolean blank;
        final String path;

        Side(int page, boolean back, boolean blank, String path) {
            this.page = page;
            this.back = back;
            this.blank = blank;
            this.path = path;
        }
    }

    /**
     * READ_PAGE and its data. Null at the end of the batch or on an error; state.error says which
     * (errHopperEmpty for the end).
     */
    private Side readSide(ScanSnapSettings settings, ScanRequestState state) {
        // Reset for each side, so the loop in runScan sees only this side's outcome.
        state.error = ErrorCode.errNone;
        state.senseCode = 0;
        OutputFileHolder holder = new OutputFileHolder();
        // io is held across READ_PAGE and every PAGE_DATA reply, so keep-alive and poll requests
        // wait instead of interleaving on the stream.
        synchronized (io) {
            try {
                // Uses send and receive directly rather than transact, so a failure reaches the
                // catch below, which deletes the partial file before dropping the connection.
                send(new DevicePacket(DevicePacket.READ_PAGE, hostInfo.getKeyCode()));
                DevicePacket r = receive(DevicePacket.READ_PAGE | DevicePacket.REPLY);
                if (r.status != DevicePacket.GOOD) {
                    state.senseCode = r.status;
                    // BUSY becomes errBusy. Otherwise sense decides: running out of paper leaves
                    // errHopperEmpty, another mapped error stays, and if sense gave no error at
                    // all, errSIRequestSenseFailed is used.
                    if (r.status == DevicePacket.BUSY) {
                        state.error = ErrorCode.errBusy;
                    } else if (!senseSaysNoPaper(state) && state.error == ErrorCode.errNone) {
                        state.error = ErrorCode.errSIRequestSenseFailed;
                    }
                    return null;
                }
                DataInputStream i = r.in();
                // Header: unsigned 16-bit page number, side byte (1 = back), blank byte, two
                // 16-bit fields that are skipped, then an unsigned 32-bit length masked into a
                // long so it cannot turn negative.
                int page = i.readUnsignedShort();
                boolean back = i.readUnsignedByte() == 1;
                boolean blank = i.readUnsignedByte() != 0;
                i.readUnsignedShort();
                i.readUnsignedShort();
                long length = i.readInt() & 0xffffffffL;
                ErrorCode fileError = ErrorCode.errNone;
                // No file is opened for a blank side when delete-white is on. Its data is still
                // read and discarded, so the stream stays in step.
                if (!(blank && settings.isDelWhitePage())) {
                    holder.file = new File(saveDirectory, sideName(page, back));
                    try {
                        holder.stream = new FileOutputStream(holder.file);
                    } catch (IOException e) {
                        // A failed open does not stop the transfer: every chunk is still consumed,
                        // and the error is returned afterwards.
                        fileError = ErrorCode.errScanningFailedToOpenFileToSave;
                    }
                }
                long received = 0;
                // Each PAGE_DATA reply starts with a 32-bit offset that must equal the bytes
                // received so far, with a positive payload that stays within the length. Example:
                // length 10000 in chunks of 4096, 4096 and 1808 at offsets 0, 4096 and 8192.
                while (received < length) {
                    DevicePacket d = receive(DevicePacket.PAGE_DATA | DevicePacket.REPLY);
                    DataInputStream di = d.in();
                    long offset = di.readInt() & 0xffffffffL;
                    // The payload length minus the 4-byte offset field.
                    int n = d.payloadLength() - 4;
                    if (offset != received || n <= 0 || received + n > length) {
                        throw new DevicePacket.WireException(ErrorCode.errScanningDataLenIncorrect,
                                "data at " + offset + " (" + n + " bytes), expected " + received);
                    }
                    byte[] chunk = new byte[n];
                    di.readFully(chunk);
                    // After a failed write, later chunks are still read but not written.
                    if (holder.stream != null && fileError == ErrorCode.errNone) {
                        try {
                            holder.stream.write(chunk);
                        } catch (IOException e) {
                            fileError = ErrorCode.errScanningFileDataWriting;
                        }
                    }
                    received += n;
                }
                if (holder.stream != null) {
                    try {
                        holder.stream.close();
                    } catch (IOException e) {
                        fileError = ErrorCode.errScanningFailedToCloseFileToSave;
                    }
                }
                // On a file error the partial file is deleted. The connection stays up because the
                // whole page was consumed from the stream.
                if (fileError != ErrorCode.errNone) {
                    if (holder.file != null) {
                        holder.file.delete();
                    }
                    state.error = fileError;
                    return null;
                }
                String path = holder.file == null ? "" : holder.file.getAbsolutePath();
                return new Side(page, back, blank, path);
            } catch (IOException e) {
                closeQuietly(holder);
                dropped();
                state.error = errorOf(e, ErrorCode.errScanningFileDataReceiving);
                return null;
            }
        }
    }

    /**
     * The file is deleted only when a stream had been opened for it; reset then clears the holder.
     */
    private static void closeQuietly(OutputFileHolder holder) {
        if (holder.stream != null) {
            try {
                holder.stream.close();
            } catch (IOException ignored) {
            }
            if (holder.file != null) {
                holder.file.delete();
            }
        }
        holder.reset();
    }

    /** Reports one sheet (unless all its sides were removed) and queues its pages for the PDF. */
    private void pageScanned(Side front, Side back, boolean pdf) {
        String frontPath = front.path;
        String backPath = back == null ? "" : back.path;
        // A sheet with no side kept produces no broadcast and no PDF page. Example: a duplex sheet
        // with delete-white on and both sides blank.
        if (frontPath.length() == 0 && backPath.length() == 0) {
            return;
        }
        // The front goes into the PDF before the back, so the page order matches the paper.
        if (pdf && pdfCreator != null) {
            if (frontPath.length() > 0) {
                pdfCreator.addImage(frontPath);
            }
            if (backPath.length() > 0) {
                pdfCreator.addImage(backPath);
            }
        }
        // The page number comes from the front. The back's blank flag is false when there is no
        // back side.
        SSDevicePageInfo info = new SSDevicePageInfo(front.page, frontPath, backPath,
                front.blank, back != null && back.blank);
        broadcast(new Intent(SSNotification.ACTION_SS_DEVICE_DID_SCAN_PAGE)
                .putExtra(SSNotification.EXTRA_DATA_SS_DEVICE_DID_SCAN_PAGE, info));
    }

    private String fileBase(ScanSnapSettings s) {
        // The custom name is used only when the type is custom and the name is non-empty.
        // Otherwise the current time is formatted in the short or long pattern with the US locale.
        if (s.getFileNameType() == ScanSnapSettings.FILENAME_CUSTOM
                && s.getFileNameMain() != null && s.getFileNameMain().length() > 0) {
            return s.getFileNameMain();
        }
        String format = s.getFileNameType() == ScanSnapSettings.FILENAME_YMD_SHORT
                ? ScanSnapSettings.SCANNER_FILE_NAME_SHORT_FORMAT
                : ScanSnapSettings.SCANNER_FILE_NAME_LONG_IX500_FORMAT;
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    private String sideName(int page, boolean back) {
        // Example: base "scan", page 7, back gives "scan_007_back.jpg"; the front gives
        // "scan_007.jpg". Pages above 999 get more digits.
        return String.format(Locale.US, "%s_%03d%s.jpg", fileBase, page, back ? "_back" : "");
    }

    /** The PDF goes beside the .temp folder the pages are read into. */
    private boolean createPdf() {
        // An existing creator is reused. The PDF goes in the parent of saveDirectory, named after
        // the scan's base name.
        if (pdfCreator == null) {
            pdfCreator = PdfCreator.getInstance();
        }
        File folder = new File(saveDirectory).getParentFile();
        String savePath = folder.getAbsolutePath() + File.separator;
        String fileName = fileBase + ".pdf";
        pdfPath = savePath + fileName;
        return pdfCreator.createPdf(pdfPath, -1, savePath, fileName);
    }

    private void closePdf() {
        // The fields are cleared first, so a second call returns at once.
        PdfCreator creator = pdfCreator;
        String path = pdfPath;
        pdfCreator = null;
        pdfPath = null;
        if (creator == null || path == null) {
            return;
        }
        // With no pages added, the creator is cancelled and its file deleted, and no broadcast is
        // sent.
        if (creator.pageCount == 0) {
            creator.cancel();
            new File(path).delete();
            return;
        }
        creator.close();
        // A checkError of 0 gives the finish broadcast carrying the path. Any other value is
        // reported as a scan error, with -18 mapped apart from the rest.
        int error = creator.checkError();
        if (error == 0) {
            broadcast(new Intent(SSNotification.ACTION_SS_DEVICE_DID_FINISH_MAKE_PDF)
                    .putExtra(SSNotification.EXTRA_DATA_SS_DEVICE_DID_FINISH_MAKE_PDF, path));
        } else {
            reportScanError(error == -18 ? SSDeviceScanningError.ERR_FILE_SIZE_LIMIT
                    : SSDeviceScanningError.ERR_SAVE_IMAGE);
        }
    }

    // ------------------------------------------------------------------ polling

    private synchronized void startPolling() {
        // Any earlier poll timer is cancelled first, so only one runs. pollState is 1 before the
        // first run, 500 ms later. The same state object is reused for every run.
        stopPolling();
        final ScanRequestState state = new ScanRequestState();
        final HardwareStatusPollTask poll = new HardwareStatusPollTask(this, state);
        pollState = 1;
        Timer timer = new Timer("pfu-poll", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                poll.run();
                // Runs on the timer thread right after each poll, reading the pollState the poll
                // left.
                afterPoll(state);
            }
        }, POLL_PERIOD, POLL_PERIOD);
        pollTimer = timer;
    }

    private synchronized void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /** Acts on the state HardwareStatusPollTask left. */
    private void afterPoll(ScanRequestState state) {
        // States 1 and 0 keep the timer running. Cancelling from inside the task is allowed; the
        // current run finishes.
        switch (pollState) {
            case 2:
                stopPolling();
                pollState = 0;
                // A stop or a lost connection while waiting for paper queues no reading.
                if (stopRequested || !connected) {
                    return;
                }
                // Test-and-set under this lock queues at most one ScanTask; session.read hands it
                // to the session, which runs it.
                synchronized (this) {
                    if (scanning) {
                        return;
                    }
                    scanning = true;
                }
                session.read(new ScanTask(this));
                break;
            case 3:
                stopPolling();
                break;
            case 4:
                stopPolling();
                // The error the poll left in state is mapped to a scan error code.
                reportScanError(scanningError(state.error));
                break;
            case 5:
                stopPolling();
                reportScanError(SSDeviceScanningError.ERR_BATTERY_TEMPERATURE);
                break;
            default:
                break;
        }
    }

    void reportScanError(int code) {
        // Example: ERR_DOCUMENT_FEEDER_EMPTY while connected sets IDLE; ERR_BAD_NETWORK_CONNECTION
        // sets ERROR. Both are then broadcast.
        session.setScanStatus(checkErrorFlag(code) ? DeviceSession.SCAN_STATUS_IDLE : DeviceSession.SCAN_STATUS_ERROR);
        broadcast(new Intent(SSNotification.ACTION_SS_DEVICE_DID_ERROR_DURING_SCAN)
                .putExtra(EXTRA_ERROR_DURING_SCAN, new SSDeviceScanningError(code)));
    }

    /** ErrorCode to SSDeviceScanningError code. */
    static int scanningError(ErrorCode error) {
        // Example: errAdfCoverOpen gives ERR_TOP_COVER_OPEN. errAIConReadPacket reaches the
        // default and matches the errAI prefix, so it gives ERR_BAD_NETWORK_CONNECTION, while
        // errBusy gives ERR_UNEXPECTED_SW_ERROR.
        switch (error) {
            case errScanningJam:
            case errJamBatteryLow:
                return SSDeviceScanningError.ERR_PAPER_JAM;
            case errAdfCoverOpen:
                return SSDeviceScanningError.ERR_TOP_COVER_OPEN;
            case errHopperEmpty:
            case errNoPaper:
                return SSDeviceScanningError.ERR_DOCUMENT_FEEDER_EMPTY;
            case errSavePathNotExist:
            case errSavePathNotFolder:
            case errScanningGetPathNameFailed:
                return SSDeviceScanningError.ERR_INVALID_SAVE_FOLDER;
            case errNoEnoughMemory:
                return SSDeviceScanningError.ERR_NOT_ENOUGH_MEMORY;
            case errFreeSpaceNotEnough:
            case errScanningFailedFreeSpaceNotEnough:
            case errSavePathSpaceNotEnough:
            case errScanningFailedToGetFreeSpace:
            case errGetDiskSpace:
                return SSDeviceScanningError.ERR_NO_DISK_SPACE;
            case errCarrierSheetDectected:
                return SSDeviceScanningError.ERR_A3_CARRIER_SHEET_DETECTED;
            case errScanningPDF:
            case errScanningFailedToOpenFileToSave:
            case errScanningFailedToCloseFileToSave:
            case errScanningFileDataWriting:
                return SSDeviceScanningError.ERR_SAVE_IMAGE;
            case errAllBlankPaper:
                return SSDeviceScanningError.ERR_ALL_BLANK_PAPER;
            case errEmergencyStopDec:
                return SSDeviceScanningError.ERR_EMERGENCY_STOP;
            case errBatteryChangingStop:
                return SSDeviceScanningError.ERR_BATTERY_TEMPERATURE;
            case errHardware:
            case errOptical:
            case errTransferData:
                return SSDeviceScanningError.ERR_UNEXPECTED_HW_ERROR;
            default:
                // The default relies on enum constant names: renaming a constant can move it
                // between network and software errors.
                String name = error.name();
                if (name.startsWith("errAI") || name.startsWith("errSI") || name.startsWith("errTrigger")
                        || error == ErrorCode.errNotConnected || error == ErrorCode.errScanningFileDataReceiving
                        || error == ErrorCode.errScanningDataLenIncorrect || error == ErrorCode.errLenFieldIncorrect
                        || error == ErrorCode.errKeyFieldIncorrect) {
                    return SSDeviceScanningError.ERR_BAD_NETWORK_CONNECTION;
                }
                return SSDeviceScanningError.ERR_UNEXPECTED_SW_ERROR;
        }
    }

    private void broadcast(Intent intent) {
        if (appContext != null) {
            // LocalBroadcastManager delivers only within this app's process.
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

    /** Turns PFUDeviceConnectStatus codes into the device's state and the Pfu* broadcasts. */
    final class Notifier {
        void sendMessage(int status) {
            // The previous status is kept to decide which broadcasts follow. Statuses other than
            // CONNECTED and DISCONNECTED only update the field.
            int previous = device.m_connectionStatus;
            device.m_connectionStatus = status;
            PFUSSDeviceManager manager = PFUSSDeviceManager.getSharedInstance();
            if (status == PFUDeviceConnectStatus.DEVICE_STATUS_CONNECTED) {
                manager.m_connectedDevice = device;
                broadcast(new Intent(ACTION_DID_CONNECT));
                broadcast(new Intent(ACTION_CONNECTED_DEVICE_DID_CHANGE));
            } else if (status == PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED) {
                // Runs on every DISCONNECTED. A failed attempt broadcasts the stored failure. A
                // drop from another live status clears the manager's device if it points here,
                // then broadcasts. A repeated DISCONNECTED broadcasts nothing.
                session.connectionEnded(DeviceConnection.this);
                if (previous == PFUDeviceConnectStatus.DEVICE_STATUS_ATTEMPTING_CONNECTION) {
                    broadcast(new Intent(ACTION_FAIL_TO_CONNECT)
                            .putExtra(EXTRA_FAIL_TO_CONNECT, new SSDeviceConnectionError(failure)));
                } else if (previous != PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED) {
                    if (manager.m_connectedDevice == device) {
                        manager.m_connectedDevice = null;
                        broadcast(new Intent(ACTION_CONNECTED_DEVICE_DID_CHANGE));
                    }
                    broadcast(new Intent(ACTION_DID_DISCONNECT));
                }
            }
        }
    }
}
