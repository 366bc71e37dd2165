/*
 * Fills a login fragment's view-model and error-display fields from the providers given to its
 * constructor or to create. Each injectMembers call first lets the supertype injector handle
 * inherited members, then takes one get() result from each provider, so whether fragments share an
 * instance depends on how those providers are scoped.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public LoginFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is rejected up front with a descriptive message, before the supertype
    // injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, then the fragment's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.viewModel = authViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new LoginFragment_MembersInjector(supertypeInjector, authViewModelProvider, errorDisplayerProvider);
  }
}
