/*
 * Keeps a one-time "first_access_home" boolean in SharedPreferences: isFirstAccess reports true
 * until markFirstAccessDone stores true, and apply() writes that change asynchronously.
 */
package jp.co.eltafen.eltafen.utils;

import android.content.SharedPreferences;

public class PreferenceManagerUtils {

  public static boolean isFirstAccess(SharedPreferences prefs) {
    return !prefs.getBoolean("first_access_home", false);
  }

  public static void markFirstAccessDone(SharedPreferences prefs) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("first_access_home", true);
    editor.apply();
  }

}
