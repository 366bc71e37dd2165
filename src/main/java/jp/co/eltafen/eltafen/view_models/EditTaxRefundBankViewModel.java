/*
 * Holds a TaxRefundBank for an edit screen, exposes its fields through getters and setters that
 * tolerate a missing model, and sends the model to the server. setTaxRefundBank must be called
 * first; until then getters return empty strings or false and setters do nothing.
 * fetchTaxRefundBank serialises the current model into a JSON body, sends it with requestWithAuth
 * to the tax refund bank endpoint, parses the reply into a new TaxRefundBank via the $1 mapper and
 * logs failures via $2. The parsed reply goes to the caller and is not stored back in this object.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class EditTaxRefundBankViewModel {
    /**
     * Filled by the injector during the constructor; only fetchTaxRefundBank uses it.
     */
    ApiClient apiClient;

    private TaxRefundBank taxRefundBank;

    public EditTaxRefundBankViewModel() {
        Injector.getComponent().inject(this);
    }

    public void setTaxRefundBank(TaxRefundBank taxRefundBank) {
        this.taxRefundBank = taxRefundBank;
    }

    /**
     * Sends only one group of fields: the three yucho fields when use_yucho is true, otherwise the
     * six regular bank fields, so the flag decides which edits reach the server. Requires
     * taxRefundBank to be set, since it is dereferenced without a check.
     */
    private JsonObject buildRequestBody() {
        JsonObject params = new JsonObject();

        params.addProperty("use_yucho", taxRefundBank.isUseYucho());
        if(taxRefundBank.isUseYucho()) {
            params.addProperty("yucho_branch_name", taxRefundBank.getYuchoBranchName());
            params.addProperty("yucho_account_number1", taxRefundBank.getYuchoAccountNumber1());
            params.addProperty("yucho_account_number2", taxRefundBank.getYuchoAccountNumber2());
        } else {
            params.addProperty("bank_name", taxRefundBank.getBankName());
            params.addProperty("bank_type", taxRefundBank.getBankType());
            params.addProperty("branch_name", taxRefundBank.getBranchName());
            params.addProperty("branch_type", taxRefundBank.getBranchType());
            params.addProperty("bank_account_type", taxRefundBank.getBankAccountType());
            params.addProperty("bank_account_number", taxRefundBank.getBankAccountNumber());
        }

        return params;
    }

    public Observable<TaxRefundBank> fetchTaxRefundBank() {
        // The body is built when this method is called, not on subscription, so edits made after
        // the call are not included.
        return apiClient.requestWithAuth(2, "/api/p/annual_reports/final_return/tax_refund_bank.json", buildRequestBody())
                .map(createResponseMapper())
                .doOnError(createErrorHandler());
    }

    private Func1<String, TaxRefundBank> createResponseMapper() {
        return new EditTaxRefundBankViewModel$1(this);
    }

    private Action1<Throwable> createErrorHandler() {
        return new EditTaxRefundBankViewModel$2(this);
    }

    /**
     * Returns false when no model is set, in line with the empty-string defaults of the other
     * getters.
     */
    public boolean isUseYucho() {
        return taxRefundBank != null && taxRefundBank.isUseYucho();
    }

    public String getBankName() {
        return taxRefundBank == null ? "" : taxRefundBank.getBankName();
    }

    /**
     * Returns getBankTypeName despite this getter's name; getBranchNameKana and
     * getBankAccountHolder likewise return the branch and account type names.
     */
    public String getBankNameKana() {
        return taxRefundBank == null ? "" : taxRefundBank.getBankTypeName();
    }

    public String getBranchName() {
        return taxRefundBank == null ? "" : taxRefundBank.getBranchName();
    }

    public String getBranchNameKana() {
        return taxRefundBank == null ? "" : taxRefundBank.getBranchTypeName();
    }

    public String getBankAccountHolder() {
        return taxRefundBank == null ? "" : taxRefundBank.getBankAccountTypeName();
    }

    public String getBankAccountNumber() {
        return taxRefundBank == null ? "" : taxRefundBank.getBankAccountNumber();
    }

    public String getYuchoBranchName() {
        return taxRefundBank == null ? "" : taxRefundBank.getYuchoBranchName();
    }

    public String getYuchoAccountNumber1() {
        return taxRefundBank == null ? "" : taxRefundBank.getYuchoAccountNumber1();
    }

    public String getYuchoAccountNumber2() {
        return taxRefundBank == null ? "" : taxRefundBank.getYuchoAccountNumber2();
    }

    /**
     * Each setter edits the held model in place and is silently ignored when no model is set.
     */
    public void setUseYucho(boolean useYucho) {
        if(taxRefundBank != null) taxRefundBank.setUseYucho(Boolean.valueOf(useYucho));
    }

    public void setBankName(String bankName) {
        if(taxRefundBank != null) taxRefundBank.setBankName(bankName);
    }

    public void setBankType(int bankType) {
        if(taxRefundBank != null) taxRefundBank.setBankType(Integer.valueOf(bankType));
    }

    public void setBranchName(String branchName) {
        if(taxRefundBank != null) taxRefundBank.setBranchName(branchName);
    }

    public void setBranchType(int branchType) {
        if(taxRefundBank != null) taxRefundBank.setBranchType(Integer.valueOf(branchType));
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        if(taxRefundBank != null) taxRefundBank.setBankAccountNumber(bankAccountNumber);
    }

    /**
     * Writes bankAccountType, which buildRequestBody sends as bank_account_type.
     */
    public void setAccountType(int bankAccountType) {
        if(taxRefundBank != null) taxRefundBank.setBankAccountType(Integer.valueOf(bankAccountType));
    }

    public void setYuchoBranchName(String yuchoBranchName) {
        if(taxRefundBank != null) taxRefundBank.setYuchoBranchName(yuchoBranchName);
    }

    public void setYuchoAccountNumber1(String yuchoAccountNumber1) {
        if(taxRefundBank != null) taxRefundBank.setYuchoAccountNumber1(yuchoAccountNumber1);
    }

    public void setYuchoAccountNumber2(String yuchoAccountNumber2) {
        if(taxRefundBank != null) taxRefundBank.setYuchoAccountNumber2(yuchoAccountNumber2);
    }

}
