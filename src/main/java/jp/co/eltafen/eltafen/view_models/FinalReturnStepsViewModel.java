/*
 * Backs the final return steps screen: fetches annual report progress, compares the company's
 * current fiscal year with the year from DateUtils.getFiscalYearEnd, and opens YearCloseActivity.
 * fetchProgresses parses through $1 and logs errors through $2 without handling them.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import jp.co.eltafen.eltafen.activities.final_return.YearCloseActivity;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.models.FiscalYear;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.utils.DateUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FinalReturnStepsViewModel {
    ApiClient apiClient;

    CurrentUser currentUser;

    WebViewHandler webViewHandler;

    public FinalReturnStepsViewModel() {
        Injector.getComponent().inject(this);
    }

    public Observable<FinalReturnProgresses> fetchProgresses() {
        return apiClient.requestWithAuth(0, "/api/p/annual_reports/progress.json", null)
                .map(createProgressParser())
                .doOnError(createErrorLogger());
    }

    private Func1<String, FinalReturnProgresses> createProgressParser() {
        return new FinalReturnStepsViewModel$1(this);
    }

    private Action1<Throwable> createErrorLogger() {
        return new FinalReturnStepsViewModel$2(this);
    }

    public boolean isFiscalYearBehind() {
        // Example: a fiscal year starting in year N with the fiscal-year end in N+1 gives true.
        // When the company has no current fiscal year, getFiscalYear returns the current year, so
        // this is false.
        return getCurrentYear() > getFiscalYear();
    }

    public int getFiscalYear() {
        FiscalYear fiscalYear = currentUser.getCompany().getCurrentFy();
        // Requires a company; it uses the year of the fiscal year's start date, not its end.
        return fiscalYear != null ? fiscalYear.getStartDate().getYear() : getCurrentYear();
    }

    public int getCurrentYear() {
        return DateUtils.getFiscalYearEnd().getYear();
    }

    public void startYearCloseActivity(FragmentActivity activity) {
        Intent intent = IntentBuilder.create(activity, YearCloseActivity.class).build();
        activity.startActivity(intent);
    }
}
