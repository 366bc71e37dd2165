/*
 * Used with flatMap after checkout: it ignores the checkout response string and switches the
 * stream to authViewModel.fetchCurrentUser(). The strings that call emits become what the caller
 * receives.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.Observable;
import rx.functions.Func1;

class CurrentPlanViewModel$1 implements Func1 {
    final CurrentPlanViewModel model;

    CurrentPlanViewModel$1(CurrentPlanViewModel currentplanviewmodel) {
        model = currentplanviewmodel;
    }

    @Override
    public Object call(Object obj) {
        return fetchAuthStatus((String) obj);
    }

    public Observable<String> fetchAuthStatus(String s) {
        return model.authViewModel.fetchCurrentUser();
    }
}
