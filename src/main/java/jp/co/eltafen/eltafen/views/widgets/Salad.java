/*
 * Shows a Crouton banner on the given activity in the given style, with its text taken either from
 * a string resource id or from a literal string.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class Salad {

    public void showMessage(Activity activity, int resId, Style style) {
        Crouton.makeText(activity, resId, style).show();
    }

    public void showMessage(Activity activity, String message, Style style) {
        Crouton.makeText(activity, message, style).show();
    }
}
