/*
 * Fills PartnerFragment's viewModel and errorDisplayer from providers, after first running the
 * injector for the Fragment supertype. Each injectMembers call takes a value from each provider;
 * whether that value is a shared object depends on the provider.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PartnerViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class PartnerFragment_MembersInjector implements MembersInjector<PartnerFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<PartnerViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public PartnerFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<PartnerViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces
    // later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(PartnerFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so this class's fields are set last.
    supertypeInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that takes the same arguments as the constructor.
   */
  public static MembersInjector<PartnerFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<PartnerViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new PartnerFragment_MembersInjector(
        supertypeInjector, viewModelProvider, errorDisplayerProvider);
  }
}
