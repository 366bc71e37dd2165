/*
 * Gson-mapped summary of a submission step. It holds how the return is submitted and paid, yucho
 * or bank account details, the tax office, address, tax amount, return types, fiscal year and
 * several flags. Five static BiMaps link integer codes to the string values kept in fields:
 * inverse() turns a string into its code, and get turns a code into its string. Only
 * submissionMethod and paymentMethod have setters; every other field is read-only after parsing.
 */
package jp.co.eltafen.eltafen.models;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class SubmissionStepSummary implements Serializable {

    /**
     * Each map is filled through an anonymous HashMap initialiser and copied into a HashBiMap.
     * Values must stay unique, because a BiMap refuses two keys with the same value.
     */
    public static final BiMap<Integer, String> submissionMethods = HashBiMap.create(new HashMap<Integer, String>() {
        {
            put(0, "bringing");
            put(1, "mailing");
            put(2, "e_tax");
        }
    });

    /**
     * Codes 0 to 3; for example, "bank_account" pairs with 1 and "convenience_store" with 3.
     */
    public static final BiMap<Integer, String> paymentMethods = HashBiMap.create(new HashMap<Integer, String>() {
        {
            put(0, "tax_office");
            put(1, "bank_account");
            put(2, "bank_teller");
            put(3, "convenience_store");
        }
    });

    /**
     * No method in this class looks up bankTypes, branchTypes or bankAccountTypes; the string
     * fields below are returned as received.
     */
    public static final BiMap<Integer, String> bankTypes = HashBiMap.create(new HashMap<Integer, String>() {
        {
            put(0, "bank");
            put(1, "credit_safe");
            put(2, "labor_bank");
            put(3, "credit_union");
            put(4, "fisheries_coop");
            put(5, "agricultural_coop");
        }
    });

    public static final BiMap<Integer, String> branchTypes = HashBiMap.create(new HashMap<Integer, String>() {
        {
            put(0, "honten");
            put(1, "shiten");
            put(2, "honsho");
            put(3, "shisho");
            put(4, "shucchoujo");
        }
    });

    public static final BiMap<Integer, String> bankAccountTypes = HashBiMap.create(new HashMap<Integer, String>() {
        {
            put(0, "normal");
            put(1, "current");
            put(2, "tax_preparation");
        }
    });

    @SerializedName(value = "nouzeisha_cd")
    private String nouzeishaCode;

    @SerializedName(value = "id_advisor")
    private String advisorId;

    @SerializedName(value = "submission_method")
    private String submissionMethod;

    @SerializedName(value = "payment_method")
    private String paymentMethod;

    @SerializedName(value = "use_yucho")
    private boolean useYucho;

    @SerializedName(value = "yucho_branch_name")
    private String yuchoBranchName;

    /**
     * The yucho account number arrives as two separate strings, yuchoAccountNumber1 and
     * yuchoAccountNumber2.
     */
    @SerializedName(value = "yucho_account_number1")
    private String yuchoAccountNumber1;

    @SerializedName(value = "yucho_account_number2")
    private String yuchoAccountNumber2;

    @SerializedName(value = "bank_name")
    private String bankName;

    @SerializedName(value = "bank_type")
    private String bankType;

    @SerializedName(value = "branch_name")
    private String branchName;

    @SerializedName(value = "branch_type")
    private String branchType;

    @SerializedName(value = "bank_account_type")
    private String bankAccountType;

    @SerializedName(value = "bank_account_number")
    private String bankAccountNumber;

    @SerializedName(value = "e_tax_with_advisor")
    private boolean eTaxWithAdvisor;

    @SerializedName(value = "zeimusho_name")
    private String taxOfficeName;

    @SerializedName(value = "addr")
    private String address;

    /**
     * A long, unlike the int return-type and fiscal-year fields below.
     */
    @SerializedName(value = "tax_pay")
    private long taxPay;

    @SerializedName(value = "return_type_separate")
    private int returnTypeSeparate;

    @SerializedName(value = "return_type_lost")
    private int returnTypeLost;

    @SerializedName(value = "fiscal_year_id")
    private int fiscalYearId;

    @SerializedName(value = "use_blue")
    private boolean useBlue;

    @SerializedName(value = "with_real_estate")
    private boolean withRealEstate;

    public String getSubmissionMethod() {
        return submissionMethod;
    }

    public int getSubmissionMethodCode() {
        // Looks the string up in the inverse map, so "e_tax" gives 2. The string must be one of
        // the map's values, because a missing entry returns null, and unboxing null to int throws
        // NullPointerException.
        return submissionMethods.inverse().get(this.submissionMethod);
    }

    /**
     * Accepts any string; only "bringing", "mailing" and "e_tax" work with getSubmissionMethodCode
     * afterwards.
     */
    public void setSubmissionMethod(String submissionMethod) {
        this.submissionMethod = submissionMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public int getPaymentMethodCode() {
        // Does the same lookup over paymentMethods, so "tax_office" gives 0, with the same rule
        // that the value must be one of the four known strings.
        return paymentMethods.inverse().get(this.paymentMethod);
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isUseYucho() {
        return useYucho;
    }

    public String getYuchoBranchName() {
        return yuchoBranchName;
    }

    public String getYuchoAccountNumber1() {
        return yuchoAccountNumber1;
    }

    public String getYuchoAccountNumber2() {
        return yuchoAccountNumber2;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchType() {
        return branchType;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public boolean isETaxWithAdvisor() {
        return eTaxWithAdvisor;
    }

    public String getTaxOfficeName() {
        return taxOfficeName;
    }

    public String getAddress() {
        return address;
    }

    public long getTaxPay() {
        return taxPay;
    }

    public int getReturnTypeSeparate() {
        return returnTypeSeparate;
    }

    public int getReturnTypeLost() {
        return returnTypeLost;
    }

    public int getFiscalYearId() {
        return fiscalYearId;
    }

    public boolean isUseBlue() {
        return useBlue;
    }

    public boolean isWithRealEstate() {
        return withRealEstate;
    }

    public String getNouzeishaCode() {
        return nouzeishaCode;
    }

    public String getAdvisorId() {
        return advisorId;
    }
}
