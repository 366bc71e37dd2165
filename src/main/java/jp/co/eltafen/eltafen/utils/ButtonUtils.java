package jp.co.eltafen.eltafen.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.widget.Button;

/**
 * Button helpers that work on every API level the app supports.
 */
public final class ButtonUtils {

    private ButtonUtils() {
    }

    /**
     * setBackground where the platform has it, setBackgroundDrawable before API 16.
     */
    public static void setBackground(Button button, Drawable drawable) {
        ViewCompat.setBackground(button, drawable);
    }
}
