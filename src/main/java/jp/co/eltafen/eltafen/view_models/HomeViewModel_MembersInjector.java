/*
 * Gives a HomeViewModel its ApiClient and CurrentUser, which loadSummary and getCurrentFiscalYear
 * then use. The providers are held from construction. injectMembers reads one value from each per
 * call, apiClient first, and writes it straight into the package-visible field.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;

/**
 * Sets apiClient and currentUser on a HomeViewModel.
 */
public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public HomeViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<CurrentUser> currentUserProvider) {
    // These asserts check the providers only when Java assertions are enabled; otherwise a null
    // provider fails later, in injectMembers.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<ApiClient> apiClientProvider,
      Provider<CurrentUser> currentUserProvider) {
    return new HomeViewModel_MembersInjector(apiClientProvider, currentUserProvider);
  }
}
