/*
 * Runs PdfContentProvider under Robolectric, registered with the authority the provider itself
 * reports for the application. setUp writes two files into the app's files directory: one named
 * .pdf with a PDF header, and one with another name. The test checks that the provider neither
 * types nor opens the second file.
 */
package jp.co.eltafen.eltafen.providers;

import android.app.Application;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfContentProviderTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private PdfContentProvider provider;

    @Before
    public void setUp() throws Exception {
        // setupContentProvider attaches the provider under the getAuthority value, so URIs built
        // from getBaseUri resolve to this instance.
        provider = Robolectric.setupContentProvider(PdfContentProvider.class,
                PdfContentProvider.getAuthority(application));
        write("請求書.pdf", "%PDF-1.4");
        write("Token", "secret");
    }

    private void write(String name, String content) throws Exception {
        // Both files go into the same getFilesDir directory, so only the provider's own rule can
        // tell them apart.
        FileOutputStream out = new FileOutputStream(new File(application.getFilesDir(), name));
        out.write(content.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void otherFilesOfTheAppAreNotServed() throws Exception {
        // This file exists on disk, so the expected FileNotFoundException comes from the provider
        // refusing it, not from a missing file.
        Uri uri = Uri.parse(PdfContentProvider.getBaseUri(application) + "Token");

        assertNull(provider.getType(uri));
        try {
            provider.openFile(uri, "r");
            // Reaching this line means openFile returned a descriptor for the file.
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
