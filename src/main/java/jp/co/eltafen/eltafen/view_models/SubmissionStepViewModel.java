/*
 * Drives a submission step screen by requesting and posting a submission summary and a progress
 * record through the authenticated API client, and derives display values from a response object
 * that the caller sets. The summary and plan getters read through setResponse's value, so until it
 * is set they yield null, 0, empty strings or false, and the posted body is an empty object.
 * Changing the submission method, or calling refreshSubmission, pushes the summary's submission
 * method code to a subject that views observe. Replies are parsed with the shared Gson instance,
 * and errors are logged at debug level but still passed on to subscribers.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import java.io.File;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment$Response;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;
import jp.co.eltafen.eltafen.providers.PdfContentProvider;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.utils.DateUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class SubmissionStepViewModel {

    /**
     * Package-private so the members injector can assign apiClient and webViewHandler; both stay
     * null until the constructor's inject call.
     */
    ApiClient apiClient;
    WebViewHandler webViewHandler;

    /**
     * Starts as null; isPending treats null the same as false.
     */
    private Boolean pending;
    private boolean includeCopy;
    private SubmissionStepFragment$Response response;
    /**
     * A PublishSubject delivers only values emitted after a subscriber joins, so a view must
     * subscribe before refreshSubmission to receive the current code.
     */
    private PublishSubject<Integer> progressSubject = PublishSubject.create();
    private Context context;


    public SubmissionStepViewModel(Context context) {
        this.context = context;
        Injector.getComponent().inject(this);
    }

    /**
     * Requests the summary with method code 0 and no params, maps the JSON reply to
     * SubmissionStepSummary and logs any error. The result is not stored here; the getters only
     * see data that arrives through setResponse.
     */
    public Observable<SubmissionStepSummary> fetchSubmission() {
        return this.apiClient.requestWithAuth(
                0, "/api/p/annual_reports/submission.json", null)
                .map(summaryMapper())
                .doOnError(errorLogger());
    }

    /**
     * Gson raises JsonSyntaxException on malformed JSON, which reaches subscribers through
     * onError; an empty reply body maps to null.
     */
    private Func1<String,SubmissionStepSummary> summaryMapper() {
        return new Func1<String,SubmissionStepSummary>() {
            @Override
            public SubmissionStepSummary call(String response) {
                return parseSummary(response);
            }

            public SubmissionStepSummary parseSummary(String response) {
                return GsonFactory.getGson().fromJson(response, SubmissionStepSummary.class);
            }
        };
    }

    /**
     * doOnError only observes: after logging, the Throwable still reaches the subscriber's
     * onError.
     */
    private Action1<Throwable> errorLogger() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logError(throwable);
            }

            public void logError(Throwable throwable) {
                Log.d("SubmissionStep", "e:" + throwable);
            }
        };
    }

    public Observable<SubmissionStepSummary> completeSubmission() {
        return loadSubmission(false);
    }

    /**
     * Posts the current summary fields with method code 2 and maps the reply back to a summary.
     * With backFlag set, a Handler bound to the calling thread's Looper becomes the scheduler
     * passed to the client, so the calling thread must have a Looper or new Handler() throws. The
     * observable built first is then replaced and never returned.
     */
    public Observable<SubmissionStepSummary> loadSubmission(boolean backFlag) {
        JsonObject params = buildSubmissionJson();

        Observable<String> response = this.apiClient.requestWithAuth(
                2, "/api/p/annual_reports/submission.json", params);

        if (backFlag) {
            Scheduler mainScheduler = AndroidSchedulers.handlerThread(new Handler());
            response = this.apiClient.requestWithAuth(2, "/api/p/annual_reports/submission.json", params, mainScheduler);
        }

        return response.map(summaryMapper()).doOnError(errorLogger());
    }

    /**
     * Text fields pass through nullToEmpty, so a null value is still sent, as "", and its key is
     * always present. Booleans and numbers are added exactly as the summary returns them. Without
     * a summary the result is {}.
     */
    private JsonObject buildSubmissionJson() {
        JsonObject params = new JsonObject();

        if (getSummary() != null) {
            params.addProperty("submission_method", nullToEmpty(getSummary().getSubmissionMethod()));
            params.addProperty("payment_method", nullToEmpty(getSummary().getPaymentMethod()));
            params.addProperty("use_yucho", getSummary().isUseYucho());
            params.addProperty("yucho_branch_name", nullToEmpty(getSummary().getYuchoBranchName()));
            params.addProperty("yucho_account_number1", nullToEmpty(getSummary().getYuchoAccountNumber1()));
            params.addProperty("yucho_account_number2", nullToEmpty(getSummary().getYuchoAccountNumber2()));
            params.addProperty("bank_name", nullToEmpty(getSummary().getBankName()));
            params.addProperty("bank_type", nullToEmpty(getSummary().getBankType()));
            params.addProperty("branch_name", nullToEmpty(getSummary().getBranchName()));
            params.addProperty("branch_type", nullToEmpty(getSummary().getBranchType()));
            params.addProperty("bank_account_type", nullToEmpty(getSummary().getBankAccountType()));
            params.addProperty("bank_account_number", nullToEmpty(getSummary().getBankAccountNumber()));

            params.addProperty("e_tax_with_advisor", getSummary().isETaxWithAdvisor());
            params.addProperty("zeimusho_name", nullToEmpty(getSummary().getTaxOfficeName()));
            params.addProperty("addr", nullToEmpty(getSummary().getAddress()));

            params.addProperty("tax_pay", getSummary().getTaxPay());
            params.addProperty("return_type_separate", getSummary().getReturnTypeSeparate());
            params.addProperty("return_type_lost", getSummary().getReturnTypeLost());

            params.addProperty("fiscal_year_id", getSummary().getFiscalYearId());
            params.addProperty("use_blue", getSummary().isUseBlue());
            params.addProperty("with_real_estate", getSummary().isWithRealEstate());

            params.addProperty("nouzeisha_cd", nullToEmpty(getSummary().getNouzeishaCode()));
            params.addProperty("id_advisor", nullToEmpty(getSummary().getAdvisorId()));

        }

        return params;
    }

    /**
     * Maps null and "" to "" and returns any other text unchanged; for example, null gives "" and
     * "abc" gives "abc".
     */
    private String nullToEmpty(String text) {
        return Strings.isNullOrEmpty(text) ? "" : text;
    }

    /**
     * Posts a fixed "submission" value of 100 with method code 2 and parses the reply as
     * FinalReturnProgresses; the response and summary are left untouched.
     */
    public Observable<FinalReturnProgresses> fetchProgress() {
        JsonObject params = new JsonObject();
        params.addProperty("submission", 100);
        return this.apiClient.requestWithAuth(2, "/api/p/annual_reports/progress.json", params)
                .map(progressMapper())
                .doOnError(errorLogger());
    }

    private Func1<String,FinalReturnProgresses> progressMapper() {
        return new Func1<String,FinalReturnProgresses>() {
            @Override
            public FinalReturnProgresses call(String response) {
                return parseProgress(response);
            }

            public FinalReturnProgresses parseProgress(String response) {
                return GsonFactory.getGson().fromJson(response, FinalReturnProgresses.class);
            }
        };
    }


    /**
     * Replacing the response also swaps the summary that selectSubmissionMethod and
     * setPaymentMethod change, but it emits nothing; refreshSubmission publishes the new code.
     */
    public void setResponse(SubmissionStepFragment$Response response) {
        this.response = response;
    }

    public SubmissionStepSummary getSummary() {
        return response == null ? null : response.getSummary();
    }

    public CurrentPlan getCurrentPlan() {
        return response == null ? null : response.getPlan();
    }

    public PublishSubject<Integer> getProgressSubject() {
        return progressSubject;
    }

    /**
     * Emits even when the code has not changed, and emits 0 when there is no summary.
     */
    public void refreshSubmission() {
        progressSubject.onNext(getProgress());
    }

    public int getProgress() {
        return getSummary() == null ? 0 : getSummary().getSubmissionMethodCode();
    }

    /**
     * Does nothing when no summary is set, so in that case no value is emitted.
     */
    public void selectSubmissionMethod(String submissionMethod) {
        if (getSummary() != null) {
            getSummary().setSubmissionMethod(submissionMethod);
            progressSubject.onNext(getProgress());
        }
    }

    public int getBankName() {
        return getSummary() == null ? 0 : getSummary().getPaymentMethodCode();
    }

    /**
     * Unlike selectSubmissionMethod, this emits nothing on the progress subject.
     */
    public void setPaymentMethod(String paymentMethod) {
        if (getSummary() != null) {
            getSummary().setPaymentMethod(paymentMethod);
        }
    }


    public void setIncludeCopy(boolean includeCopy) {
        this.includeCopy = includeCopy;
    }

    /**
     * Options for FinalReturnGenerator.execute: whether the copy for the user is generated too.
     */
    public JsonObject getRequestParams() {
        // Builds a new object on each call, so a later setIncludeCopy does not alter objects
        // already returned; for example, includeCopy true gives {"copy":true}.
        JsonObject params = new JsonObject();
        params.addProperty("copy", includeCopy);
        return params;
    }

    public boolean isPending() {
        return Boolean.TRUE.equals(pending);
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    /**
     * True only when a plan is present and its charge is non-null.
     */
    public boolean isFinalReturnAvailable() {
        return getCurrentPlan() != null && getCurrentPlan().getCharge() != null;
    }

    public String formatStartTime(DateTime date) {
        return " " + DateUtils.formatDate(date, "yyyy/MM/dd HH:mm");
    }

    /**
     * The URI is the provider's base URI plus only the file's name, so the file's directory does
     * not appear in it. NO_HISTORY keeps the viewer activity out of the back stack once the user
     * leaves it, and setFlags replaces any flags already set rather than adding to them.
     */
    public Intent createShareIntent(Activity activity, File file) {
        // 開くためのIntent作成
        Intent target = new Intent(Intent.ACTION_VIEW);
        // URIに変換
        Uri uri = Uri.parse(PdfContentProvider.getBaseUri(activity.getApplication()) + file.getName());
        // MimeType等の決定
        target.setDataAndType(uri, "application/pdf");
        // フラグ設定
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return target;
    }

    public String getTaxOfficeName() {
        // Returns "" when there is no summary or when its tax office name is null or empty.
        return (getSummary() != null && !Strings.isNullOrEmpty(getSummary().getTaxOfficeName())) ? getSummary().getTaxOfficeName() : "";
    }

    public String buildMapQuery() {
        // Empty when there is no tax office name; otherwise the name followed by the
        // return_post_title string resource.
        return Strings.isNullOrEmpty(getTaxOfficeName()) ? "" : (getTaxOfficeName() + context.getString(R.string.return_post_title));
    }

    public String buildMapUri() {
        // An empty query still gives the geo prefix with an empty q, and the query is appended
        // without encoding.
        return "geo:0,0?q=" + buildMapQuery();
    }

    public String getPlayStoreUrl() {
        return "http://play.google.com/store/apps/details?id=com.google.android.apps.maps";
    }

    public String getHankoHelpUrl() {
        return "https://support.example/hc/ja/articles/204156640#hanko";
    }
}
