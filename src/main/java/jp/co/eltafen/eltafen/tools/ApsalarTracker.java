/*
 * Sends a named event to the Apsalar analytics SDK, guarded by a build-type string check.
 */
package jp.co.eltafen.eltafen.tools;

import com.apsalar.sdk.Apsalar;

public class ApsalarTracker {
    public static void trackEvent(String event) {
        if ("release".equals("release")) {
            Apsalar.event(event);
        }
    }
}
