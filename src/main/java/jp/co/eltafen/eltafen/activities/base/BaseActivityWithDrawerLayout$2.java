package jp.co.eltafen.eltafen.activities.base;

import android.app.Activity;

import com.android.volley.VolleyError;

import jp.co.eltafen.eltafen.api.EltafenError;

import rx.functions.Action1;

/**
 * Error action. The Throwable must be a VolleyError to be wrapped in EltafenError. Any other type
 * makes the cast throw ClassCastException.
 */
class BaseActivityWithDrawerLayout$2 implements Action1 {
    final BaseActivityWithDrawerLayout layout;
    final Activity activity;

    BaseActivityWithDrawerLayout$2(BaseActivityWithDrawerLayout layout, Activity activity) {
        super();
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showError((Throwable) o);
    }

    public void showError(Throwable throwable) {
        layout.errorDisplayer.handleError(this.activity, new EltafenError((VolleyError) throwable));
    }
}
