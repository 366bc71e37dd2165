/*
 * Binds SignupFragment's email input, password input and sign-up button from an inflated view, and
 * sets click listeners that call the fragment's signup and requestGoogleLogin. inject needs the
 * inflated layout; reset clears only the three fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.widgets.EditTextWithCheck;

/**
 * Binds the two inputs and the sign-up button, and the click listeners of the sign-up and Google
 * buttons (fragment_signup and fragment_signup_tablet).
 */
public class SignupFragment$$ViewInjector {
    /**
     * findRequiredView fails with the given description when an id is absent, so both layouts need
     * all four ids.
     */
    public static void inject(ButterKnife.Finder finder, final SignupFragment target, Object source) {
        target.emailEdit = (EditTextWithCheck) finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit'");
        target.passwordEdit = (EditTextWithCheck) finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
        View signupButtonView = finder.findRequiredView(source, R.id.signup_button, "field 'signupButton' and method 'signup'");
        target.signupButton = (Button) signupButtonView;
        // The listener holds the final target, so the fragment stays reachable while this view
        // lives.
        signupButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.signup();
            }
        });
        // The Google button is not stored in a field, so reset has nothing to clear for it.
        finder.<View>findRequiredView(source, R.id.google_login_button, "method 'requestGoogleLogin'")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.requestGoogleLogin();
                    }
                });
    }

    /**
     * The click listeners stay set on the views; only the fragment's references are dropped.
     */
    public static void reset(SignupFragment target) {
        target.emailEdit = null;
        target.passwordEdit = null;
        target.signupButton = null;
    }
}
