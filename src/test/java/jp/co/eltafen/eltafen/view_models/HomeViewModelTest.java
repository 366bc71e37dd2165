/*
 * Tests how HomeViewModel derives the current fiscal year from the CurrentUser that a
 * FakeComponent injects. With a company whose current fiscal year runs from 2015-04-01 to
 * 2016-03-31, the result is the start year. After logout the result falls back to the year of
 * DateUtils.getFiscalYearEnd().
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Application;

import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeViewModelTest {

    /**
     * The injection hands over this same object, so setCompany and logout in a test change what
     * the view model sees after it was built.
     */
    private final CurrentUser currentUser = new CurrentUser(RuntimeEnvironment.getApplication());
    private HomeViewModel viewModel;

    @Before
    public void setUp() {
        new FakeComponent().on(HomeViewModel.class, new FakeComponent.Injection<HomeViewModel>() {
            @Override
            public void inject(HomeViewModel target) {
                target.currentUser = currentUser;
            }
        }).install();
        viewModel = new HomeViewModel();
    }

    @After
    public void tearDown() {
        // Uninstalling after each test keeps this injection from reaching view models built
        // elsewhere.
        FakeComponent.uninstall();
    }

    @Test
    public void currentFiscalYearIsTheStartYearOfTheCompanysFiscalYear() {
        // Only current_fy is given, and the result comes from start_date, not end_date: 2015, not
        // 2016.
        currentUser.setCompany(GsonFactory.getGson().fromJson(
                "{\"current_fy\":{\"start_date\":\"2015-04-01\",\"end_date\":\"2016-03-31\"}}", Company.class));

        assertEquals(2015, viewModel.getCurrentFiscalYear());
    }

    @Test
    public void withoutCompanyTheFiscalYearFollowsTheCalendar() {
        currentUser.logout();

        // The expected value is computed from DateUtils at test time, so the check holds on any
        // date.
        assertEquals(DateUtils.getFiscalYearEnd().getYear(), viewModel.getCurrentFiscalYear());
    }
}
