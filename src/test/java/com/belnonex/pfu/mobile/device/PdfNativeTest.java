/*
 * Writes two JPEGs of different sizes and colour types into a temporary folder and passes them
 * through PdfNative's create, addPage, addPage, close sequence. It then reopens the result with
 * PDFBox and checks the page count and each page's media box. TemporaryFolder removes the files
 * after the test.
 */
package com.belnonex.pfu.mobile.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** PdfNative's output opens as a PDF with one page per JPEG, each the JPEG's size. */
public class PdfNativeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onePagePerJpeg() throws IOException {
        File first = jpeg("first.jpg", 240, 320, BufferedImage.TYPE_INT_RGB);
        // The grayscale image covers a single-channel JPEG. Its landscape size also differs from
        // the first, so pages in the wrong order would fail the size checks.
        File second = jpeg("second.jpg", 300, 200, BufferedImage.TYPE_BYTE_GRAY);
        File pdf = new File(folder.getRoot(), "scan.pdf");

        PdfNative writer = new PdfNative();
        // Create reports success as true, while addPage and close report it as 0, as the asserts
        // here expect.
        assertTrue(writer.create(pdf.getAbsolutePath()));
        assertEquals(0, writer.addPage(first.getAbsolutePath()));
        assertEquals(0, writer.addPage(second.getAbsolutePath()));
        assertEquals(0, writer.close(pdf.getAbsolutePath()));

        PDDocument document = Loader.loadPDF(pdf);
        try {
            assertEquals(2, document.getNumberOfPages());
            // No density in the JPEGs: 72 dpi, one point per pixel.
            PDRectangle box = document.getPage(0).getMediaBox();
            assertEquals(240f, box.getWidth(), 0.01f);
            assertEquals(320f, box.getHeight(), 0.01f);
            box = document.getPage(1).getMediaBox();
            assertEquals(300f, box.getWidth(), 0.01f);
            assertEquals(200f, box.getHeight(), 0.01f);
        } finally {
            document.close();
        }
    }

    private File jpeg(String name, int width, int height, int type) throws IOException {
        BufferedImage image = new BufferedImage(width, height, type);
        // Fills a rectangle covering a quarter of the image, so the JPEG has some content rather
        // than one flat colour.
        image.getGraphics().fillRect(10, 10, width / 2, height / 2);
        File file = new File(folder.getRoot(), name);
        // ImageIO.write returns false when no writer handles the format for this image type; the
        // assert turns that into a test failure.
        assertTrue(ImageIO.write(image, "jpeg", file));
        return file;
    }
}
