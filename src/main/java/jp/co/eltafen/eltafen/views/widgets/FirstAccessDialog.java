package jp.co.eltafen.eltafen.views.widgets;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import jp.co.eltafen.eltafen.R;

/**
 * The guide to the deal screen, shown the first time a deal is opened and never again: once shown,
 * a flag in the default SharedPreferences keeps it from coming back.
 */
public class FirstAccessDialog {

    static final String KEY_SHOWN = "first_access_deal";

    public void show(FragmentActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean(KEY_SHOWN, false) || activity.isFinishing()) {
            return;
        }
        // Recorded before showing, so a second resume while the dialog is up does not stack a
        // second one.
        preferences.edit().putBoolean(KEY_SHOWN, true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.first_access_deal_title)
                .setMessage(R.string.first_access_deal_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
