/*
 * Gates HomeFragment's receipt upload behind the camera and external-storage write permissions.
 * showCameraViewWithPermissionCheck starts the upload at once, hands the fragment a rationale
 * request whose proceed() asks later, or asks right away. onRequestPermissionsResult then routes
 * the answer to upload or to one of two permission pages. Both methods read permission state
 * through the fragment's activity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {

  static final String[] PERMISSION_SHOWCAMERAVIEW = new String[]{
      "android.permission.CAMERA",
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  /**
   * Must stay equal to the literal 1 passed by the rationale request's proceed(), so both request
   * paths reach the same case below.
   */
  private static final int REQUEST_SHOWCAMERAVIEW = 1;

  static void showCameraViewWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERAVIEW)) {
      target.startReceiptUpload();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERAVIEW)) {
      target.requestPermission(new HomeFragmentPermissionsDispatcher$ShowCameraViewPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERAVIEW, REQUEST_SHOWCAMERAVIEW);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERAVIEW:
        // For apps targeting below API 23 the grant results are ignored, and only a live check of
        // the held permissions decides.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity())
            < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(),
            PERMISSION_SHOWCAMERAVIEW)) {
          target.showPermissionPage();
        } else {
          // A denial where no rationale may be shown leads to showPermissionPageAgain, while a
          // rationale-eligible denial reuses showPermissionPage.
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startReceiptUpload();
          } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERAVIEW)) {
            // Permission was denied.
            target.showPermissionPageAgain();
          } else {
            target.showPermissionPage();
          }
        }
        break;
      default:
        break;
    }
  }
}
