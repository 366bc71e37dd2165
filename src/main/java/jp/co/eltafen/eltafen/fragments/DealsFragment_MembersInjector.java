/*
 * Fills a DealsFragment's injected fields for Dagger. It holds an injector for the Fragment
 * superclass and one Provider for each of the fragment's five injected fields. injectMembers first
 * runs the superclass injector on the instance, then takes one value from each provider and
 * assigns it to the matching field. Whether the fields of two fragments end up sharing one
 * instance depends on how each provider is bound.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.DealsViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;

public final class DealsFragment_MembersInjector implements MembersInjector<DealsFragment> {
    /**
     * Handles any injection the Fragment superclass needs, so that it runs before this class's
     * fields are set.
     */
    private final MembersInjector<Fragment> membersInjector;
    private final Provider<DealsViewModel> dealsViewModelProvider;
    private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
    private final Provider<CurrentUser> currentUserProvider;
    private final Provider<ErrorDisplayer> errorDisplayerProvider;
    private final Provider<FreeAccountExpiredAlert> freeAccountExpiredAlertProvider;

    public DealsFragment_MembersInjector(MembersInjector<Fragment> membersInjector,
                                         Provider<DealsViewModel> dealsViewModelProvider,
                                         Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
                                         Provider<CurrentUser> currentUserProvider,
                                         Provider<ErrorDisplayer> errorDisplayerProvider,
                                         Provider<FreeAccountExpiredAlert> freeAccountExpiredAlertProvider) {
        // These asserts check only when assertions are enabled. Without them a null argument is
        // accepted here and fails later, on the first injectMembers call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dealsViewModelProvider != null;
        this.dealsViewModelProvider = dealsViewModelProvider;
        assert currentPlanViewModelProvider != null;
        this.currentPlanViewModelProvider = currentPlanViewModelProvider;
        assert currentUserProvider != null;
        this.currentUserProvider = currentUserProvider;
        assert errorDisplayerProvider != null;
        this.errorDisplayerProvider = errorDisplayerProvider;
        assert freeAccountExpiredAlertProvider != null;
        this.freeAccountExpiredAlertProvider = freeAccountExpiredAlertProvider;
    }

    @Override
    public void injectMembers(DealsFragment instance) {
        // A null fragment is rejected at once with a NullPointerException, before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(instance);
        // Each provider is asked for a value once per injection, in the same order as the fields
        // are declared.
        instance.dealsViewModel = dealsViewModelProvider.get();
        instance.currentPlanViewModel = currentPlanViewModelProvider.get();
        instance.currentUser = currentUserProvider.get();
        instance.errorDisplayer = errorDisplayerProvider.get();
        instance.freeAccountExpiredAlert = freeAccountExpiredAlertProvider.get();
    }

    /**
     * Static factory that does the same as the constructor and returns the result as the
     * MembersInjector interface.
     */
    public static MembersInjector<DealsFragment> create(MembersInjector<Fragment> membersInjector,
                                                        Provider<DealsViewModel> dealsViewModelProvider,
                                                        Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
                                                        Provider<CurrentUser> currentUserProvider,
                                                        Provider<ErrorDisplayer> errorDisplayerProvider,
                                                        Provider<FreeAccountExpiredAlert> freeAccountExpiredAlertProvider) {
        return new DealsFragment_MembersInjector(membersInjector, dealsViewModelProvider, currentPlanViewModelProvider, currentUserProvider, errorDisplayerProvider, freeAccountExpiredAlertProvider);
    }
}
