/*
 * Observer for the current-plan request started from the drawer. Each emitted value is cast to
 * CurrentPlan and opens CurrentPlanActivity, with the plan stored under the current_plan extra. If
 * the stream emits another type, the cast throws ClassCastException. The activity field only
 * supplies the intent's context.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.app.Activity;
import android.content.Intent;

import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.observers.EmptyObserver;

class BaseActivityWithDrawerLayout$1 extends EmptyObserver {
    final BaseActivityWithDrawerLayout layout;
    final Activity activity;

    BaseActivityWithDrawerLayout$1(BaseActivityWithDrawerLayout layout, Activity activity) {
        super();
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showCurrentPlan((CurrentPlan) o);
    }

    public void showCurrentPlan(CurrentPlan currentPlan) {
        Intent intent = IntentBuilder.create(this.activity, CurrentPlanActivity.class)
            .putSerializable("current_plan", currentPlan)
            .build();
        layout.startActivity(intent);
    }
}
