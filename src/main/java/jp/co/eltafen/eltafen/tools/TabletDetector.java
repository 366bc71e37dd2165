/*
 * Reports the tablet layout from the use_tablet boolean resource, which the platform resolves per
 * device configuration.
 */
package jp.co.eltafen.eltafen.tools;

import android.content.Context;

import jp.co.eltafen.eltafen.R;

public class TabletDetector {
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.use_tablet);
    }
}
