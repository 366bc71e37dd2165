// Stand-in for org.wordpress.passcodelock.AppLockManager from WordPress' passcodelock library
// (not served by any registry). Only the members the app calls: getInstance(), getAppLock() and
// enableDefaultAppLockIfAvailable(Application).
package org.wordpress.passcodelock;

import android.app.Application;

/**
 * Holds the app's lock. The app enables the default lock once, from Application.onCreate; before
 * that getAppLock() returns null, as in the library.
 */
public class AppLockManager {

    private static AppLockManager instance;

    private AbstractAppLock appLock;

    private AppLockManager() {
    }

    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    /** Installs the default lock (password kept hashed in SharedPreferences) and starts it. */
    public void enableDefaultAppLockIfAvailable(Application application) {
        if (appLock != null) {
            appLock.disable();
        }
        appLock = new DefaultAppLock(application);
        appLock.enable();
    }

    public AbstractAppLock getAppLock() {
        return appLock;
    }
}
