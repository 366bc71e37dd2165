package jp.co.eltafen.eltafen.view_models;

import android.content.SharedPreferences;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.DateUtils;

/**
 * Decides whether the home screen shows the final-return ad. It is shown during the filing season
 * (DateUtils.isYearEndPeriod) to a user with a company, until the user hides it; hiding counts for
 * that season only, so the ad comes back the next year.
 */
public class FinalReturnViewModel {

    static final String KEY_AD_CHECKED_YEAR = "final_return_ad_checked_year";

    @Inject SharedPreferences preferences;

    @Inject CurrentUser currentUser;

    public FinalReturnViewModel() {
        Injector.getComponent().inject(this);
    }

    public boolean shouldShowAd() {
        return currentUser.getCompany() != null
                && DateUtils.isYearEndPeriod()
                && preferences.getInt(KEY_AD_CHECKED_YEAR, 0) != currentSeason();
    }

    /**
     * Remembers that the ad was hidden in this season.
     */
    public void recordAdCheck() {
        preferences.edit().putInt(KEY_AD_CHECKED_YEAR, currentSeason()).apply();
    }

    /**
     * A season is named by the year whose return is filed: from January to March that is last
     * year, as DateUtils.getFiscalYearEnd gives it.
     */
    private int currentSeason() {
        return DateUtils.getFiscalYearEnd().getYear();
    }
}
