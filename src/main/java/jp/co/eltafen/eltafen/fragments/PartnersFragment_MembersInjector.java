/*
 * Fills PartnersFragment's errorDisplayer and viewModel from providers, after first running the
 * Fragment supertype injector. Each call takes new values from the providers.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PartnersViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class PartnersFragment_MembersInjector implements MembersInjector<PartnersFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<PartnersViewModel> viewModelProvider;

  public PartnersFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<PartnersViewModel> viewModelProvider) {  
    // These null checks are asserts, so they are only active when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(PartnersFragment instance) {  
    // A null instance is rejected up front with NullPointerException, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, then this class's two fields in provider order.
    supertypeInjector.injectMembers(instance);
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * Static factory whose argument order (supertype, error displayer, view model) matches the
   * constructor.
   */
  public static MembersInjector<PartnersFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<PartnersViewModel> viewModelProvider) {  
    return new PartnersFragment_MembersInjector(
        supertypeInjector, errorDisplayerProvider, viewModelProvider);
  }
}
