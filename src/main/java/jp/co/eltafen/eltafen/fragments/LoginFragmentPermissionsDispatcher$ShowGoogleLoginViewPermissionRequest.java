package jp.co.eltafen.eltafen.fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Deferred permission request that is held by the view model until the explanation screen returns.
 */
final class LoginFragmentPermissionsDispatcher$ShowGoogleLoginViewPermissionRequest implements PermissionRequest {
    /**
     * Weak, so the stored request doesn't keep the fragment alive. If the fragment is gone, proceed()
     * does nothing.
     */
    private final WeakReference<LoginFragment> weakTarget;

    LoginFragmentPermissionsDispatcher$ShowGoogleLoginViewPermissionRequest(LoginFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    public void proceed() {
        LoginFragment target = this.weakTarget.get();
        if (target == null) {
            return;
        }
        target.requestPermissions(LoginFragmentPermissionsDispatcher.GET_ACCOUNTS_PERMISSIONS, 2);
    }
}
