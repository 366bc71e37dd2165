/*
 * Turns API status results into maintenance overlay changes for BaseActivity. When the status
 * stream ends, by completion or by error, it starts the authentication check. It reaches the
 * activity's private methods through the static access helpers.
 */
package jp.co.eltafen.eltafen.activities.base;

import jp.co.eltafen.eltafen.models.ApiStatus;

import rx.observers.EmptyObserver;

class BaseActivity$ApiStatusObserver extends EmptyObserver<ApiStatus> {

    final BaseActivity activity;

    BaseActivity$ApiStatusObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ApiStatus apiStatus) {
        handleStatus(apiStatus);
    }

    @Override
    public void onError(Throwable throwable) {
        BaseActivity.accessCheckAuthentication(activity);
    }

    @Override
    public void onCompleted() {
        BaseActivity.accessCheckAuthentication(activity);
    }

    /**
     * Acts only when the status monitor reports a change, so a repeated status leaves the overlay
     * as it is. isSuccess true shows the overlay and false hides it.
     */
    public void handleStatus(ApiStatus apiStatus) {
        if (activity.statusMonitor.isStatusChanged()) {
            if (apiStatus.isSuccess()) {
                BaseActivity.accessShowMaintenance(activity, apiStatus);
            } else {
                BaseActivity.accessHideMaintenance(activity);
            }
        }
    }
}
