/*
 * Parses the confirm-subscription response JSON into a ConfirmSubscriptionWrapper with the shared
 * Gson instance. Malformed JSON makes Gson throw, which inside map becomes an error on the stream.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.ConfirmSubscriptionWrapper;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

public class CurrentPlanViewModel$ConfirmFunc implements Func1 {
    final CurrentPlanViewModel model;

    public CurrentPlanViewModel$ConfirmFunc(CurrentPlanViewModel currentplanviewmodel) {
        model = currentplanviewmodel;
    }

    @Override
    public Object call(Object obj) {
        return parseConfirmation((String) obj);
    }

    public ConfirmSubscriptionWrapper parseConfirmation(String json) {
        return GsonFactory.getGson().fromJson(json, ConfirmSubscriptionWrapper.class);
    }
}
