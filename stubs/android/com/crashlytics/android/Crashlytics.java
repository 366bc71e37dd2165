// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics kit for Fabric, not served by any
// registry). The app only creates one and hands it to Fabric.with(Context, Kit...); crash reports
// are not sent anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
