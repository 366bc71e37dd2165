// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (Google Play services, not
// served by any registry). Only the member the app calls: isGooglePlayServicesAvailable(Context).
// The push service here is the GoogleCloudMessaging stand-in beside it, which needs nothing
// installed on the device, so the services it stands for are always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
