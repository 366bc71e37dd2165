/*
 * Scrolls a ScrollView to its bottom by posting fullScroll(FOCUS_DOWN) to the view's queue, so it
 * runs later on the UI thread rather than during the current call.
 */
package jp.co.eltafen.eltafen.utils;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewUtils {

    public static void scrollToBottom(ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
