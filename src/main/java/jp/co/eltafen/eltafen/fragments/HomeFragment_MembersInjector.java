/*
 * Fills the injectable fields of a HomeFragment from nine Providers plus a parent injector for the
 * Fragment superclass. create and the constructor only store these suppliers. injectMembers runs
 * the parent injector first and then assigns each field from a fresh get() call. Whether a field
 * receives a shared or a new object therefore depends on how each Provider is bound.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnViewModel;
import jp.co.eltafen.eltafen.view_models.GCMViewModel;
import jp.co.eltafen.eltafen.view_models.HomeViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
    private final Provider<CurrentUser> currentUserProvider;
    private final Provider<ErrorDisplayer> errorDisplayerProvider;
    private final Provider<FinalReturnViewModel> finalReturnViewModelProvider;
    private final Provider<FreeAccountExpiredAlert> freeAccountExpiredAlertProvider;
    private final Provider<GCMViewModel> gcmViewModelProvider;
    private final Provider<HomeViewModel> homeViewModelProvider;
    /**
     * Injects the members declared on the Fragment superclass, and is run before this class
     * assigns its own fields.
     */
    private final MembersInjector<Fragment> parentInjector;
    private final Provider<PasscodeLockManager> passcodeLockManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Every argument must be non-null.
     */
    public HomeFragment_MembersInjector(MembersInjector<Fragment> parentInjector, Provider<HomeViewModel> homeViewModelProvider, Provider<GCMViewModel> gcmViewModelProvider, Provider<FinalReturnViewModel> finalReturnViewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CurrentUser> currentUserProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<FreeAccountExpiredAlert> freeAccountExpiredAlertProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {
        // Java assertions only run when enabled, so with them off a null provider is stored here
        // and fails only later, with a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert homeViewModelProvider != null;
        this.homeViewModelProvider = homeViewModelProvider;
        assert gcmViewModelProvider != null;
        this.gcmViewModelProvider = gcmViewModelProvider;
        assert finalReturnViewModelProvider != null;
        this.finalReturnViewModelProvider = finalReturnViewModelProvider;
        assert currentPlanViewModelProvider != null;
        this.currentPlanViewModelProvider = currentPlanViewModelProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert currentUserProvider != null;
        this.currentUserProvider = currentUserProvider;
        assert errorDisplayerProvider != null;
        this.errorDisplayerProvider = errorDisplayerProvider;
        assert freeAccountExpiredAlertProvider != null;
        this.freeAccountExpiredAlertProvider = freeAccountExpiredAlertProvider;
        assert passcodeLockManagerProvider != null;
        this.passcodeLockManagerProvider = passcodeLockManagerProvider;
    }

    /**
     * Rejects a null target before touching any provider, so nothing is created for a failed call.
     * Every call repeats all nine get() calls, so injecting the same fragment twice replaces every
     * field with whatever the providers return the second time.
     */
    @Override
    public void injectMembers(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, so by the time the fragment's own fields are set
        // its inherited ones are already in place.
        this.parentInjector.injectMembers(instance);
        instance.homeViewModel = this.homeViewModelProvider.get();
        instance.gcmViewModel = this.gcmViewModelProvider.get();
        instance.finalReturnViewModel = this.finalReturnViewModelProvider.get();
        instance.currentPlanViewModel = this.currentPlanViewModelProvider.get();
        instance.preferences = this.sharedPreferencesProvider.get();
        instance.currentUser = this.currentUserProvider.get();
        instance.errorDisplayer = this.errorDisplayerProvider.get();
        instance.freeAccountExpiredAlert = this.freeAccountExpiredAlertProvider.get();
        instance.passcodeLockManager = this.passcodeLockManagerProvider.get();
    }

    /**
     * Static factory that calls the constructor with the same argument order, so the same non-null
     * rule applies.
     */
    public static MembersInjector<HomeFragment> create(MembersInjector<Fragment> parentInjector, Provider<HomeViewModel> homeViewModelProvider, Provider<GCMViewModel> gcmViewModelProvider, Provider<FinalReturnViewModel> finalReturnViewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CurrentUser> currentUserProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<FreeAccountExpiredAlert> freeAccountExpiredAlertProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {
        return new HomeFragment_MembersInjector(parentInjector, homeViewModelProvider, gcmViewModelProvider, finalReturnViewModelProvider, currentPlanViewModelProvider, sharedPreferencesProvider, currentUserProvider, errorDisplayerProvider, freeAccountExpiredAlertProvider, passcodeLockManagerProvider);
    }
}
