/*
 * Stands in for the Wi-Fi document scanner that com.belnonex.pfu.mobile.device talks to (a
 * device; there is no code of it to be had). It plays one scanner on this machine, on loopback
 * only, and speaks the format described in DevicePacket of that package:
 *
 * - answers FIND on its discovery port (UDP, 55274 unless told otherwise) with a scanner reply;
 * - takes one connection on its command port (TCP): RESERVE succeeds with the password it was
 *   given (checked as DeviceUtils.encodePassword encodes it) and fails with 2 for another, 3 for
 *   none; a second phone gets 1 (in use);
 * - holds {@code pages} sheets of paper, loaded anew at each RESERVE: GET_HARDWARE_STATUS reports
 *   paper set while any is left, READ_PAGE sends each sheet as a small JPEG it draws itself (and
 *   a blank back side when both sides are read), then answers CHECK CONDITION with the sense
 *   "hopper empty"; so the phone's own poll task ends the scan with SSDeviceDidFinishScan;
 * - sends the phone a power-off event when it is closed while a phone holds it.
 *
 * Start it with {@code java stubs/scanner/stubscanner/StubScanner.java [--port 55274]
 * [--password 1234] [--pages 3] [--name "Stand-in scanner"]}, or from the test classes with
 * {@code java -cp target/test-classes stubscanner.StubScanner ...}. Point the app at it with the
 * scanner_find_address setting (127.0.0.1), and scanner_find_port when the port is not 55274.
 */
package stubscanner;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class StubScanner implements Closeable {

    public static final int DEFAULT_DISCOVERY_PORT = 55274;

    // Protocol constants (the same as DevicePacket).
    static final int MAGIC = 0x50465353;
    static final int HEADER_SIZE = 16;
    static final int MAX_SIZE = 1 << 20;
    static final int CHUNK_SIZE = 32 * 1024;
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
    /** The same key as DeviceUtils.encodePassword. */
    static final String PASSWORD_KEY = "PLACEHOLDER_KEY_";

    private final int requestedPort;
    private final String password;
    private final int pages;
    private final String hostName;
    private final String productName = "ix100 stand-in";
    private final String macAddress = "02:00:5e:00:53:01";
    private final int keyCode = 0x5C4E0001;

    private DatagramSocket discovery;
    private ServerSocket commands;
    private volatile boolean closed = false;

    // State of the scanner; guarded by this.
    private Session owner = null;
    private int paperLeft = 0;
    private int pageNumber = 0;
    private int faceToRead = 1;
    private boolean backPending = false;
    private int totalPages = 0;
    private int eventSequence = 0;
    private int[] sense = {0, 0, 0};

    /**
     * @param port     UDP discovery port on 127.0.0.1; 0 picks a free one
     * @param password the password the scanner takes; null when it needs none
     * @param pages    sheets loaded at each connection
     * @param hostName the name the scanner reports
     */
    public StubScanner(int port, String password, int pages, String hostName) {
        this.requestedPort = port;
        this.password = password;
        this.pages = pages;
        this.hostName = hostName;
    }

    public StubScanner start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        discovery = new DatagramSocket(new InetSocketAddress(loopback, requestedPort));
        commands = new ServerSocket(0, 4, loopback);
        thread("stub-scanner-discovery", new Runnable() {
            @Override
            public void run() {
                answerDiscovery();
            }
        });
        thread("stub-scanner-accept", new Runnable() {
            @Override
            public void run() {
                acceptConnections();
            }
        });
        return this;
    }

    public int discoveryPort() {
        return discovery.getLocalPort();
    }

    public int commandPort() {
        return commands.getLocalPort();
    }

    public String macAddress() {
        return macAddress;
    }

    public String hostName() {
        return hostName;
    }

    public String productName() {
        return productName;
    }

    @Override
    public void close() {
        closed = true;
        Session s;
        synchronized (this) {
            s = owner;
        }
        if (s != null) {
            s.sendEvent(2);
            s.close();
        }
        if (discovery != null) {
            discovery.close();
        }
        try {
            if (commands != null) {
                commands.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- discovery

    private void answerDiscovery() {
        byte[] buffer = new byte[2048];
        while (!closed) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                discovery.receive(packet);
                Packet p = Packet.parse(Arrays.copyOfRange(packet.getData(), packet.getOffset(),
                        packet.getOffset() + packet.getLength()));
                if (p == null || p.command != FIND || p.key != 0) {
                    continue;
                }
                DataInputStream in = p.in();
                in.readInt();
                int listenPort = in.readUnsignedShort();
                Packet reply = new Packet(FIND | REPLY, keyCode, GOOD);
                DataOutputStream o = reply.out;
                o.writeByte(0x30);
                o.writeShort(IF_VERSION);
                o.writeByte(password != null ? 1 : 0);
                o.writeShort(commands.getLocalPort());
                o.writeShort(0);
                o.writeByte(0);
                o.writeByte(1);
                o.writeByte(1);
                o.writeByte(80);
                o.writeInt(1001);
                o.writeByte(0);
                o.writeByte(0);
                o.writeByte(0);
                o.writeByte(0);
                writeString(o, "stand-in");
                writeString(o, productName);
                writeString(o, "0A00");
                writeString(o, macAddress);
                writeString(o, hostName);
                writeString(o, "");
                o.writeShort(0);
                byte[] data = reply.toBytes();
                discovery.send(new DatagramPacket(data, data.length, packet.getAddress(), listenPort));
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                // a packet that isn't a FIND request: ignore it
            }
        }
    }

    // ---------------------------------------------------------------- commands

    private void acceptConnections() {
        while (!closed) {
            try {
                final Socket socket = commands.accept();
                thread("stub-scanner-session", new Runnable() {
                    @Override
                    public void run() {
                        new Session(socket).serve();
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One phone's TCP connection. */
    private final class Session {
        private final Socket socket;
        private int eventPort = 0;

        Session(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                OutputStream out = socket.getOutputStream();
                while (!closed) {
                    Packet request = Packet.read(in);
                    if (request.key != keyCode) {
                        break;
                    }
                    if (request.command != RESERVE && !holds()) {
                        break;
                    }
                    if (!handle(request, out)) {
                        break;
                    }
                }
            } catch (IOException e) {
                // the phone went away
            } finally {
                synchronized (StubScanner.this) {
                    if (owner == this) {
                        owner = null;
                    }
                }
                close();
            }
        }

        private boolean holds() {
            synchronized (StubScanner.this) {
                return owner == this;
            }
        }

        /** Answers one request; false ends the connection. */
        private boolean handle(Packet request, OutputStream out) throws IOException {
            int command = request.command;
            Packet reply = new Packet(command | REPLY, keyCode, GOOD);
            DataInputStream in = request.in();
            synchronized (StubScanner.this) {
                switch (command) {
                    case RESERVE: {
                        int ifVersion = in.readUnsignedShort();
                        in.readFully(new byte[6]);
                        int port = in.readUnsignedShort();
                        byte[] block = new byte[48];
                        in.readFully(block);
                        int result;
                        if (owner != null && owner != this) {
                            result = 1;
                        } else if (ifVersion != IF_VERSION) {
                            result = 4;
                        } else if (password != null && isZero(block)) {
                            result = 3;
                        } else if (password != null && !Arrays.equals(block, encodePassword(password))) {
                            result = 2;
                        } else {
                            result = 0;
                            owner = this;
                            eventPort = port;
                            paperLeft = pages;
                            pageNumber = 0;
                            backPending = false;
                            sense = new int[] {0, 0, 0};
                        }
                        reply.out.writeByte(result);
                        send(out, reply);
                        return true;
                    }
                    case RELEASE:
                        owner = null;
                        send(out, reply);
                        return false;
                    case NOOP:
                    case CANCEL_READ:
                    case END_SCAN:
                        if (command != NOOP) {
                            backPending = false;
                        }
                        send(out, reply);
                        return true;
                    case GET_HARDWARE_STATUS:
                        reply.out.writeByte(paperLeft > 0 || backPending ? 1 : 0);
                        send(out, reply);
                        return true;
                    case REQUEST_SENSE:
                        reply.out.writeByte(sense[0] != 0 ? 1 : 0);
                        reply.out.writeByte(sense[0]);
                        reply.out.writeByte(sense[1]);
                        reply.out.writeByte(sense[2]);
                        reply.out.writeShort(0);
                        sense = new int[] {0, 0, 0};
                        send(out, reply);
                        return true;
                    case GET_INFO:
                        reply.out.writeInt(totalPages);
                        reply.out.writeInt(0);
                        reply.out.writeByte(3);
                        reply.out.writeByte(80);
                        writeString(reply.out, "0A00");
                        send(out, reply);
                        return true;
                    case SET_PARAMETERS:
                        in.readUnsignedByte();
                        faceToRead = in.readUnsignedByte();
                        send(out, reply);
                        return true;
                    case START_SCAN:
                        if (paperLeft == 0) {
                            noPaper(reply);
                        }
                        send(out, reply);
                        return true;
                    case READ_PAGE:
                        readPage(reply, out);
                        return true;
                    default:
                        reply.status = CHECK_CONDITION;
                        sense = new int[] {5, 0x20, 0};
                        send(out, reply);
                        return true;
                }
            }
        }

        private void noPaper(Packet reply) {
            reply.status = CHECK_CONDITION;
            sense = new int[] {3, 0x80, 3};
        }

        /** Sends the next side, or CHECK CONDITION (hopper empty) when none is left. */
        private void readPage(Packet reply, OutputStream out) throws IOException {
            boolean back;
            if (backPending) {
                back = true;
                backPending = false;
            } else if (paperLeft > 0) {
                back = false;
                paperLeft--;
                pageNumber++;
                totalPages++;
                backPending = faceToRead == 3;
            } else {
                noPaper(reply);
                send(out, reply);
                return;
            }
            int width = 240;
            int height = 320;
            byte[] jpeg = drawPage(pageNumber, back, width, height);
            reply.out.writeShort(pageNumber);
            reply.out.writeByte(back ? 1 : 0);
            reply.out.writeByte(back ? 1 : 0);
            reply.out.writeShort(width);
            reply.out.writeShort(height);
            reply.out.writeInt(jpeg.length);
            send(out, reply);
            for (int offset = 0; offset < jpeg.length; offset += CHUNK_SIZE) {
                int n = Math.min(CHUNK_SIZE, jpeg.length - offset);
                Packet data = new Packet(PAGE_DATA | REPLY, keyCode, GOOD);
                data.out.writeInt(offset);
                data.out.write(jpeg, offset, n);
                send(out, data);
            }
        }

        private void send(OutputStream out, Packet p) throws IOException {
            out.write(p.toBytes());
            out.flush();
        }

        void sendEvent(int kind) {
            if (eventPort == 0) {
                return;
            }
            try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
                Packet p = new Packet(EVENT, keyCode, GOOD);
                synchronized (StubScanner.this) {
                    p.out.writeInt(++eventSequence);
                }
                p.out.writeByte(kind);
                byte[] data = p.toBytes();
                s.send(new DatagramPacket(data, data.length, socket.getInetAddress(), eventPort));
            } catch (IOException ignored) {
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A page: white with a frame and one dark bar per page number; the back side is blank. */
    static byte[] drawPage(int number, boolean blank, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        if (!blank) {
            g.setColor(new Color(40, 60, 120));
            g.drawRect(8, 8, width - 17, height - 17);
            for (int i = 0; i < number; i++) {
                g.fillRect(24, 24 + i * 18, width - 48, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (!ImageIO.write(image, "jpeg", bytes)) {
            throw new IOException("no JPEG writer");
        }
        return bytes.toByteArray();
    }

    /** DeviceUtils.encodePassword: decimal text of char + key char + 11 for each char, zero-padded to 48. */
    static byte[] encodePassword(String password) {
        String p = password.replace('\u00a5', '\\').replace('\u20a9', '\\');
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < p.length() && i < PASSWORD_KEY.length(); i++) {
            text.append(p.charAt(i) + PASSWORD_KEY.charAt(i) + 11);
        }
        return Arrays.copyOf(text.toString().getBytes(StandardCharsets.ISO_8859_1), 48);
    }

    private static boolean isZero(byte[] b) {
        for (byte x : b) {
            if (x != 0) {
                return false;
            }
        }
        return true;
    }

    static void writeString(DataOutputStream o, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        o.writeShort(b.length);
        o.write(b);
    }

    /** One packet: 16-byte header (magic, length, key, command, status) and payload. */
    static final class Packet {
        final int command;
        final int key;
        int status;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(body);
        private byte[] payload;

        Packet(int command, int key, int status) {
            this.command = command;
            this.key = key;
            this.status = status;
        }

        DataInputStream in() {
            return new DataInputStream(new ByteArrayInputStream(payload == null ? new byte[0] : payload));
        }

        byte[] toBytes() throws IOException {
            out.flush();
            byte[] data = body.toByteArray();
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(all);
            o.writeInt(MAGIC);
            o.writeInt(HEADER_SIZE + data.length);
            o.writeInt(key);
            o.writeShort(command);
            o.writeShort(status);
            o.write(data);
            return all.toByteArray();
        }

        static Packet parse(byte[] data) throws IOException {
            if (data.length < HEADER_SIZE) {
                return null;
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            if (in.readInt() != MAGIC || in.readInt() != data.length) {
                return null;
            }
            Packet p = new Packet(0, 0, 0);
            return p.fill(in, data.length);
        }

        static Packet read(DataInputStream in) throws IOException {
            if (in.readInt() != MAGIC) {
                throw new IOException("bad magic");
            }
            int length = in.readInt();
            if (length < HEADER_SIZE || length > MAX_SIZE) {
                throw new IOException("bad length " + length);
            }
            return new Packet(0, 0, 0).fill(in, length);
        }

        private Packet fill(DataInputStream in, int length) throws IOException {
            int key = in.readInt();
            int command = in.readUnsignedShort();
            int status = in.readUnsignedShort();
            Packet p = new Packet(command, key, status);
            p.payload = new byte[length - HEADER_SIZE];
            in.readFully(p.payload);
            return p;
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = DEFAULT_DISCOVERY_PORT;
        String password = "1234";
        int pages = 3;
        String name = "Stand-in scanner";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--password")) {
                password = args[i + 1].length() == 0 ? null : args[i + 1];
            } else if (args[i].equals("--pages")) {
                pages = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--name")) {
                name = args[i + 1];
            } else {
                throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        final StubScanner scanner = new StubScanner(port, password, pages, name).start();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                scanner.close();
            }
        }));
        System.out.println("stand-in scanner \"" + name + "\" (" + scanner.macAddress() + "): discovery udp 127.0.0.1:"
                + scanner.discoveryPort() + ", commands tcp 127.0.0.1:" + scanner.commandPort()
                + ", password " + (password == null ? "(none)" : "\"" + password + "\"") + ", " + pages + " pages");
        Thread.currentThread().join();
    }
}
