package jp.co.eltafen.eltafen.view_models;

import com.android.volley.Request;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.models.FiscalYear;
import jp.co.eltafen.eltafen.models.Summary;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.DateUtils;

import permissions.dispatcher.PermissionRequest;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads the home summary (latest and upcoming deals, wallet transactions to sort, this month's
 * amounts) and keeps the camera permission request while the permission screen is open.
 */
public class HomeViewModel {

    static final String SUMMARY_PATH = "/api/p/deals/summary.json";

    @Inject ApiClient apiClient;

    @Inject CurrentUser currentUser;

    private PermissionRequest permissionRequest;

    public HomeViewModel() {
        Injector.getComponent().inject(this);
    }

    /**
     * GET with the caller's params (HomeFragment sends type=standard) plus the auth params; the
     * response is parsed into a Summary.
     */
    public Observable<Summary> loadSummary(JsonObject params) {
        return apiClient.requestWithAuth(Request.Method.GET, SUMMARY_PATH, params)
                .map(new Func1<String, Summary>() {
                    @Override
                    public Summary call(String response) {
                        return GsonFactory.getGson().fromJson(response, Summary.class);
                    }
                });
    }

    /**
     * The year the company's current fiscal year starts in; without a company or fiscal year, the
     * year of DateUtils.getFiscalYearEnd() (last year until March).
     */
    public int getCurrentFiscalYear() {
        Company company = currentUser.getCompany();
        FiscalYear fiscalYear = company == null ? null : company.getCurrentFy();
        if (fiscalYear != null && fiscalYear.getStartDate() != null) {
            return fiscalYear.getStartDate().getYear();
        }
        return DateUtils.getFiscalYearEnd().getYear();
    }

    public PermissionRequest getPermissionRequest() {
        return permissionRequest;
    }

    public void setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }
}
