/*
 * Dagger members injector that assigns the package-visible currentUser field of a
 * DrawerActivityViewModel from a Provider; the constructor's null check is an assert, so it runs
 * only with assertions enabled, and injectMembers rejects a null target with NullPointerException.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class DrawerActivityViewModel_MembersInjector implements MembersInjector<DrawerActivityViewModel> {
  private final Provider<CurrentUser> currentUserProvider;

  public DrawerActivityViewModel_MembersInjector(Provider<CurrentUser> currentUserProvider) {
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(DrawerActivityViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<DrawerActivityViewModel> create(
      Provider<CurrentUser> currentUserProvider) {
    return new DrawerActivityViewModel_MembersInjector(currentUserProvider);
  }
}
