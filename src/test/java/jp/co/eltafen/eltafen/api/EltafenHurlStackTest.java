/*
 * Checks under Robolectric that EltafenHurlStack's user agent ends with a space, the package name,
 * a slash and the versionName read from the PackageManager. The expected suffix is therefore taken
 * from the package info, not from a fixed string.
 */
package jp.co.eltafen.eltafen.api;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltafenHurlStackTest {

    @Test
    public void theUserAgentEndsWithTheAppAndItsVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        String userAgent = new EltafenHurlStack(context).getUserAgent();

        // Passes the full user agent as the failure message, so a mismatch shows what was
        // produced.
        assertTrue(userAgent, userAgent.endsWith(" " + context.getPackageName() + "/" + version));
    }
}
