package jp.co.eltafen.eltafen.internal.constants;

import android.app.Activity;

/**
 * Result codes that screens hand back to onActivityResult.
 */
public final class ResultCodes {

    private ResultCodes() {
    }

    public static boolean isResultOk(int resultCode) {
        return resultCode == Activity.RESULT_OK;
    }
}
