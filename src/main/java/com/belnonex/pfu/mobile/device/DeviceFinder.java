/*
 * Runs one UDP scanner search and collects the replies. prepareFinding resets the registry,
 * socket, listen port and deadline. startUdpReceive then binds the reply socket and starts the
 * receiver thread, sendFindRequest sends through that same socket, and finishSearch waits for the
 * receiver and closes everything down. The socket and deadline fields are shared between the
 * search thread and the receiver thread. prepareFinding must run before receiving starts, because
 * a deadline still at 0 ends receiveUdp at once.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * Finds scanners over UDP: FindDeviceRunnable sends the FIND requests from the socket that
 * UdpReceiveRunnable reads the replies on, each reply becomes a HostInfo in the registry, and
 * PfuListOfDeviceDidChange is broadcast for each new scanner, or once at the end when none
 * answered. The request goes to the address set under SettingsStore.SCANNER_FIND_ADDRESS, or else
 * to the broadcast address of the phone's Wi-Fi network.
 */
class DeviceFinder {

    static PFULog logger = PFULog.getInstance();
    static String logTag = "DeviceFinder";

    /**
     * Sent only through LocalBroadcastManager, so it stays inside the app process.
     */
    static final String ACTION_LIST_OF_DEVICE_DID_CHANGE = "com.belnonex.pfu.mobile.device.notify.PfuListOfDeviceDidChange.msg";

    /** How long replies are awaited when the search time is 0. */
    static final int DEFAULT_SEARCH_MILLIS = 3000;

    final DeviceSession session;
    final HostInfoRegistry registry;
    Context context;
    /**
     * Set true by DeviceSession.startSearch and set false again only in finishSearch.
     */
    volatile boolean finding = false;
    /**
     * 0 asks startUdpReceive for an ephemeral port; after binding it holds the port the OS
     * actually chose.
     */
    int listenPort = 0;
    int sendPort = 0;

    private int searchMillis = DEFAULT_SEARCH_MILLIS;
    /**
     * Wall-clock milliseconds; volatile because the receiver thread reads it on every loop pass.
     */
    private volatile long deadline = 0;
    /**
     * Volatile because the search thread, the receiver thread and closeSocket all read or null it.
     */
    private volatile DatagramSocket socket = null;
    private Thread receiver = null;

    DeviceFinder(DeviceSession session) {
        this.session = session;
        this.registry = new HostInfoRegistry(this);
    }

    /** Sets what the next search uses. */
    void configure(Context context, int sendPort, int searchSeconds) {
        this.context = context;
        this.sendPort = sendPort;
        // For example, searchSeconds 5 gives 5000 ms, while 0 or any negative value falls back to
        // 3000 ms.
        this.searchMillis = searchSeconds > 0 ? searchSeconds * 1000 : DEFAULT_SEARCH_MILLIS;
    }

    void prepareFinding() {
        registry.clear();
        // Closing the previous socket makes any earlier receiver's receive throw SocketException,
        // which ends its loop before a new search reuses the fields.
        closeSocket();
        listenPort = 0;
        deadline = System.currentTimeMillis() + searchMillis;
    }

    /** Binds the reply socket (an ephemeral port when listenPort is 0) and starts the receiver. */
    static boolean startUdpReceive(DeviceFinder finder, int listenPort, int sendPort) {
        try {
            // Created unbound so broadcast can be enabled before bind; binding to port 0 lets the
            // OS pick a free port.
            DatagramSocket s = new DatagramSocket(null);
            s.setBroadcast(true);
            s.bind(new InetSocketAddress(listenPort));
            // Stored before the thread starts so receiveUdp finds the socket already set.
            finder.socket = s;
            finder.listenPort = s.getLocalPort();
            finder.sendPort = sendPort;
            Thread t = new Thread(new UdpReceiveRunnable(finder, finder.listenPort), "pfu-find-receive");
            // A daemon thread does not keep the process alive if a search is abandoned.
            t.setDaemon(true);
            finder.receiver = t;
            t.start();
            return true;
        } catch (IOException e) {
            logger.addLog(logTag, "bind of the reply socket failed: " + e, 2);
            return false;
        }
    }

    /** True when the reply socket is bound to port. */
    boolean tryBind(int port) {
        // Reads the field once, because another thread may null it between the checks.
        DatagramSocket s = socket;
        return s != null && !s.isClosed() && s.getLocalPort() == port;
    }

    boolean sendFindRequest(int sendPort, int listenPort, boolean broadcast, String target) {
        DatagramSocket s = socket;
        if (s == null) {
            return false;
        }
        try {
            InetAddress to = broadcast ? findAddress() : InetAddress.getByName(target);
            if (to == null) {
                logger.addLog(logTag, "no address to send the find request to", 2);
                return false;
            }
            LocalHostInfo local = LocalHostInfo.create(context);
            if (local == null) {
                return false;
            }
            // The payload is 12 bytes: a 4-byte IPv4 address, a 2-byte listen port and a 6-byte
            // MAC. With the 16-byte header the datagram is 28 bytes.
            DevicePacket p = new DevicePacket(DevicePacket.FIND, 0);
            p.out.writeInt(local.getIpAddress());
            p.out.writeShort(listenPort);
            byte[] mac = local.getMacBytes();
            // A missing MAC, or one of any length other than 6, is sent as six zero bytes so the
            // layout stays fixed.
            p.out.write(mac != null && mac.length == 6 ? mac : new byte[6]);
            byte[] data = p.toBytes();
            // Sent from the reply socket itself, so the request's source port equals the
            // listenPort written in the payload.
            s.send(new DatagramPacket(data, data.length, to, sendPort));
            logger.addLog(logTag, "find request sent to " + to.getHostAddress() + ":" + sendPort, 3);
            return true;
        } catch (IOException e) {
            logger.addLog(logTag, "find request failed: " + e, 2);
            return false;
        }
    }

    /** Reads replies until the search time is over or the socket is closed. */
    void receiveUdp(int port) throws IOException {
        // Works on a local copy; closeSocket nulls the field and closes this socket, and the next
        // receive then throws SocketException, which ends the loop.
        DatagramSocket s = socket;
        byte[] buffer = new byte[4096];
        while (s != null && !s.isClosed()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            // Waits at most 250 ms at a time so the deadline is checked again often. For example,
            // 3000 ms left gives 250, and 100 ms left gives 100.
            s.setSoTimeout((int) Math.max(1, Math.min(left, 250)));
            // The buffer can be reused because DevicePacket.parse copies the payload into its own
            // array before the next receive.
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (SocketException e) {
                break;
            }
            HostInfo info = parseReply(packet);
            if (info != null) {
                // Calls run() directly, so the work happens synchronously on the receiver thread
                // and no new thread is started.
                new HostInfoRunnable(this, info).run();
            }
        }
    }

    /** Adds one scanner to the registry and tells the app when the list changed. */
    static void handleHostInfo(DeviceFinder finder, HostInfo info) {
        if (info == null || info.getMacAddress() == null) {
            return;
        }
        // Looks up the previous entry, keyed by MAC string, before addHostInfo replaces it, so the
        // two can be compared.
        HostInfo old = (HostInfo) finder.registry.hostInfos.get(info.getMacAddress());
        finder.registry.addHostInfo(info);
        // Broadcasts only for scanner hosts whose entry is new or no longer isScanSnapSame. A
        // repeat of an identical reply changes nothing.
        if (info.getHostType() == HostInfo.HOST_TYPE_SCANNER && (old == null || !old.isScanSnapSame(info))) {
            finder.broadcastListChanged();
        }
    }

    /** Called by the search thread once FindDeviceRunnable has returned. */
    void finishSearch() {
        Thread t = receiver;
        if (t != null) {
            try {
                // Bounded wait, for example 3000 + 1000 = 4000 ms, so a stuck receiver cannot
                // block the search thread forever.
                t.join(searchMillis + 1000L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared.
                Thread.currentThread().interrupt();
            }
        }
        closeSocket();
        receiver = null;
        finding = false;
        session.searching = false;
        List devices = registry.getConnectedDevices();
        // A null list counts as empty, so listeners still get one notice when nothing answered.
        if (devices == null || devices.isEmpty()) {
            broadcastListChanged();
        }
    }

    private void broadcastListChanged() {
        // Context is null until configure runs, and in that case nothing is broadcast.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LIST_OF_DEVICE_DID_CHANGE));
        }
    }

    private void closeSocket() {
        DatagramSocket s = socket;
        // Nulled before close so other threads stop using the socket at once.
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    private HostInfo parseReply(DatagramPacket packet) {
        try {
            DevicePacket p = DevicePacket.parse(packet.getData(), packet.getOffset(), packet.getLength());
            // Accepts only command 0x8001 (FIND | REPLY) with status GOOD. Any other packet, and
            // any malformed one rejected by parse, yields null.
            if (p.command != (DevicePacket.FIND | DevicePacket.REPLY) || p.status != DevicePacket.GOOD) {
                return null;
            }
            // Fields are read in wire order. A truncated payload throws EOFException, which the
            // IOException handler logs before returning null.
            DataInputStream i = p.in();
            HostInfo info = new HostInfo();
            info.setKeyCode(p.key);
            info.setHostType(i.readUnsignedByte());
            info.setIFVersion(i.readShort());
            info.setNeedPassword(i.readUnsignedByte() != 0);
            info.setPort1(i.readUnsignedShort());
            info.setPort2(i.readUnsignedShort());
            info.setDeviceWifiMode(i.readUnsignedByte());
            info.setWifiStatus(i.readUnsignedByte());
            info.setBatteryStatus(i.readUnsignedByte());
            info.setBatteryLevel(i.readUnsignedByte());
            info.setSerialNumber(i.readInt());
            info.setRegionCode(i.readByte());
            info.setStatus(i.readUnsignedByte());
            info.setSupportRotate(i.readUnsignedByte() != 0);
            info.setSupportDualScan(i.readUnsignedByte() != 0);
            info.setVendor(DevicePacket.readString(i));
            info.setProductName(DevicePacket.readString(i));
            info.setRevision(DevicePacket.readString(i));
            info.setMacAddress(DevicePacket.readString(i));
            info.setHostName(DevicePacket.readString(i));
            info.setHostUsing(DevicePacket.readString(i));
            // The inquiry length is an unsigned 16-bit prefix, so it is between 0 and 65535 bytes.
            byte[] inquiry = new byte[i.readUnsignedShort()];
            i.readFully(inquiry);
            info.setInquiryData(inquiry);
            // The scanner's IP comes from the datagram's source address, not from the payload.
            info.setIPAddress(packet.getAddress().getHostAddress());
            // A reply with an empty MAC is dropped, because the registry is keyed by MAC.
            if (info.getMacAddress().length() == 0) {
                return null;
            }
            return info;
        } catch (IOException e) {
            logger.addLog(logTag, "ignored a bad find reply: " + e, 3);
            return null;
        }
    }

    /**
     * The configured find address, or else the broadcast address of the Wi-Fi network, from the
     * address and netmask the phone's Wi-Fi reports. Null when neither is known.
     */
    private InetAddress findAddress() throws IOException {
        String configured = SettingsStore.findAddress();
        if (configured != null) {
            // An invalid configured address returns null with no fallback to Wi-Fi, so the request
            // is not sent.
            if (!DeviceUtils.isValidIpv4(configured)) {
                logger.addLog(logTag, "find address is not an IPv4 address: " + configured, 1);
                return null;
            }
            return InetAddress.getByName(configured);
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
        // An ipAddress of 0 means the phone has no Wi-Fi address.
        if (dhcp == null || dhcp.ipAddress == 0) {
            return null;
        }
        // DhcpInfo holds the address bytes in reverse order (the first octet is the low byte).
        int address = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] b = new byte[4];
        for (int k = 0; k < 4; k++) {
            // The low byte goes into b[0], which turns DhcpInfo's reversed order back into network
            // order.
            b[k] = (byte) (address >> (8 * k));
        }
        return InetAddress.getByAddress(b);
    }
}
