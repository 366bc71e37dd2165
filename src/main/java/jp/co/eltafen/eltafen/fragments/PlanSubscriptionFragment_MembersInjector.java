/*
 * Fills the subscription fragment's three injected fields from providers, after first running the
 * injector for the Fragment base type. create and the constructor store the four collaborators.
 * injectMembers delegates to injectFragment, which calls get on each provider on every injection,
 * so whether an instance is shared is up to the providers.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class PlanSubscriptionFragment_MembersInjector implements MembersInjector<PlanSubscriptionFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<CurrentPlanViewModel> planViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public PlanSubscriptionFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<CurrentPlanViewModel> planViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<CurrentUser> currentUserProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // as given.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert planViewModelProvider != null;
    this.planViewModelProvider = planViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(PlanSubscriptionFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(PlanSubscriptionFragment instance) {
    // A null fragment fails with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so superclass members are set before the fragment's own
    // fields.
    superInjector.injectMembers(instance);
    instance.planViewModel = planViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<PlanSubscriptionFragment> create(MembersInjector<Fragment> superInjector, Provider<CurrentPlanViewModel> planViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<CurrentUser> currentUserProvider) {  
      return new PlanSubscriptionFragment_MembersInjector(superInjector, planViewModelProvider, errorDisplayerProvider, currentUserProvider);
  }
}
