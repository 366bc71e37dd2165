/*
 * Binds LoginFragment's email, password and login button fields from the inflated layout and wires
 * four click listeners, each to one fragment method. Every lookup goes through findRequiredView,
 * so a layout missing any of the six ids fails during inject. reset clears only the three stored
 * fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.views.widgets.EditTextWithCheck;

public class LoginFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, LoginFragment loginFragment, Object source) {
        loginFragment.emailEdit = ((EditTextWithCheck) finder.findRequiredView(source, 2131689903, "field 'emailEdit'"));
        loginFragment.passwordEdit = ((EditTextWithCheck) finder.findRequiredView(source, 2131689905, "field 'passwordEdit'"));
        View loginButtonView = finder.findRequiredView(source, 2131689906, "field 'loginButton' and method 'onClickLoginButton'");
        loginFragment.loginButton = ((Button) loginButtonView);
        loginButtonView.setOnClickListener(new LoginFragment$$ViewInjector$1(loginFragment));
        // The signup, Google login and password reset views are not kept in fields; only their
        // listeners are set.
        finder.<View>findRequiredView(source, 2131689912, "method 'onClickSignupButton'").setOnClickListener(new LoginFragment$$ViewInjector$2(loginFragment));
        finder.<View>findRequiredView(source, 2131689907, "method 'onClickGoogleLoginButton'").setOnClickListener(new LoginFragment$$ViewInjector$3(loginFragment));
        finder.<View>findRequiredView(source, 2131689908, "method 'showPasswordReset'").setOnClickListener(new LoginFragment$$ViewInjector$4(loginFragment));
    }

    public static void reset(LoginFragment loginFragment) {
        loginFragment.emailEdit = null;
        loginFragment.passwordEdit = null;
        loginFragment.loginButton = null;
    }
}
