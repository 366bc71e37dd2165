package jp.co.eltafen.eltafen.utils;

import jp.co.eltafen.eltafen.R;

/**
 * Icon of a sync status, for walletables and their sync logs: 1 is a successful sync, 0 a
 * walletable whose sync is not set up yet, anything else a failed sync. The callers show a
 * progress bar instead of the icon while a sync runs.
 */
public final class SyncStatusUtils {

    private SyncStatusUtils() {
    }

    public static int getStatusIconResource(Integer status) {
        if (status == 1) {
            return R.drawable.icon_completed;
        } else if (status == 0) {
            return R.drawable.icon_warning_alert_gold;
        }
        return R.drawable.icon_close_alert_red;
    }

    /**
     * Same as getStatusIconResource.
     */
    public static int getIconResource(Integer status) {
        return getStatusIconResource(status);
    }
}
