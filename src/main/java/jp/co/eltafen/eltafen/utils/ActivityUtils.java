/*
 * Swaps fragments in and out of an activity's content_container view and looks up whichever
 * fragment currently occupies it.
 */
package jp.co.eltafen.eltafen.utils;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import jp.co.eltafen.eltafen.R;

public final class ActivityUtils {

    /**
     * The replace is not added to the back stack, and commit only schedules it, so
     * getContentFragment called right afterwards may still return the previous fragment.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment f) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_container, f, null).commit();
    }

    public static void replaceFragmentWithTag(AppCompatActivity activity, Fragment f, String tag) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_container, f, tag).commit();
    }

    public static Fragment getContentFragment(AppCompatActivity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

}
