/*
 * Backs the current-plan screen in three ways: it requests the current plan, confirms or checks
 * out a subscription, and builds status text from the signed-in company's activation time. All
 * fields are injected in the constructor. Checkout is chained into
 * authViewModel.fetchCurrentUser(), so the caller gets that result instead of the checkout
 * response. getStepKey turns an Activity class into a snake_case key.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Activity;
import android.content.Context;

import com.google.common.base.CaseFormat;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.SubmissionStepActivity;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.models.ConfirmSubscriptionWrapper;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.DateUtils;

import org.joda.time.DateTime;

import rx.Observable;

public class CurrentPlanViewModel {

    @Inject Context context;

    @Inject ApiClient apiClient;

    @Inject AuthViewModel authViewModel;

    @Inject CurrentUser currentUser;

    public CurrentPlanViewModel() {
        Injector.getComponent().inject(this);
    }

    /**
     * Sends null parameters, and CurrentStatusFunc parses the body string into a CurrentPlan.
     */
    public Observable<CurrentPlan> getCurrentPlan() {
        return apiClient.requestWithAuth(
                0,
                "/api/p/charges/current.json",
                null
        )
                .map(new CurrentPlanViewModel$CurrentStatusFunc(this));
    }
    /**
     * True while activatedAt plus one week lies after now. Activated 3 days ago leaves 4 days and
     * gives true; activated 8 days ago, or exactly 7 days ago, gives false.
     */
    public boolean hasActiveSubscription() {
        Company company = currentUser.getCompany();
        boolean activateFlag = false;
        if(company != null){
            activateFlag = company.getActivatedAt().plusWeeks(1).compareTo(new DateTime()) > 0;
        }
        return activateFlag;
    }

    public Observable<ConfirmSubscriptionWrapper> confirmSubscription(JsonObject params) {
        return apiClient.requestWithAuth(
                1,
                "/api/p/charges/confirm.json",
                params
        )
                .map(new CurrentPlanViewModel$ConfirmFunc(this));
    }

    public Observable<String> checkoutSubscription(JsonObject params) {
        return apiClient.requestWithAuth(
                1,
                "/api/p/charges/checkout.json",
                params
        )
                .flatMap(new CurrentPlanViewModel$1(this));
    }

    /**
     * Within a month of activation the message shows the activation date plus one month. After
     * that it shows the date one month before today, both formatted by
     * DateUtils.formatDateJapanese.
     */
    public String getPlanStatusMessage() {
        return isWithinFirstMonth() ? context.getString(R.string.plan_normal_from_date, getPlanStartDateText()) : context.getString(R.string.plan_normal_from_last_month, getLastMonthDateText());
    }

    /**
     * A null company or a null activation time counts as outside the first month, so those users
     * get the last-month message.
     */
    private boolean isWithinFirstMonth() {
        return currentUser.getCompany() != null &&
                currentUser.getCompany().getActivatedAt() != null &&
                currentUser.getCompany().getActivatedAt().plusMonths(1).isAfterNow();
    }

    private String getPlanStartDateText() {
        String dateText;
        if (currentUser.getCompany() != null &&
                currentUser.getCompany().getActivatedAt() != null) {
            DateTime dateTime = currentUser.getCompany().getActivatedAt().plusMonths(1);
            dateText = DateUtils.formatDateJapanese(context, dateTime);
        } else {
            dateText = context.getString(R.string.plan_ask_support);
        }

        return dateText;
    }

    private String getLastMonthDateText() {
        DateTime dateTime = DateTime.now().minusMonths(1);
        return DateUtils.formatDateJapanese(context, dateTime);
    }

    public boolean isPlanPaused() {
        return currentUser.getCompany() != null && currentUser.getCompany().isOrgCodeTwo();
    }

    /**
     * A null class gives an empty key, and the two step activities named here get fixed keys. Any
     * other class has every "Activity" removed from its simple name and is converted from
     * UpperCamel to lower_underscore, e.g. IncomeStepActivity becomes income_step.
     */
    public <T extends Activity> String getStepKey(Class<T> stepClass) {
        String key;
        if (stepClass == null) {
            key = "";
        } else if (PreviewStepActivity.class.equals(stepClass)) {
            key = "preview";
        } else if (SubmissionStepActivity.class.equals(stepClass)) {
            key = "submission";
        } else {
            String className = stepClass.getSimpleName().replace("Activity", "");
            key = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, className);
        }
        return key;
    }
}
