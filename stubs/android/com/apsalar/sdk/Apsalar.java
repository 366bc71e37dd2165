// Stand-in for com.apsalar.sdk.Apsalar (Apsalar analytics SDK, not served by any registry). Only
// the static members the app calls: startSession, event, unregisterApsalarReceiver. Nothing is
// sent anywhere; sessions and events go to the log.
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

public class Apsalar {

    private static final String TAG = "Apsalar";

    private Apsalar() {
    }

    public static void startSession(Context context, String apiKey, String secret) {
        Log.i(TAG, "session started for " + context.getPackageName());
    }

    public static void event(String eventName) {
        Log.d(TAG, "event " + eventName);
    }

    public static void unregisterApsalarReceiver() {
        Log.d(TAG, "receiver unregistered");
    }
}
