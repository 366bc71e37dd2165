package jp.co.eltafen.eltafen.fragments;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission check for the file box's photo upload, the same flow as the home screen's:
 * granted goes straight on, a rationale goes through PermissionActivity first, a refusal shows the
 * permission page.
 */
final class FileboxFragmentPermissionsDispatcher {

  static final String[] PERMISSION_TAKEPHOTO = new String[]{
      "android.permission.CAMERA",
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  private static final int REQUEST_TAKEPHOTO = 2;

  private FileboxFragmentPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(FileboxFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPHOTO)) {
      target.requestPermission(new TakePhotoPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void onRequestPermissionsResult(FileboxFragment target, int requestCode, int[] grantResults) {
    if (requestCode != REQUEST_TAKEPHOTO) {
      return;
    }
    // Below API 23 the permissions actually held decide, not the grant results.
    if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M
        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTO)) {
      target.showPermissionPage();
    } else if (PermissionUtils.verifyPermissions(grantResults)) {
      target.takePhoto();
    } else {
      target.showPermissionPage();
    }
  }

  /**
   * Holds the fragment weakly; proceeding after it is gone does nothing.
   */
  static final class TakePhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<FileboxFragment> weakTarget;

    TakePhotoPermissionRequest(FileboxFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      FileboxFragment target = weakTarget.get();
      if (target != null) {
        target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
      }
    }
  }
}
