/*
 * Fills BaseActivityWithDrawerLayout's own injected fields. injectFields first hands the target to
 * the base injector so the BaseActivity fields are set. It then pulls one value from each of the
 * four providers into currentUser, drawerActivityViewModel, currentPlanViewModel and
 * errorDisplayer. create and the public constructor take the same five arguments. Whether a get
 * returns a shared or a fresh object depends on how each provider was bound.
 */
package jp.co.eltafen.eltafen.activities.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class BaseActivityWithDrawerLayout_MembersInjector
    implements MembersInjector<BaseActivityWithDrawerLayout> {
  @Override
  public void injectMembers(BaseActivityWithDrawerLayout instance) {
    injectFields(instance);
  }

  /**
   * Static factory with the same arguments as the constructor, returning the instance typed as
   * MembersInjector.
   */
  public static MembersInjector<BaseActivityWithDrawerLayout> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<DrawerActivityViewModel> drawerActivityViewModelProvider,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    return new BaseActivityWithDrawerLayout_MembersInjector(
        baseMembersInjector,
        currentUserProvider,
        drawerActivityViewModelProvider,
        currentPlanViewModelProvider,
        errorDisplayerProvider);
  }

  public void injectFields(BaseActivityWithDrawerLayout target) {
    // A null target fails at once with NullPointerException, before any provider is touched.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before this class's fields, so superclass state is ready first.
    baseMembersInjector.injectMembers(target);
    // Each provider's get is called once per injection, so injecting the same activity again may
    // replace these fields with other objects.
    target.currentUser = currentUserProvider.get();
    target.drawerActivityViewModel = drawerActivityViewModelProvider.get();
    target.currentPlanViewModel = currentPlanViewModelProvider.get();
    target.errorDisplayer = errorDisplayerProvider.get();
  }

  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<DrawerActivityViewModel> drawerActivityViewModelProvider;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public BaseActivityWithDrawerLayout_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<DrawerActivityViewModel> drawerActivityViewModelProvider,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    // The asserts reject null arguments only when assertions are enabled; otherwise a null is
    // stored and fails later, in injectFields.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert drawerActivityViewModelProvider != null;
    this.drawerActivityViewModelProvider = drawerActivityViewModelProvider;
    assert currentPlanViewModelProvider != null;
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }
}
