/*
 * Fills the view model and error displayer fields of a ConfirmPlanSubscriptionFragment from
 * providers, after running the Fragment superclass injector. The fragment's onCreate reaches this
 * through the injection component, and each call asks both providers for fresh values. create is a
 * static factory equivalent to the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class ConfirmPlanSubscriptionFragment_MembersInjector implements MembersInjector<ConfirmPlanSubscriptionFragment> {
  private final MembersInjector<Fragment> superMembersInjector;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public ConfirmPlanSubscriptionFragment_MembersInjector(
      MembersInjector<Fragment> superMembersInjector,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert currentPlanViewModelProvider != null;
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(ConfirmPlanSubscriptionFragment instance) {
    // A null target is rejected before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, and the fragment's own fields after them.
    superMembersInjector.injectMembers(instance);
    // Direct assignment requires these fragment fields to stay non-private and in this package.
    instance.currentPlanViewModel = currentPlanViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<ConfirmPlanSubscriptionFragment> create(
      MembersInjector<Fragment> superMembersInjector,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new ConfirmPlanSubscriptionFragment_MembersInjector(
          superMembersInjector, currentPlanViewModelProvider, errorDisplayerProvider);
  }
}
