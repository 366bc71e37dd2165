/*
 * Fills WalletablesSearchFragment's viewModel and errorDisplayer after the Fragment superclass's
 * members are injected. Each injection calls get() on every provider again. The constructor
 * asserts that each argument is non-null when assertions are enabled, and create only wraps the
 * constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.WalletablesViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class WalletablesSearchFragment_MembersInjector implements MembersInjector<WalletablesSearchFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<WalletablesViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public WalletablesSearchFragment_MembersInjector(MembersInjector<Fragment> parentInjector, Provider<WalletablesViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(WalletablesSearchFragment instance) {  
    // A null instance fails with a clear message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // This class shares the fragment's package, which lets it assign these package-private fields
    // directly.
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<WalletablesSearchFragment> create(MembersInjector<Fragment> parentInjector, Provider<WalletablesViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new WalletablesSearchFragment_MembersInjector(parentInjector, viewModelProvider, errorDisplayerProvider);
  }
}
