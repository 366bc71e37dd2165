/*
 * Fills CreatePartnerFragment's injected fields. The supertype injector runs first, then a view
 * model and an error displayer are taken from their providers on each call. The constructor and
 * create take the same three dependencies.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PartnerFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreatePartnerFragment_MembersInjector implements MembersInjector<CreatePartnerFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<PartnerFormViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public CreatePartnerFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<PartnerFormViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These asserts check for null dependencies only when assertions are enabled. Otherwise a null
    // is stored and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(CreatePartnerFragment instance) {  
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<CreatePartnerFragment> create(MembersInjector<Fragment> supertypeInjector,
      Provider<PartnerFormViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new CreatePartnerFragment_MembersInjector(supertypeInjector, viewModelProvider, errorDisplayerProvider);
  }
}
