// Stand-in for org.wordpress.passcodelock.DefaultAppLock from WordPress' passcodelock library
// (not served by any registry): the default lock installed by
// AppLockManager.enableDefaultAppLockIfAvailable(Application).
package org.wordpress.passcodelock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Keeps the password as a salted SHA-256 hash in SharedPreferences. While enabled it watches the
 * app's activities: when an activity resumes more than TIMEOUT_MILLIS after the app's last
 * activity paused (the app was in the background), PasscodeUnlockActivity is shown on top until
 * the password is entered.
 */
final class DefaultAppLock extends AbstractAppLock implements Application.ActivityLifecycleCallbacks {

    static final long TIMEOUT_MILLIS = 2000L;

    private static final String PREFS = "org.wordpress.passcodelock";
    private static final String KEY_HASH = "password_hash";
    private static final String KEY_SALT = "password_salt";
    private static final long NONE = -1L;

    private final Application application;
    private final SharedPreferences preferences;
    private boolean registered;
    private long lostFocusAt = NONE;
    private boolean unlockPending;

    DefaultAppLock(Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void enable() {
        if (!isPasswordLocked()) {
            return;
        }
        if (registered) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    @Override
    public void disable() {
        if (registered) {
            application.unregisterActivityLifecycleCallbacks(this);
            registered = false;
        }
        // Focus changes are not watched while disabled, so an older time means nothing.
        lostFocusAt = NONE;
    }

    @Override
    public boolean isPasswordLocked() {
        return preferences.contains(KEY_HASH);
    }

    @Override
    void setPassword(String password) {
        if (password == null || password.length() == 0) {
            preferences.edit().remove(KEY_HASH).remove(KEY_SALT).commit();
            disable();
            unlockPending = false;
        } else {
            byte[] saltBytes = new byte[16];
            new SecureRandom().nextBytes(saltBytes);
            String salt = toHex(saltBytes);
            preferences.edit().putString(KEY_SALT, salt).putString(KEY_HASH, hash(salt, password)).commit();
            enable();
        }
    }

    @Override
    boolean verifyPassword(String password) {
        String stored = preferences.getString(KEY_HASH, null);
        String salt = preferences.getString(KEY_SALT, "");
        if (stored == null || password == null || !MessageDigest.isEqual(
                stored.getBytes(Charset.forName("UTF-8")), hash(salt, password).getBytes(Charset.forName("UTF-8")))) {
            return false;
        }
        unlockPending = false;
        lostFocusAt = NONE;
        return true;
    }

    private boolean mustShowUnlockScreen() {
        if (!isPasswordLocked()) {
            return false;
        }
        return unlockPending
                || (lostFocusAt != NONE && SystemClock.elapsedRealtime() - lostFocusAt > TIMEOUT_MILLIS);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof PasscodeUnlockActivity) {
            return;
        }
        if (mustShowUnlockScreen()) {
            unlockPending = true;
            Intent intent = new Intent(activity, PasscodeUnlockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            return;
        }
        lostFocusAt = NONE;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof PasscodeUnlockActivity) {
            return;
        }
        lostFocusAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return toHex(digest.digest((salt + ":" + password).getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
