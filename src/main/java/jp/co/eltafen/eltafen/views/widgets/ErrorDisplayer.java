package jp.co.eltafen.eltafen.views.widgets;

import android.app.Activity;

import com.android.volley.VolleyError;

import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

import rx.functions.Action1;

/**
 * Shows what went wrong with a request. A 401 while logged in means the login has expired (the
 * request already tried to refresh the token): the user is logged out and sent back to the login
 * screen. Any other error shows its message through Salad, or the common error message when the
 * error carries none (no response body, or not a request error at all).
 */
public class ErrorDisplayer {

    @Inject AuthViewModel authViewModel;

    @Inject Salad salad;

    public ErrorDisplayer() {
        Injector.getComponent().inject(this);
    }

    /**
     * An error action for doOnError that handles each error on the given activity.
     */
    public Action1<Throwable> createErrorAction(final Activity activity) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(activity, throwable);
            }
        };
    }

    /**
     * Same as createErrorAction.
     */
    public Action1<Throwable> errorHandler(Activity activity) {
        return createErrorAction(activity);
    }

    /**
     * Same as createErrorAction.
     */
    public Action1<Throwable> handleErrors(Activity activity) {
        return createErrorAction(activity);
    }

    /**
     * Same as createErrorAction.
     */
    public Action1<Throwable> forActivity(Activity activity) {
        return createErrorAction(activity);
    }

    /**
     * Same as createErrorAction.
     */
    public Action1<Throwable> handlerFor(Activity activity) {
        return createErrorAction(activity);
    }

    /**
     * Same as createErrorAction.
     */
    public Action1<Throwable> displayErrorsOn(Activity activity) {
        return createErrorAction(activity);
    }

    /**
     * Same as createErrorAction.
     */
    public Action1<Throwable> errorAction(Activity activity) {
        return createErrorAction(activity);
    }

    /**
     * Same as handleError.
     */
    public void showError(Activity activity, EltafenError error) {
        handleError(activity, error);
    }

    public void handleError(Activity activity, EltafenError error) {
        if (error.isAuthenticationFailure() && authViewModel.hasAccessToken()) {
            authViewModel.logout(activity);
        } else if (error.isUnexpected()) {
            salad.showMessage(activity, R.string.template_errors_common, Style.ALERT);
        } else {
            salad.showMessage(activity, error.getDisplayMessage(), Style.ALERT);
        }
    }

    private void handleError(Activity activity, Throwable throwable) {
        if (throwable instanceof EltafenError) {
            handleError(activity, (EltafenError) throwable);
        } else if (throwable instanceof VolleyError) {
            handleError(activity, new EltafenError((VolleyError) throwable));
        } else {
            salad.showMessage(activity, R.string.template_errors_common, Style.ALERT);
        }
    }
}
