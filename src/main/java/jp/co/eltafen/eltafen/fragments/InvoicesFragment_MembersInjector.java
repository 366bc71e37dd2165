/*
 * Dagger members injector for the invoices fragment. After the Fragment supertype's injector runs,
 * it fills viewModel and then errorDisplayer from their providers.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class InvoicesFragment_MembersInjector implements MembersInjector<InvoicesFragment> {
  private final MembersInjector<Fragment> fragmentMembersInjector;
  private final Provider<InvoicesViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public InvoicesFragment_MembersInjector(MembersInjector<Fragment> fragmentMembersInjector, Provider<InvoicesViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // The three null checks are asserts, which run only when assertions are enabled; otherwise a
    // null is stored and fails when injectMembers calls it.
    assert fragmentMembersInjector != null;
    this.fragmentMembersInjector = fragmentMembersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(InvoicesFragment instance) {  
    // A null instance is rejected before the supertype injector runs, so no partial injection
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentMembersInjector.injectMembers(instance);
    // Each call asks the providers again, so injecting twice may assign new objects, depending on
    // their bindings.
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory with the same checks as the constructor.
   */
  public static MembersInjector<InvoicesFragment> create(MembersInjector<Fragment> fragmentMembersInjector, Provider<InvoicesViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new InvoicesFragment_MembersInjector(fragmentMembersInjector, viewModelProvider, errorDisplayerProvider);
  }
}
