/*
 * Action run by finallyDo on the current-plan request. It dismisses the loading indicator whether
 * the request completes or fails, and it never uses the stored activity.
 */
package jp.co.eltafen.eltafen.activities.base;

import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.functions.Action0;

class BaseActivityWithDrawerLayout$3 implements Action0 {
    final BaseActivityWithDrawerLayout layout;
    final LoadingIndicator indicator;

    BaseActivityWithDrawerLayout$3(BaseActivityWithDrawerLayout layout, LoadingIndicator indicator) {
        this.layout = layout;
        this.indicator = indicator;
    }

    @Override
    public void call() {
        indicator.dismiss();
    }
}
