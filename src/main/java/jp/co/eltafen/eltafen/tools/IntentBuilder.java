/*
 * Wraps one Android Intent and adds extras and flags through chained calls that each return the
 * same builder. The Intent is built for an explicit activity, for ACTION_VIEW on a URI, or empty.
 * build returns that Intent itself.
 */
package jp.co.eltafen.eltafen.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

public class IntentBuilder {
    private Intent intent;

    public static IntentBuilder create() {
        return new IntentBuilder();
    }

    public IntentBuilder() {
        intent = new Intent();
    }

    public static IntentBuilder create(Context context, Class<? extends Activity> activityClass) {
        return new IntentBuilder(context, activityClass);
    }

    public IntentBuilder(Context packageContext, Class<? extends Activity> cls) {
        intent = new Intent(packageContext, cls);
    }

    /**
     * fromUrl/fromUri and viewUrl/viewUri build the same ACTION_VIEW intent; the two pairs differ
     * only in name.
     */
    public static IntentBuilder fromUrl(String url) {
        return fromUri(Uri.parse(url));
    }

    public static IntentBuilder fromUri(Uri uri) {
        return new IntentBuilder(Intent.ACTION_VIEW, uri);
    }

    public static IntentBuilder viewUrl(String url) {
        return viewUri(Uri.parse(url));
    }

    public static IntentBuilder viewUri(Uri uri) {
        return new IntentBuilder(Intent.ACTION_VIEW, uri);
    }

    public IntentBuilder(String action, Uri uri) {
        intent = new Intent(action, uri);
    }

    public IntentBuilder putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);

        return this;
    }

    public IntentBuilder putInt(String key, int value) {
        intent.putExtra(key, value);

        return this;
    }

    public IntentBuilder putString(String key, String value) {
        intent.putExtra(key, value);

        return this;
    }

    public IntentBuilder putBoolean(String key, boolean value) {
        intent.putExtra(key, value);

        return this;
    }

    public IntentBuilder withNewTaskFlags() {
        // NEW_TASK lets the intent start from a non-activity Context. CLEAR_TOP finishes
        // activities above an existing instance of the target in its task, so that instance comes
        // to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return this;
    }

    public Intent build() {
        return intent;
    }
}
