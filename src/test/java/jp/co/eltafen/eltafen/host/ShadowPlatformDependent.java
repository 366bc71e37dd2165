package jp.co.eltafen.eltafen.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: RxJava asks the JVM's own class loader for android.os.Build, which outside
 * Robolectric's sandbox can't start. Inside the sandbox the answer is the emulated SDK.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
