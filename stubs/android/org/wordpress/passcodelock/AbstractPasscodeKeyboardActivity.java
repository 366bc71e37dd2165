// Stand-in for org.wordpress.passcodelock.AbstractPasscodeKeyboardActivity from WordPress'
// passcodelock library (not served by any registry): the common screen of the library's
// activities. Its UI is built in code (no resources); the content view is a ScrollView, which
// the app's PasscodeManagePasswordActivity moves into its own layout.
package org.wordpress.passcodelock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds a passcode screen in code: a centered vertical box holding a message, a masked numeric
 * field capped at four digits and red error text, wrapped in a ScrollView and sized in dp. Once
 * the fourth digit is typed, the field is cleared and the digits go to the subclass's
 * onPinLockInserted. The subclass then answers through showMessage and showError, and reaches the
 * shared lock through AppLockManager.
 */
abstract class AbstractPasscodeKeyboardActivity extends Activity {

    static final int PIN_LENGTH = 4;

    private TextView messageView;
    private TextView errorView;
    private EditText pinInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(24);

        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding, padding, padding);

        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        box.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pinInput = new EditText(this);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        pinInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        pinInput.setGravity(Gravity.CENTER);
        pinInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        pinInput.setEms(PIN_LENGTH + 2);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = padding;
        box.addView(pinInput, inputParams);

        errorView = new TextView(this);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.RED);
        LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorParams.topMargin = dp(12);
        box.addView(errorView, errorParams);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.addView(box, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);

        // A complete passcode is handled as soon as its last digit is typed.
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PIN_LENGTH) {
                    String pin = s.toString();
                    s.clear();
                    onPinLockInserted(pin);
                }
            }
        });
        pinInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** Called with each complete passcode typed; the input is already cleared. */
    protected abstract void onPinLockInserted(String pin);

    protected void showMessage(String message) {
        messageView.setText(message);
    }

    protected void showError(String error) {
        errorView.setText(error);
    }

    protected AbstractAppLock appLock() {
        return AppLockManager.getInstance().getAppLock();
    }

    /** Japanese on a Japanese device, English elsewhere. */
    protected static String text(String japanese, String english) {
        return "ja".equals(Locale.getDefault().getLanguage()) ? japanese : english;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
