// Stand-in for org.wordpress.passcodelock.PasscodeUnlockActivity from WordPress' passcodelock
// library (not served by any registry): the screen DefaultAppLock shows when the app comes back
// to the foreground after the timeout. Not referenced by the app's code; it must be declared in
// AndroidManifest.xml for a real device.
package org.wordpress.passcodelock;

import android.content.Intent;
import android.os.Bundle;

/**
 * Asks for the passcode and finishes once it matches. Back leaves the app (to the home screen)
 * without unlocking it.
 */
public class PasscodeUnlockActivity extends AbstractPasscodeKeyboardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMessage(text("パスコードを入力してください", "Enter your passcode"));
    }

    @Override
    protected void onPinLockInserted(String pin) {
        if (appLock().verifyPassword(pin)) {
            setResult(RESULT_OK);
            finish();
        } else {
            showError(text("パスコードが正しくありません", "Wrong passcode"));
        }
    }

    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
