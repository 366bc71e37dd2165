/*
 * Company profile as read from JSON, with query methods that turn raw codes into yes or no
 * answers. The org-code, tax-at-source and plan-name checks compare against fixed values.
 * getFiscalYearType derives its result by comparing activatedAt with cutoffDate. After reading,
 * only privateSettlement can be changed, through its setter.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Company implements Serializable {

    /**
     * The instant that getFiscalYearType compares activatedAt against, built at midnight in the
     * Asia/Tokyo zone.
     */
    private static final DateTime cutoffDate = new DateTime(
        2015,
        9,
        1,
        0,
        0,
        DateTimeZone.forID("Asia/Tokyo")
    );

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "display_name")
    private String displayName;

    /**
     * Read only through isOrgCodeOne and isOrgCodeTwo. Any other value, including the default 0
     * when the key is absent, makes both return false.
     */
    @SerializedName(value = "org_code")
    private int orgCode;

    @SerializedName(value = "plan")
    private Plan plan;

    @SerializedName(value = "charged")
    private boolean charged;

    @SerializedName(value = "activated_at")
    private DateTime activatedAt;

    /**
     * Only 0 counts as default in usesDefaultTaxAtSource, so a missing key, which also leaves 0,
     * yields true.
     */
    @SerializedName(value = "tax_at_source_calc_type")
    private int taxAtSourceCalcType;

    /**
     * Returned as the raw code; this class gives it no further meaning.
     */
    @SerializedName(value = "tax_fraction")
    private int taxFraction;

    /**
     * privateSettlement holds the current setting and can be changed through setPrivateSettlement,
     * while privateSettlementEnable below has no setter.
     */
    @SerializedName(value = "private_settlement")
    private boolean privateSettlement;

    @SerializedName(value = "private_settlement_enable")
    private boolean privateSettlementEnable;

    @SerializedName(value = "electronic_book_storage_preference")
    private ElectronicBookStoragePreference electronicBookStoragePreference;

    @SerializedName(value = "current_fy")
    private FiscalYear currentFy;

    @SerializedName(value = "support_target")
    private boolean supportTarget;

    @SerializedName(value = "free_trial_period")
    private int freeTrialPeriod;

    @SerializedName(value = "month_count")
    private int monthCount;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Plan getPlan() {
        return plan;
    }

    public boolean isCharged() {
        return charged;
    }

    public DateTime getActivatedAt() {
        return activatedAt;
    }

    public boolean isOrgCodeOne() {
        return orgCode == 1;
    }

    public boolean isOrgCodeTwo() {
        return orgCode == 2;
    }

    public boolean usesDefaultTaxAtSource() {
        return taxAtSourceCalcType == 0;
    }

    public int getTaxFraction() {
        return taxFraction;
    }

    public boolean isPrivateSettlement() {
        return privateSettlement;
    }

    public void setPrivateSettlement(boolean privateSettlement) {
        this.privateSettlement = privateSettlement;
    }

    public boolean isPrivateSettlementEnable() {
        return privateSettlementEnable;
    }

    /**
     * activatedAt must be set, since isBefore is called on it. An activation strictly before
     * cutoffDate gives 3, and that instant or later gives 1.
     */
    public int getFiscalYearType() {
        int fyType = 1;
        // Companies activated before the cutoff date use type 3
        if (activatedAt.isBefore(cutoffDate)) {
            fyType = 3;
        }
        return fyType;
    }

    public ElectronicBookStoragePreference getElectronicBookStoragePreference() {
        return electronicBookStoragePreference;
    }

    public boolean isElectronicBookStorageEnabled() {
        // A missing preference object counts as disabled, so this never throws on a null
        // preference.
        return electronicBookStoragePreference != null && electronicBookStoragePreference.isEnabled();
    }

    public FiscalYear getCurrentFy() {
        return currentFy;
    }

    /**
     * Same plan-name rule as CurrentUser.isBankAccountPlan.
     */
    public boolean isBankAccountPlan() {
        // The fixed plan name is the receiver of equals, so a null plan name gives false, just as
        // a null plan does.
        return plan != null && "銀行アカウント".equals(plan.getName());
    }

    public boolean isSupportTarget() {
        return supportTarget;
    }

    /**
     * Months of the free trial, for the plan choice screen.
     */
    public int getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public int getMonthCount() {
        return monthCount;
    }
}
