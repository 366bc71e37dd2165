/*
 * Fills a CreateInvoiceFragment's view model and error displayer from two providers after the
 * Fragment-level injector has run on the same instance.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreateInvoiceFragment_MembersInjector implements MembersInjector<CreateInvoiceFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<InvoiceFormViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public CreateInvoiceFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<InvoiceFormViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(CreateInvoiceFragment instance) {
    // Rejects a null target before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    // Each call queries both providers again, so injecting the same fragment twice replaces the
    // view model it held.
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Factory taking the same arguments as the constructor.
   */
  public static MembersInjector<CreateInvoiceFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<InvoiceFormViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new CreateInvoiceFragment_MembersInjector(fragmentInjector, viewModelProvider, errorDisplayerProvider);
  }
}
