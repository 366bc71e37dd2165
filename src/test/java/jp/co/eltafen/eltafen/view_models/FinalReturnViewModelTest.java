/*
 * Tests when FinalReturnViewModel shows its ad, with the Joda clock pinned through
 * DateTimeUtils.setCurrentMillisFixed. setUp installs a FakeComponent before building the view
 * model, and the component gives it the default SharedPreferences and a CurrentUser. The tests
 * expect no ad in June. After recordAdCheck in January, the ad should stay hidden in March and
 * show again the next January.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.stores.CurrentUser;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinalReturnViewModelTest {

    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final CurrentUser currentUser = new CurrentUser(RuntimeEnvironment.getApplication());
    private FinalReturnViewModel viewModel;

    @Before
    public void setUp() {
        // The user gets a Company with no fields filled in, so the tests do not depend on any
        // company data.
        currentUser.setCompany(new Company());
        new FakeComponent().on(FinalReturnViewModel.class, new FakeComponent.Injection<FinalReturnViewModel>() {
            @Override
            public void inject(FinalReturnViewModel target) {
                target.preferences = preferences;
                target.currentUser = currentUser;
            }
        }).install();
        viewModel = new FinalReturnViewModel();
    }

    @After
    public void tearDown() {
        // Restoring the system clock and removing the component keeps the fixed time and the
        // injection out of later tests.
        DateTimeUtils.setCurrentMillisSystem();
        FakeComponent.uninstall();
    }

    @Test
    public void theAdDoesNotShowOutsideTheFilingSeason() {
        // On 1 June 2016 the ad stays hidden even though no check was ever recorded.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2016, 6, 1, 12, 0).getMillis());

        assertFalse(viewModel.shouldShowAd());
    }

    @Test
    public void aHiddenAdStaysHiddenUntilTheNextSeason() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2016, 1, 10, 12, 0).getMillis());
        // A check recorded on 10 January 2016 hides the ad for the rest of that season, checked
        // here on 1 March.
        viewModel.recordAdCheck();
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2016, 3, 1, 12, 0).getMillis());
        assertFalse(viewModel.shouldShowAd());

        // On 10 January 2017 the 2016 record no longer hides the ad.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2017, 1, 10, 12, 0).getMillis());
        assertTrue(viewModel.shouldShowAd());
    }
}
