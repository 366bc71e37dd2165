// Stand-in for org.wordpress.passcodelock.PasscodeManagePasswordActivity from WordPress'
// passcodelock library (not served by any registry). The app subclasses it
// (jp.co.eltafen.eltafen.activities.PasscodeManagePasswordActivity) and starts it for a result.
package org.wordpress.passcodelock;

import android.os.Bundle;

/**
 * Turns the passcode on, off, or changes it. Intent extras: "type" (0 turn on, 1 turn off,
 * 2 change) and optionally "message" (first prompt). Finishes with RESULT_OK once the passcode
 * was set, removed or changed; backing out leaves RESULT_CANCELED and the passcode unchanged.
 */
public class PasscodeManagePasswordActivity extends AbstractPasscodeKeyboardActivity {

    static final int ENABLE_PASSLOCK = 0;
    static final int DISABLE_PASSLOCK = 1;
    static final int CHANGE_PASSWORD = 2;

    private static final int STEP_ENTER_OLD = 0;
    private static final int STEP_ENTER_NEW = 1;
    private static final int STEP_CONFIRM_NEW = 2;

    private int type;
    private int step;
    private String newPasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        type = getIntent().getIntExtra("type", ENABLE_PASSLOCK);
        String message = getIntent().getStringExtra("message");

        if (type == ENABLE_PASSLOCK) {
            step = STEP_ENTER_NEW;
            showMessage(message != null ? message
                    : text("新しいパスコードを入力してください", "Enter a new passcode"));
        } else {
            step = STEP_ENTER_OLD;
            showMessage(message != null ? message
                    : text("現在のパスコードを入力してください", "Enter your current passcode"));
        }
    }

    @Override
    protected void onPinLockInserted(String pin) {
        switch (step) {
            case STEP_ENTER_OLD:
                if (!appLock().verifyPassword(pin)) {
                    showError(text("パスコードが正しくありません", "Wrong passcode"));
                    return;
                }
                showError("");
                if (type == DISABLE_PASSLOCK) {
                    appLock().setPassword(null);
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                step = STEP_ENTER_NEW;
                showMessage(text("新しいパスコードを入力してください", "Enter a new passcode"));
                break;

            case STEP_ENTER_NEW:
                newPasscode = pin;
                step = STEP_CONFIRM_NEW;
                showError("");
                showMessage(text("確認のため、もう一度入力してください", "Enter the new passcode again"));
                break;

            case STEP_CONFIRM_NEW:
                if (!pin.equals(newPasscode)) {
                    newPasscode = null;
                    step = STEP_ENTER_NEW;
                    showError(text("パスコードが一致しません", "The passcodes did not match"));
                    showMessage(text("新しいパスコードを入力してください", "Enter a new passcode"));
                    return;
                }
                appLock().setPassword(pin);
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }
}
