/*
 * Enables the app passcode lock through AppLockManager after a delay, or disables it at once.
 */
package jp.co.eltafen.eltafen.tools;

import org.wordpress.passcodelock.AppLockManager;

public class PasscodeLockManager {
  public PasscodeLockManager() {
  }

  public void lockDelayed() {
    // locks the app after a 200 ms delay
    new DelayedJob(200).start(new DelayedJob.Callback() {
      @Override
      public void onComplete() {
        AppLockManager.getInstance().getAppLock().enable();
      }

      @Override
      public void onCancel() { }
    });
  }

  public void clearLock() {
    AppLockManager.getInstance().getAppLock().disable();
  }
}
