/*
 * Dagger members injector for the form fragment. It first runs the injector for the Fragment
 * supertype, then sets viewModel from its provider.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.InvoiceTemplateInfoFormViewModel;

public final class InvoiceTemplateInfoFormFragment_MembersInjector implements MembersInjector<InvoiceTemplateInfoFormFragment> {
  private final MembersInjector<Fragment> fragmentMembersInjector;
  private final Provider<InvoiceTemplateInfoFormViewModel> viewModelProvider;

  public InvoiceTemplateInfoFormFragment_MembersInjector(MembersInjector<Fragment> fragmentMembersInjector, Provider<InvoiceTemplateInfoFormViewModel> viewModelProvider) {  
    // Both null checks are asserts, which run only when assertions are enabled; otherwise a null
    // is stored as given and fails when injectMembers calls it.
    assert fragmentMembersInjector != null;
    this.fragmentMembersInjector = fragmentMembersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(InvoiceTemplateInfoFormFragment instance) {  
    // A null instance is rejected before the supertype injector runs, so no partial injection
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentMembersInjector.injectMembers(instance);
    // Each injection calls get() anew, so whether the view model is fresh or shared depends on the
    // provider's binding.
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * Static factory with the same checks as the constructor.
   */
  public static MembersInjector<InvoiceTemplateInfoFormFragment> create(MembersInjector<Fragment> fragmentMembersInjector, Provider<InvoiceTemplateInfoFormViewModel> viewModelProvider) {  
    return new InvoiceTemplateInfoFormFragment_MembersInjector(fragmentMembersInjector, viewModelProvider);
  }
}
