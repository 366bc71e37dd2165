/*
 * Fills a PlanChoiceFragment's currentUser, planViewModel and errorDisplayer from Dagger
 * providers. It first runs the Fragment-level injector for inherited members. onCreate triggers
 * this, so all three fields are set before onCreateView calls bindPlanState.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class PlanChoiceFragment_MembersInjector implements MembersInjector<PlanChoiceFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<CurrentPlanViewModel> planViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public PlanChoiceFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<CurrentUser> currentUserProvider, Provider<CurrentPlanViewModel> planViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These asserts only run when JVM assertions are enabled. Without them, a null provider is
    // stored and fails when injectMembers calls it.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert planViewModelProvider != null;
    this.planViewModelProvider = planViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(PlanChoiceFragment instance) {
  // A null target fails at once with an explicit message instead of at the first field write.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // Supertype members are injected first, then the three fields of this class.
  superInjector.injectMembers(instance);
    // get() is called again on every injection. The component's scoping decides whether each call
    // shares one CurrentUser or creates a new one.
    instance.currentUser = currentUserProvider.get();
    instance.planViewModel = planViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor with the same three providers and
   * super injector.
   */
  public static MembersInjector<PlanChoiceFragment> create(MembersInjector<Fragment> superInjector, Provider<CurrentUser> currentUserProvider, Provider<CurrentPlanViewModel> planViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {
    return new PlanChoiceFragment_MembersInjector(superInjector, currentUserProvider, planViewModelProvider, errorDisplayerProvider);
  }
}
