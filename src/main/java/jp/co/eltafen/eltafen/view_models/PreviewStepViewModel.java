/*
 * Backs the preview step of an annual report. It fetches four JSON resources, each parsed by its
 * own mapping step and logged on error. The fetch methods store nothing here; the getters read
 * only the response object passed to setResponse. While that response is null, the getters fall
 * back to empty strings, "0", null or false, so they can be called before data arrives.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.io.File;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.models.FiscalYear;
import jp.co.eltafen.eltafen.models.PreviewStepSummary;
import jp.co.eltafen.eltafen.models.TaxIncomeSummary;
import jp.co.eltafen.eltafen.models.YearSummary;
import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;
import jp.co.eltafen.eltafen.providers.PdfContentProvider;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PreviewStepViewModel {
  ApiClient apiClient;
  CurrentUser currentUser;

  /**
   * Null until setResponse is called, and every getter checks for that.
   */
  private PreviewStepFragment.Response response;

  public PreviewStepViewModel() {
    // Fills apiClient and currentUser, which every fetch and getFiscalYear need.
    Injector.getComponent().inject(this);
  }

  public Observable<PreviewStepSummary> fetchPreviewSummary() {
    // doOnError only logs, and the error still reaches the subscriber. Because parsing happens
    // before doOnError, parse failures are logged too.
    return apiClient
        .requestWithAuth(0, "/api/p/annual_reports/previews/reference_informations.json", null)
        .map(previewSummaryParser())
        .doOnError(errorLogger());
  }

  private Func1<String, PreviewStepSummary> previewSummaryParser() {
    return new PreviewStepViewModel$1(this);
  }

  private Action1<Throwable> errorLogger() {
    return new PreviewStepViewModel$2(this);
  }

  public Observable<TaxIncomeSummary> fetchTaxIncomeSummary() {
    return apiClient
      .requestWithAuth(0, "/api/p/annual_reports/final_return/tax_income_summary.json", null)
      .map(taxIncomeSummaryParser())
      .doOnError(errorLogger());
  }

  private Func1<String, TaxIncomeSummary> taxIncomeSummaryParser() {
    return new PreviewStepViewModel$3(this);
  }

  public Observable<TaxRefundBank> fetchTaxRefundBank() {
    return apiClient
      .requestWithAuth(0, "/api/p/annual_reports/final_return/tax_refund_bank.json", null)
      .map(taxRefundBankParser())
      .doOnError(errorLogger());
  }

  private Func1<String, TaxRefundBank> taxRefundBankParser() {
    return new PreviewStepViewModel$4(this);
  }

  public Observable<FinalReturnProgresses> fetchProgresses() {
    JsonObject json = new JsonObject();
    // The progress update sends a body with preview set to 100.
    json.addProperty("preview", 100);
    return apiClient
      .requestWithAuth(2, "/api/p/annual_reports/progress.json", json)
      .map(progressesParser())
      .doOnError(errorLogger());
  }

  private Func1<String, FinalReturnProgresses> progressesParser() {
    return new PreviewStepViewModel$5(this);
  }

  public void setResponse(PreviewStepFragment.Response response) {
    this.response = response;
  }

  private PreviewStepSummary getPreviewSummary() {
    return this.response == null ? null : this.response.getSummary();
  }

  private TaxIncomeSummary getTaxIncomeSummary() {
    return this.response == null ? null : this.response.getIncomeSummary();
  }

  public CurrentPlan getCurrentPlan() {
    return this.response == null ? null : this.response.getPlan();
  }

  public boolean hasCurrentPlan() {
    // Needs both a plan and a charge on it. A plan without a charge counts as no plan.
    return getCurrentPlan() != null && getCurrentPlan().getCharge() != null;
  }

  public TaxRefundBank getTaxRefundBank() {
    return this.response == null ? null : this.response.getRefundBank();
  }

  public boolean hasBankRegistration() {
    return getTaxRefundBank() != null && getTaxRefundBank().isBankAccountFilled();
  }

  public boolean isBankTransferEnabled() {
    return getTaxRefundBank() != null && getTaxRefundBank().isBankDetailsValid();
  }

  public String getBankName() {
    // Returns an empty string rather than null when there is no refund data. The other bank text
    // getters follow the same rule.
    return getTaxRefundBank() == null ? "" : getTaxRefundBank().getBankDisplayName();
  }

  public boolean hasBankBranch() {
    return getTaxRefundBank() != null && getTaxRefundBank().isBranchValid();
  }

  public String getBankBranch() {
    return getTaxRefundBank() == null ? "" : getTaxRefundBank().getBranchDisplayName();
  }

  public boolean hasAccountType() {
    return getTaxRefundBank() != null && getTaxRefundBank().isAccountValid();
  }

  public String getAccountNumber() {
    return getTaxRefundBank() == null ? "" : getTaxRefundBank().getAccountDisplayName();
  }

  public int getFiscalYear() {
    // Needs a company on the current user. Its current fiscal year may be null.
    FiscalYear fiscalYear = currentUser.getCompany().getCurrentFy();
    // With a current fiscal year, its start date's year is used; otherwise the year of DateUtils'
    // fiscal year end is used.
    return fiscalYear != null ? fiscalYear.getStartDate().getYear() : DateUtils.getFiscalYearEnd().getYear();
  }

  private String formatAmount(long amount) {
    // All money strings go through this shared decimal format.
    return NumberUtils.getDecimalFormat().format(amount);
  }

  public String getIncomeTotal() {
    // Without a summary, the literal "0" is returned unformatted.
    return getTaxIncomeSummary() == null ? "0" : formatAmount(getTaxIncomeSummary().getIncomeTotal());
  }

  public String getDeductionTotal() {
    // Formats the summary's taxation income figure.
    return getTaxIncomeSummary() == null ? "0" : formatAmount(getTaxIncomeSummary().getTaxTaxationIncome());
  }

  public String getTaxTotal() {
    return getTaxIncomeSummary() == null ? "0" : formatAmount(getTaxIncomeSummary().getTaxBalanceOfTaxReturn());
  }

  public String getPaymentTotal() {
    return getTaxIncomeSummary() == null ? "0" : formatAmount(getTaxIncomeSummary().getPayOrRefundAmount());
  }

  public String getTaxLabel() {
    // Without a summary, the fixed default label is returned; otherwise the summary supplies its
    // payment or refund label.
    return getTaxIncomeSummary() == null ? "納税" : getTaxIncomeSummary().getPayOrRefundLabel();
  }

  public boolean isRefundFlag() {
    return getTaxIncomeSummary() != null && getTaxIncomeSummary().isRefund();
  }

  private YearSummary getYearSummary() {
    // The year figures come from the year summary inside the preview summary. If either is null,
    // this returns null.
    return getPreviewSummary() == null ? null : getPreviewSummary().getYearSummary();
  }

  public String getYearIncome() {
    return getYearSummary() == null ? "0" : formatAmount(getYearSummary().getIncome());
  }

  public String getYearExpense() {
    return getYearSummary() == null ? "0" : formatAmount(getYearSummary().getExpense());
  }

  public String getYearProfit() {
    return getYearSummary() == null ? "0" : formatAmount(getYearSummary().getProfit());
  }

  public String formatDateTime(DateTime dateTime) {
    // Prepends a single space to the date text in yyyy/MM/dd HH:mm form.
    return " " + DateUtils.formatDate(dateTime, "yyyy/MM/dd HH:mm");
  }

  public Intent createPdfIntent(Activity activity, File pdf) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The URI is the provider's base URI with the file name appended, so only the file name, not
    // its directory, identifies the PDF.
    intent.setDataAndType(Uri.parse(PdfContentProvider.getBaseUri(activity.getApplication()) + pdf.getName()), "application/pdf");
    // FLAG_ACTIVITY_NO_HISTORY keeps the opened viewer out of the back stack once the user leaves
    // it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    return intent;
  }
}
