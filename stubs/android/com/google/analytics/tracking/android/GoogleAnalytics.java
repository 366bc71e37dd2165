// Stand-in for com.google.analytics.tracking.android.GoogleAnalytics (Google Analytics v3 SDK,
// not served by any registry). Only the members the app calls: getInstance(Context) and
// setAppOptOut(boolean). Nothing is sent anywhere; the opt-out setting goes to the log.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setAppOptOut(boolean optOut) {
        Log.d(TAG, "app opt-out " + optOut);
    }
}
