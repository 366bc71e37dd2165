// Stand-in for io.fabric.sdk.android.Fabric from the Fabric SDK (not served by any registry).
// Only Fabric.with(Context, Kit...), which the app calls to start Crashlytics. Nothing is sent
// anywhere: the stand-in only records (in the log) which kits were started.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final String TAG = "Fabric";

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        for (Kit kit : kits) {
            Log.i(TAG, "started " + kit.getClass().getName() + " for " + context.getPackageName());
        }
        return singleton;
    }
}
