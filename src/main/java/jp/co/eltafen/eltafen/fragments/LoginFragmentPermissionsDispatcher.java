/*
 * Runtime permission gate for Google login, which needs GET_ACCOUNTS. requestGoogleLogin starts
 * the picker if the permission is already granted, stores a deferred request behind a rationale
 * screen when Android asks for an explanation, and otherwise asks the system with request code 2.
 * onPermissionsResult handles that code: a grant starts the picker, and a denial leads to either
 * the denied screen or the never-ask-again screen.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Context;
import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class LoginFragmentPermissionsDispatcher {

    static final String[] GET_ACCOUNTS_PERMISSIONS = new String[]{"android.permission.GET_ACCOUNTS"};

    static void requestGoogleLogin(LoginFragment loginFragment) {
        String[] perms = GET_ACCOUNTS_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions((Context) loginFragment.getActivity(), perms)) {
            loginFragment.startGoogleLogin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(loginFragment.getActivity(), perms)) {
            loginFragment.deferPermissionRequest(new LoginFragmentPermissionsDispatcher$ShowGoogleLoginViewPermissionRequest(loginFragment));
        } else {
            loginFragment.requestPermissions(perms, REQUEST_GET_ACCOUNTS);
        }
    }

    /**
     * Both the direct request and the deferred one in ShowGoogleLoginViewPermissionRequest use
     * code 2, so onPermissionsResult sees both.
     */
    private static final int REQUEST_GET_ACCOUNTS = 2;

    static void onPermissionsResult(LoginFragment loginFragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GET_ACCOUNTS:
                // below API 23 a missing permission counts as denied
                if (PermissionUtils.getTargetSdkVersion(loginFragment.getActivity()) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions((Context) loginFragment.getActivity(), GET_ACCOUNTS_PERMISSIONS)) {
                    loginFragment.onPermissionDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    loginFragment.startGoogleLogin();
                } else {
                    // After a denial, a missing rationale flag means the user chose never ask
                    // again; otherwise it was a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(loginFragment.getActivity(), GET_ACCOUNTS_PERMISSIONS)) {
                        loginFragment.onPermissionNeverAskAgain();
                    } else {
                        loginFragment.onPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
