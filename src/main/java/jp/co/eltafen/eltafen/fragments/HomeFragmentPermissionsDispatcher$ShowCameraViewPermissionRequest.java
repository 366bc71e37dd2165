package jp.co.eltafen.eltafen.fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

final class HomeFragmentPermissionsDispatcher$ShowCameraViewPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the fragment alive; if the fragment is gone,
     * proceed() does nothing.
     */
    private final WeakReference<HomeFragment> weakTarget;

    HomeFragmentPermissionsDispatcher$ShowCameraViewPermissionRequest(HomeFragment target) {
        this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        HomeFragment target = this.weakTarget.get();
        if (target != null) {
            // Request code 1 must equal REQUEST_SHOWCAMERAVIEW so the result reaches the matching
            // case.
            target.requestPermissions(HomeFragmentPermissionsDispatcher.PERMISSION_SHOWCAMERAVIEW, 1);
        }
    }
}
