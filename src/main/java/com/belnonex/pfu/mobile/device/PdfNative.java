/*
 * Builds the PDF incrementally, with three calls in a fixed order: create, any number of addPage,
 * then close. create opens the file, writes the header and reserves object numbers 1 and 2 for the
 * catalog and page tree. Each addPage appends three objects: the image, its content stream and the
 * page. close fills in the two reserved objects and adds an info object, the cross-reference table
 * and the trailer. A non-null out means a PDF is open; while it is null every call returns
 * ERR_STATE.
 */
package com.belnonex.pfu.mobile.device;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes a PDF from JPEG files, one page per JPEG, for PdfCreator. Each JPEG is embedded as it
 * is, as an image XObject with /DCTDecode; the page has the image's size at the JPEG's density
 * (72 dpi when it gives none). Plain Java: no native code.
 *
 * Results: 0 OK, 1 nothing done yet, -10 the file can't be written, -12 not a JPEG this writer
 * takes, -13 called out of order, -18 the page is larger than a PDF page may be.
 */
class PdfNative {

    static final int OK = 0;
    static final int NOTHING_DONE = 1;
    static final int ERR_WRITE = -10;
    static final int ERR_IMAGE = -12;
    static final int ERR_STATE = -13;
    static final int ERR_SIZE_LIMIT = -18;

    /** Largest page side a PDF allows, in points (200 inches). */
    private static final double MAX_PAGE_POINTS = 14400.0;

    /**
     * Fixed object numbers, reserved by create and written by close; the offset of object n sits
     * at offsets index n - 1.
     */
    private static final int CATALOG = 1;
    private static final int PAGES = 2;

    private String filePath = null;
    private OutputStream out = null;
    /**
     * Bytes written since create. It stands in for the file offset in the cross-reference table,
     * so every byte must go through write.
     */
    private long position = 0;
    /** Byte offset of each object; index = object number - 1. */
    private final List<Long> offsets = new ArrayList<Long>();
    /**
     * Object number of each page in the order added, later listed as /Kids.
     */
    private final List<Integer> pageObjects = new ArrayList<Integer>();

    /** Starts the PDF at filePath; false when it can't be written. */
    boolean create(String filePath) {
        // An earlier PDF still open is dropped unfinished, and its state is reset.
        closeStream();
        offsets.clear();
        pageObjects.clear();
        position = 0;
        try {
            this.filePath = filePath;
            out = new BufferedOutputStream(new FileOutputStream(filePath));
            write("%PDF-1.4\n");
            write(new byte[] {'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
            // Catalog and page tree come at the end; their numbers are kept.
            offsets.add(-1L);
            // Placeholder offsets for objects 1 and 2, so the first object begun here is numbered
            // 3.
            offsets.add(-1L);
            return true;
        } catch (IOException e) {
            // With out null, later addPage and close calls return ERR_STATE.
            closeStream();
            return false;
        }
    }

    /** Adds one page showing the JPEG at imagePath. */
    int addPage(String imagePath) {
        if (out == null) {
            return ERR_STATE;
        }
        byte[] jpeg;
        try {
            jpeg = readAll(new File(imagePath));
        } catch (IOException e) {
            return ERR_IMAGE;
        }
        JpegInfo info = JpegInfo.parse(jpeg);
        if (info == null) {
            return ERR_IMAGE;
        }
        // Pixels become points at 72 per inch: 2480 px at 300 dpi gives 2480 * 72 / 300 = 595.2
        // pt. At the default 72 dpi a 20000 px side stays 20000 pt, above 14400, so it gives
        // ERR_SIZE_LIMIT.
        double width = info.width * 72.0 / info.dpiX;
        double height = info.height * 72.0 / info.dpiY;
        if (width > MAX_PAGE_POINTS || height > MAX_PAGE_POINTS) {
            return ERR_SIZE_LIMIT;
        }
        try {
            // For the first page the image, contents and page are objects 3, 4 and 5; the second
            // page gets 6, 7 and 8.
            int image = begin();
            String colorSpace = info.components == 1 ? "/DeviceGray" : info.components == 4 ? "/DeviceCMYK" : "/DeviceRGB";
            // /Length is the raw JPEG size because the stream holds the file unchanged. The
            // /Decode array inverts all four components of a CMYK JPEG that carries an Adobe
            // segment.
            write("<< /Type /XObject /Subtype /Image /Width " + info.width + " /Height " + info.height
                    + " /ColorSpace " + colorSpace + " /BitsPerComponent " + info.bits
                    + (info.components == 4 && info.adobe ? " /Decode [1 0 1 0 1 0 1 0]" : "")
                    + " /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n");
            write(jpeg);
            write("\nendstream\nendobj\n");

            // Scales the image's unit square to the full page. For example, "q 595.2 0 0 841.92 0
            // 0 cm /Im0 Do Q".
            byte[] content = ("q " + number(width) + " 0 0 " + number(height) + " 0 0 cm /Im0 Do Q\n").getBytes("US-ASCII");
            int contents = begin();
            write("<< /Length " + content.length + " >>\nstream\n");
            write(content);
            write("\nendstream\nendobj\n");

            int page = begin();
            // Each page has its own resources, so every page can name its image /Im0.
            write("<< /Type /Page /Parent " + PAGES + " 0 R /MediaBox [0 0 " + number(width) + " " + number(height)
                    + "] /Resources << /XObject << /Im0 " + image + " 0 R >> /ProcSet [/PDF /ImageB /ImageC] >>"
                    + " /Contents " + contents + " 0 R >>\nendobj\n");
            pageObjects.add(page);
            return OK;
        } catch (IOException e) {
            return ERR_WRITE;
        }
    }

    /**
     * Writes the page tree, catalog, cross-reference table and trailer and closes the file. The
     * PDF stays at the path given to create; when outputPath names another file, it is copied
     * there too.
     */
    int close(String outputPath) {
        if (out == null) {
            return ERR_STATE;
        }
        try {
            StringBuilder kids = new StringBuilder();
            for (Integer page : pageObjects) {
                kids.append(page).append(" 0 R ");
            }
            // The page tree and catalog are written only now, when the page count is known; their
            // offsets replace the placeholders.
            offsets.set(PAGES - 1, position);
            write(PAGES + " 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pageObjects.size() + " >>\nendobj\n");
            offsets.set(CATALOG - 1, position);
            write(CATALOG + " 0 obj\n<< /Type /Catalog /Pages " + PAGES + " 0 R >>\nendobj\n");
            int infoObject = begin();
            // The title is outputPath's file name; a null outputPath gives an empty title.
            String title = outputPath == null ? "" : new File(outputPath).getName();
            write("<< /Producer (PdfNative) /Title (" + escape(title) + ") >>\nendobj\n");

            long xref = position;
            StringBuilder table = new StringBuilder();
            // The subsection starts at object 0 and has one entry per object plus the free entry
            // 0. One page gives 6 objects, so the header reads "0 7".
            table.append("xref\n0 ").append(offsets.size() + 1).append('\n');
            table.append("0000000000 65535 f \n");
            for (Long offset : offsets) {
                // Each entry is 20 bytes: a 10-digit offset, generation 00000, "n", a space and a
                // newline.
                table.append(String.format(Locale.US, "%010d 00000 n \n", offset));
            }
            table.append("trailer\n<< /Size ").append(offsets.size() + 1)
                    .append(" /Root ").append(CATALOG).append(" 0 R /Info ").append(infoObject).append(" 0 R >>\n")
                    .append("startxref\n").append(xref).append("\n%%EOF\n");
            write(table.toString());
            out.close();
            // Cleared so that a second close returns ERR_STATE.
            out = null;
        } catch (IOException e) {
            closeStream();
            return ERR_WRITE;
        }
        // Comparing absolute paths skips copying a file onto itself. When the copy fails the PDF
        // is still complete at filePath, but ERR_WRITE is returned.
        if (outputPath != null && !new File(outputPath).getAbsolutePath().equals(new File(filePath).getAbsolutePath())) {
            try {
                copy(new File(filePath), new File(outputPath));
            } catch (IOException e) {
                return ERR_WRITE;
            }
        }
        return OK;
    }

    /**
     * Records the offset before the "n 0 obj" header. The object number is the list size after
     * adding, which is index + 1.
     */
    private int begin() throws IOException {
        offsets.add(position);
        int number = offsets.size();
        write(number + " 0 obj\n");
        return number;
    }

    private void write(String s) throws IOException {
        write(s.getBytes("US-ASCII"));
    }

    private void write(byte[] b) throws IOException {
        out.write(b);
        position += b.length;
    }

    private void closeStream() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    /**
     * Three decimals with trailing zeros cut, for example 595.200 to "595.2" and 612.000 to "612".
     * Locale.US keeps the decimal point a dot.
     */
    private static String number(double value) {
        String s = String.format(Locale.US, "%.3f", value);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * Escapes the characters that would end or break a PDF literal string, for example "a(b).pdf"
     * to "a\(b\).pdf". Any other character outside printable ASCII becomes '_'.
     */
    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '(' || c == ')' || c == '\\') {
                b.append('\\').append(c);
            } else if (c >= 0x20 && c < 0x7f) {
                b.append(c);
            } else {
                b.append('_');
            }
        }
        return b.toString();
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The file length is only a starting capacity of at least 32 bytes; the buffer grows
            // as the loop reads.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void copy(File from, File to) throws IOException {
        byte[] data = readAll(from);
        OutputStream o = new FileOutputStream(to);
        try {
            o.write(data);
        } finally {
            o.close();
        }
    }

    /** What a page needs from a JPEG's markers: size, components and density. */
    static final class JpegInfo {
        int width;
        int height;
        int components;
        int bits;
        /**
         * Stays 72 dpi unless a JFIF segment gives a usable density.
         */
        double dpiX = 72;
        double dpiY = 72;
        boolean adobe;

        /** Null when data is not a JPEG with a frame header. */
        static JpegInfo parse(byte[] data) {
            // The data must begin with the start-of-image marker FF D8.
            if (data.length < 4 || (data[0] & 0xff) != 0xFF || (data[1] & 0xff) != 0xD8) {
                return null;
            }
            JpegInfo info = new JpegInfo();
            int i = 2;
            // Walks the marker segments; each needs at least 4 bytes, for the marker and the
            // length.
            while (i + 4 <= data.length) {
                if ((data[i] & 0xff) != 0xFF) {
                    return null;
                }
                int marker = data[i + 1] & 0xff;
                // Fill bytes of FF before a marker are skipped one at a time.
                if (marker == 0xFF) {
                    i++;
                    continue;
                }
                // These markers have no length field, so only their two bytes are skipped.
                if (marker == 0xD8 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) {
                    i += 2;
                    continue;
                }
                // Reaching the end of the image or the start of scan before any frame header means
                // there is no size to read.
                if (marker == 0xD9 || marker == 0xDA) {
                    return null;
                }
                // The big-endian length counts its own two bytes, so the payload covers length - 2
                // bytes from i + 4.
                int length = ((data[i + 2] & 0xff) << 8) | (data[i + 3] & 0xff);
                int start = i + 4;
                if (length < 2 || start + length - 2 > data.length) {
                    return null;
                }
                // JFIF density: the units byte is at payload offset 7 and the X and Y densities at
                // 8-9 and 10-11. Units 1 are per inch and 2 per centimetre; 118 per cm gives 118 *
                // 2.54 = 299.72 dpi. Units 0 keep 72.
                if (marker == 0xE0 && length >= 14 && data[start] == 'J' && data[start + 1] == 'F'
                        && data[start + 2] == 'I' && data[start + 3] == 'F' && data[start + 4] == 0) {
                    int units = data[start + 7] & 0xff;
                    int x = ((data[start + 8] & 0xff) << 8) | (data[start + 9] & 0xff);
                    int y = ((data[start + 10] & 0xff) << 8) | (data[start + 11] & 0xff);
                    if (x > 0 && y > 0 && (units == 1 || units == 2)) {
                        double factor = units == 2 ? 2.54 : 1.0;
                        info.dpiX = x * factor;
                        info.dpiY = y * factor;
                    }
                } else if (marker == 0xEE && length >= 7 && data[start] == 'A' && data[start + 1] == 'd'
                        && data[start + 2] == 'o' && data[start + 3] == 'b' && data[start + 4] == 'e') {
                    info.adobe = true;
                } else if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    if (length < 8) {
                        return null;
                    }
                    // Frame header payload: sample precision, then height, width and component
                    // count.
                    info.bits = data[start] & 0xff;
                    info.height = ((data[start + 1] & 0xff) << 8) | (data[start + 2] & 0xff);
                    info.width = ((data[start + 3] & 0xff) << 8) | (data[start + 4] & 0xff);
                    info.components = data[start + 5] & 0xff;
                    if (info.width <= 0 || info.height <= 0
                            || (info.components != 1 && info.components != 3 && info.components != 4)) {
                        return null;
                    }
                    // Parsing stops at the first frame header, so density and Adobe segments count
                    // only when they come before it.
                    return info;
                }
                // Jumps to the byte after this segment's payload, where the next marker should
                // start.
                i = start + length - 2;
            }
            return null;
        }
    }
}
