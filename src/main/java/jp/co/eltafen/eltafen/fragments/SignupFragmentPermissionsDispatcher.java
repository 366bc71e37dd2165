/*
 * Runs SignupFragment's Google login view only when GET_ACCOUNTS is held.
 * showGoogleLoginViewWithPermissionCheck does one of three things: it opens the view at once,
 * hands the fragment a rationale request, or asks for the permission. onRequestPermissionsResult
 * takes the answer for this flow's request code. It then opens the login view or calls the denied
 * or never-ask-again callback.
 */
package jp.co.eltafen.eltafen.fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SignupFragmentPermissionsDispatcher {
  /**
   * Ties a permission result back to this flow; results with any other request code are ignored.
   */
  private static final int REQUEST_SHOWGOOGLELOGINVIEW = 3;

  static final String[] PERMISSION_SHOWGOOGLELOGINVIEW = new String[] {"android.permission.GET_ACCOUNTS"};

  static void showGoogleLoginViewWithPermissionCheck(SignupFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWGOOGLELOGINVIEW)) {
      target.showGoogleLoginView();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWGOOGLELOGINVIEW)) {
        // When a rationale is due, the fragment gets a request object whose proceed() repeats the
        // permission request.
        target.showRationaleForGetAccounts(new ShowGoogleLoginViewPermissionRequest(target));
    } else {
        // The fragment must pass the result on to onRequestPermissionsResult for the flow to
        // continue.
        target.requestPermissions(PERMISSION_SHOWGOOGLELOGINVIEW, REQUEST_SHOWGOOGLELOGINVIEW);
    }
  }

  static void onRequestPermissionsResult(SignupFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWGOOGLELOGINVIEW:
        // For apps targeting below API 23, grantResults are not used: the current permission state
        // decides, and a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWGOOGLELOGINVIEW)) {
          target.onGetAccountsDenied();
        } else {
          // When verifyPermissions accepts grantResults, for example a single granted entry, the
          // login view is opened.
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.showGoogleLoginView();
          } else {
            // A denial with no rationale left to show counts as never-ask-again; a denial that
            // still allows a rationale counts as a plain denial.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWGOOGLELOGINVIEW)) {
              target.onGetAccountsNeverAskAgain();
            } else {
              target.onGetAccountsDenied();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; proceed does nothing
   * once it has been collected.
   */
  private static final class ShowGoogleLoginViewPermissionRequest implements PermissionRequest {
    private final WeakReference<SignupFragment> fragmentRef;

    private ShowGoogleLoginViewPermissionRequest(SignupFragment target) {
      this.fragmentRef = new WeakReference<SignupFragment>(target);
    }

    @Override
    public void proceed() {
      SignupFragment target = fragmentRef.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWGOOGLELOGINVIEW, REQUEST_SHOWGOOGLELOGINVIEW);
    }
  }
}
