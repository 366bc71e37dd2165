/*
 * Fills the receipts fragment's three injected fields from providers, after first running the
 * injector for its Fragment superclass. create only forwards to the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class ReceiptsFragment_MembersInjector implements MembersInjector<jp.co.eltafen.eltafen.fragments.ReceiptsFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<FileboxViewModel> viewModelProvider;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public ReceiptsFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<FileboxViewModel> viewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These asserts run only when assertions are enabled, so by default null arguments are stored
    // unchecked.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert currentPlanViewModelProvider != null;
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(jp.co.eltafen.eltafen.fragments.ReceiptsFragment instance) {  
    // A null instance fails immediately, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    // Each injectMembers call asks every provider again; whether the instances are shared depends
    // on those providers.
    instance.viewModel = viewModelProvider.get();
    instance.currentPlanViewModel = currentPlanViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<jp.co.eltafen.eltafen.fragments.ReceiptsFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<FileboxViewModel> viewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new ReceiptsFragment_MembersInjector(fragmentInjector, viewModelProvider, currentPlanViewModelProvider, errorDisplayerProvider);
  }
}
