/*
 * Maps the current-charge response JSON to a CurrentPlan through GsonFactory's Gson. Because it
 * runs inside map, a Gson parse exception ends the stream with onError rather than being thrown to
 * the caller.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

public class CurrentPlanViewModel$CurrentStatusFunc implements Func1 {
    final CurrentPlanViewModel model;

    public CurrentPlanViewModel$CurrentStatusFunc(CurrentPlanViewModel currentplanviewmodel) {
        model = currentplanviewmodel;
    }

    @Override
    public Object call(Object obj) {
        return parseCurrentPlan((String) obj);
    }

    public CurrentPlan parseCurrentPlan(String json) {
        return GsonFactory.getGson().fromJson(json, CurrentPlan.class);
    }
}
