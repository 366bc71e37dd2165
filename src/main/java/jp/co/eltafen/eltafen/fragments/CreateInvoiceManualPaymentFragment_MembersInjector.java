/*
 * Fills the fragment's injected fields from providers. injectMembers first runs the Fragment-level
 * injector, then sets viewModel and errorDisplayer from their providers; create is a static
 * factory taking the same three dependencies.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreateInvoiceManualPaymentFragment_MembersInjector implements MembersInjector<CreateInvoiceManualPaymentFragment> {
  private final MembersInjector<Fragment> baseInjector;

  private final Provider<CreateInvoiceManualPaymentViewModel> viewModelProvider;

  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public CreateInvoiceManualPaymentFragment_MembersInjector(
      MembersInjector<Fragment> baseInjector,
      Provider<CreateInvoiceManualPaymentViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These checks run only when assertions are enabled; otherwise a null dependency surfaces
    // later as a NullPointerException in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(CreateInvoiceManualPaymentFragment instance) {  
    // A null target throws at once with a message, before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The providers are asked again on each call, so whether the fragment gets a fresh view model
    // depends on the provider's scope.
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<CreateInvoiceManualPaymentFragment> create(
      MembersInjector<Fragment> baseInjector,
      Provider<CreateInvoiceManualPaymentViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new CreateInvoiceManualPaymentFragment_MembersInjector(baseInjector, viewModelProvider, errorDisplayerProvider);
  }
}
