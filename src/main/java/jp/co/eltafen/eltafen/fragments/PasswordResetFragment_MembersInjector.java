/*
 * Fills a PasswordResetFragment's viewModel and errorDisplayer from Dagger providers. It first
 * runs the Fragment-level injector for inherited members. onCreate reaches this through
 * Injector.getComponent().inject.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PasswordResetViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class PasswordResetFragment_MembersInjector implements MembersInjector<PasswordResetFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<PasswordResetViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public PasswordResetFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<PasswordResetViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These asserts only run when JVM assertions are enabled. Without them, a null provider is
    // stored and fails later, on first use.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(PasswordResetFragment instance) {
  // A null target fails at once with an explicit message instead of at the first field write.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // Supertype members are injected first, then this class's two fields.
  superInjector.injectMembers(instance);
    // get() is called on every injection. Whether that returns a shared instance or a new one
    // depends on how the provider is scoped.
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<PasswordResetFragment> create(MembersInjector<Fragment> superInjector, Provider<PasswordResetViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {
    return new PasswordResetFragment_MembersInjector(superInjector, viewModelProvider, errorDisplayerProvider);
  }
}
