// Stand-in for org.wordpress.passcodelock.AbstractAppLock from WordPress' passcodelock library
// (not served by any registry). Public: the members the app calls (enable(), disable(),
// isPasswordLocked()); setPassword / verifyPassword are used by this package's activities only.
package org.wordpress.passcodelock;

public abstract class AbstractAppLock {

    /** Starts asking for the password when the app comes back after the timeout (if one is set). */
    public abstract void enable();

    /** Stops asking for the password until enable() is called again. The password is kept. */
    public abstract void disable();

    /** True when a password is set. */
    public abstract boolean isPasswordLocked();

    /** Sets the password, or removes it (and turns the lock off) for null or "". */
    abstract void setPassword(String password);

    /** True when the password matches the stored one; a match also counts as unlocking the app. */
    abstract boolean verifyPassword(String password);
}
