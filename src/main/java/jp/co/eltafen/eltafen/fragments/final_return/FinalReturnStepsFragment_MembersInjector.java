/*
 * Dagger members injector for FinalReturnStepsFragment. It holds a Fragment injector and three
 * providers. Each injection first runs the superclass injector, then sets viewModel, authViewModel
 * and errorDisplayer from one get() call each, in that order. The fragment reaches this through
 * Injector.getComponent().inject(this) in onCreate, so the three fields are available to
 * onCreateView and onResume. Instances come from the static create factory, which forwards its
 * arguments unchanged.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class FinalReturnStepsFragment_MembersInjector implements MembersInjector<FinalReturnStepsFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<FinalReturnStepsViewModel> viewModelProvider;
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  @Override
  public void injectMembers(FinalReturnStepsFragment instance) {
    injectFields(instance);
  }

  public FinalReturnStepsFragment_MembersInjector(MembersInjector<Fragment> superInjector,
      Provider<FinalReturnStepsViewModel> viewModelProvider,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    // These null checks run only with JVM assertions enabled; without them, the constructor stores
    // whatever it is given.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  public void injectFields(FinalReturnStepsFragment instance) {
    // A null target fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs before this class's fields are assigned.
    superInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.authViewModel = authViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Factory used to build the injector; it calls the constructor with the same four arguments.
   */
  public static MembersInjector<FinalReturnStepsFragment> create(
      MembersInjector<Fragment> superInjector,
      Provider<FinalReturnStepsViewModel> viewModelProvider,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    return new FinalReturnStepsFragment_MembersInjector(
        superInjector, viewModelProvider, authViewModelProvider, errorDisplayerProvider);
  }
}
