/*
 * Fills the injectable fields of a CreatePaymentFragment with Dagger. The constructor, or the
 * static create factory, stores an injector for the Fragment base type plus providers for the
 * payment form view model and the error displayer. injectMembers hands each instance to
 * injectFragment, which rejects null, lets the base injector run first, then asks each provider
 * for a value and writes it straight into the fragment's non-private fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreatePaymentFragment_MembersInjector implements MembersInjector<CreatePaymentFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<PaymentFormViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null provider is stored
   * and only fails at its first get() call.
   */
  public CreatePaymentFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<PaymentFormViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
     assert viewModelProvider != null;
     this.viewModelProvider = viewModelProvider; 
     assert errorDisplayerProvider != null;
     this.errorDisplayerProvider = errorDisplayerProvider; 
   }

  @Override
  public void injectMembers(CreatePaymentFragment instance) {  
    injectFragment(instance);
  }

  public static MembersInjector<CreatePaymentFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<PaymentFormViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new CreatePaymentFragment_MembersInjector(fragmentInjector, viewModelProvider, errorDisplayerProvider);
  }

  public void injectFragment(CreatePaymentFragment instance) {  
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    // The Fragment base type is injected before the subclass fields.
    fragmentInjector.injectMembers(instance);
    // Each injection calls get() again; whether that returns a shared or a new object depends on
    // how the provider is bound.
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }
}
