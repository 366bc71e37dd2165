/*
 * Fills an InvoiceBasicInfoFormFragment's viewModel and currentUser fields from two Providers,
 * after a parent injector has handled the Fragment superclass. The constructor only stores the
 * suppliers. Each injectMembers call fetches new values through get(), so repeated injection
 * overwrites both fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.InvoiceBasicInfoFormViewModel;

public final class InvoiceBasicInfoFormFragment_MembersInjector implements MembersInjector<InvoiceBasicInfoFormFragment> {
    private final Provider<CurrentUser> currentUserProvider;
    private final MembersInjector<Fragment> parentInjector;
    private final Provider<InvoiceBasicInfoFormViewModel> viewModelProvider;

    /**
     * All three arguments must be non-null. The asserts below check this only when assertions are
     * enabled.
     */
    public InvoiceBasicInfoFormFragment_MembersInjector(MembersInjector<Fragment> parentInjector, Provider<InvoiceBasicInfoFormViewModel> viewModelProvider, Provider<CurrentUser> currentUserProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
        assert currentUserProvider != null;
        this.currentUserProvider = currentUserProvider;
    }

    /**
     * A null target throws NullPointerException before any provider is used.
     */
    @Override
    public void injectMembers(InvoiceBasicInfoFormFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs before the two assignments so inherited members are set first.
        this.parentInjector.injectMembers(instance);
        instance.viewModel = this.viewModelProvider.get();
        instance.currentUser = this.currentUserProvider.get();
    }

    public static MembersInjector<InvoiceBasicInfoFormFragment> create(MembersInjector<Fragment> parentInjector, Provider<InvoiceBasicInfoFormViewModel> viewModelProvider, Provider<CurrentUser> currentUserProvider) {
        return new InvoiceBasicInfoFormFragment_MembersInjector(parentInjector, viewModelProvider, currentUserProvider);
    }
}
