package com.belnonex.pfu.mobile.device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One packet of the scanner protocol, and the protocol itself. The stand-in scanner
 * (stubs/scanner/stubscanner/StubScanner.java) keeps the same format.
 *
 * <pre>
 * Header, 16 bytes, big-endian:
 *   magic   u32  0x50465353
 *   length  u32  whole packet, header included      (otherwise errLenFieldIncorrect)
 *   key     u32  0 in FIND; the scanner's keyCode from its FIND reply in every other packet
 *                                                    (otherwise errKeyFieldIncorrect)
 *   command u16  a reply carries the request's command | 0x8000
 *   status  u16  replies: 0 GOOD, 2 CHECK CONDITION (ask REQUEST_SENSE), 8 BUSY
 * Strings are u16 byte count + UTF-8.
 *
 * UDP, to the scanner's discovery port (55274, or 55284 for type 4167):
 *   FIND          0x0001  u32 phone IPv4 (network order, may be 0), u16 listenPort, 6 bytes phone MAC
 *   FIND reply           sent to the request's source address and listenPort:
 *                        u8 hostType (0x30 scanner), u16 ifVersion, u8 needPassword, u16 port1, u16 port2,
 *                        u8 wifiMode, u8 wifiStatus, u8 batteryStatus, u8 batteryLevel, u32 serialNumber,
 *                        u8 regionCode, u8 status, u8 supportRotate, u8 supportDualScan,
 *                        str vendor, str productName, str revision, str macAddress, str hostName,
 *                        str hostUsing, u16 n + n bytes inquiryData.  The IP is the reply's source.
 * UDP, scanner to the phone's event port (given in RESERVE):
 *   EVENT         0x0040  u32 sequence (from 1), u8 kind: 1 scan button, 2 power off, 3 status changed
 * TCP, one connection to port1 per session; each request gets one reply:
 *   RESERVE       0x0010  u16 ifVersion, 6 bytes phone MAC, u16 event port, 48 bytes password block
 *                        (DeviceUtils.encodePassword, zeros when none), str phone name.
 *                        Reply u8: 0 OK, 1 in use, 2 wrong password, 3 invalid password, 4 IF version
 *   RELEASE       0x0011  ends the session; the scanner closes the connection
 *   NOOP          0x0012  keep-alive
 *   GET_HARDWARE_STATUS 0x0020  GOOD + u8 bits: 1 paper set, 2 paper set error, 4 scan button, 8 temp stop
 *   REQUEST_SENSE 0x0021  u8 valid, u8 sense key, u8 ASC, u8 ASCQ, u16 additional length
 *   GET_INFO      0x0022  u32 total pages, u32 roller count, u8 wifi strength, u8 battery level, str firmware
 *   SET_PARAMETERS 0x0030 u8 scanFileType, faceToRead, paperSize, quality, colorMode, fileCompression,
 *                        binaryDensity, flags (1 delete blank, 2 multifeed, 4 bleed-through, 8 continue)
 *   START_SCAN    0x0031
 *   READ_PAGE     0x0032  CHECK CONDITION when no side is left (sense: hopper empty), or GOOD +
 *                        u16 page, u8 side (0 front, 1 back), u8 blank, u16 width, u16 height,
 *                        u32 dataLength, then PAGE_DATA replies (0x8033) of u32 offset + at most 32 KiB
 *                        of the JPEG until dataLength bytes have come
 *   CANCEL_READ   0x0034
 *   END_SCAN      0x0035
 * Sense (key/ASC/ASCQ): 3/80/01 jam, 3/80/02 cover open, 3/80/03 hopper empty, 3/80/04 multifeed,
 *   3/80/05 carrier sheet, 3/80/06 battery temperature stop, 3/80/07 emergency stop,
 *   2/04/00 not ready, 4/x/x hardware, 5/x/x illegal request, 0B/x/x cancelled.
 * </pre>
 */
final class DevicePacket {

    static final int MAGIC = 0x50465353;
    static final int HEADER_SIZE = 16;
    static final int MAX_SIZE = 1 << 20;
    static final int CHUNK_SIZE = 32 * 1024;
    static final int PASSWORD_BLOCK_SIZE = 48;
    static final int IF_VERSION = 1;

    static final int FIND = 0x0001;
    static final int RESERVE = 0x0010;
    static final int RELEASE = 0x0011;
    static final int NOOP = 0x0012;
    static final int GET_HARDWARE_STATUS = 0x0020;
    static final int REQUEST_SENSE = 0x0021;
    static final int GET_INFO = 0x0022;
    static final int SET_PARAMETERS = 0x0030;
    static final int START_SCAN = 0x0031;
    static final int READ_PAGE = 0x0032;
    static final int PAGE_DATA = 0x0033;
    static final int CANCEL_READ = 0x0034;
    static final int END_SCAN = 0x0035;
    static final int EVENT = 0x0040;
    static final int REPLY = 0x8000;

    static final int GOOD = 0;
    static final int CHECK_CONDITION = 2;
    static final int BUSY = 8;

    static final int RESERVE_OK = 0;
    static final int RESERVE_IN_USE = 1;
    static final int RESERVE_WRONG_PASSWORD = 2;
    static final int RESERVE_INVALID_PASSWORD = 3;
    static final int RESERVE_IF_VERSION = 4;

    static final int STATUS_PAPER_SET = 1;
    static final int STATUS_PAPER_SET_ERROR = 2;
    static final int STATUS_SCAN_BUTTON = 4;
    static final int STATUS_TEMP_STOP = 8;

    static final int EVENT_SCAN_BUTTON = 1;
    static final int EVENT_POWER_OFF = 2;
    static final int EVENT_STATUS = 3;

    final int command;
    final int key;
    int status;
    private final ByteArrayOutputStream body;
    /** Payload writer of a packet being built. */
    final DataOutputStream out;
    private final byte[] payload;
    private DataInputStream in;

    /** A packet to send. */
    DevicePacket(int command, int key) {
        this.command = command;
        this.key = key;
        this.status = GOOD;
        this.body = new ByteArrayOutputStream();
        this.out = new DataOutputStream(body);
        this.payload = null;
    }

    private DevicePacket(int command, int key, int status, byte[] payload) {
        this.command = command;
        this.key = key;
        this.status = status;
        this.body = null;
        this.out = null;
        this.payload = payload;
    }

    byte[] toBytes() throws IOException {
        out.flush();
        byte[] data = body.toByteArray();
        ByteArrayOutputStream all = new ByteArrayOutputStream(HEADER_SIZE + data.length);
        DataOutputStream o = new DataOutputStream(all);
        o.writeInt(MAGIC);
        o.writeInt(HEADER_SIZE + data.length);
        o.writeInt(key);
        o.writeShort(command);
        o.writeShort(status);
        o.write(data);
        o.flush();
        return all.toByteArray();
    }

    /** Payload reader of a received packet. */
    DataInputStream in() {
        if (in == null) {
            in = new DataInputStream(new ByteArrayInputStream(payload == null ? new byte[0] : payload));
        }
        return in;
    }

    int payloadLength() {
        return payload == null ? 0 : payload.length;
    }

    /** Parses one datagram. */
    static DevicePacket parse(byte[] buffer, int offset, int length) throws IOException {
        if (length < HEADER_SIZE) {
            throw new WireException(ErrorCode.errLenFieldIncorrect, "short packet");
        }
        DataInputStream h = new DataInputStream(new ByteArrayInputStream(buffer, offset, length));
        if (h.readInt() != MAGIC) {
            throw new WireException(ErrorCode.errLenFieldIncorrect, "bad magic");
        }
        int total = h.readInt();
        if (total != length) {
            throw new WireException(ErrorCode.errLenFieldIncorrect, "length " + total + " != " + length);
        }
        int key = h.readInt();
        int command = h.readUnsignedShort();
        int status = h.readUnsignedShort();
        byte[] payload = new byte[length - HEADER_SIZE];
        h.readFully(payload);
        return new DevicePacket(command, key, status, payload);
    }

    /** Reads one packet from a stream. */
    static DevicePacket read(DataInputStream stream) throws IOException {
        int magic = stream.readInt();
        if (magic != MAGIC) {
            throw new WireException(ErrorCode.errLenFieldIncorrect, "bad magic");
        }
        int total = stream.readInt();
        if (total < HEADER_SIZE || total > MAX_SIZE) {
            throw new WireException(ErrorCode.errLenFieldIncorrect, "length " + total);
        }
        int key = stream.readInt();
        int command = stream.readUnsignedShort();
        int status = stream.readUnsignedShort();
        byte[] payload = new byte[total - HEADER_SIZE];
        stream.readFully(payload);
        return new DevicePacket(command, key, status, payload);
    }

    static void writeString(DataOutputStream o, String s) throws IOException {
        byte[] b = (s == null ? "" : s).getBytes("UTF-8");
        o.writeShort(b.length);
        o.write(b);
    }

    static String readString(DataInputStream i) throws IOException {
        int n = i.readUnsignedShort();
        byte[] b = new byte[n];
        i.readFully(b);
        return new String(b, "UTF-8");
    }

    /** A packet that breaks the format; error says how. */
    static class WireException extends IOException {
        private static final long serialVersionUID = 1L;
        final ErrorCode error;

        WireException(ErrorCode error, String message) {
            super(message);
            this.error = error;
        }
    }
}
