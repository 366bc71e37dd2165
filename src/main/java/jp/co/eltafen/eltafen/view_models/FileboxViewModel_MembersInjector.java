/*
 * Dagger members injector that fills the apiClient and currentUser fields of a FileboxViewModel
 * from two providers. Both provider checks are asserts, so they run only with assertions enabled.
 * injectMembers throws NullPointerException for a null target and otherwise draws one value from
 * each provider per call, apiClient first.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class FileboxViewModel_MembersInjector implements MembersInjector<FileboxViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public FileboxViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider, Provider<CurrentUser> currentUserProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(FileboxViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    // FileboxViewModel reads currentUser's company without a null check in its tab and category
    // methods.
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<FileboxViewModel> create(
      Provider<ApiClient> apiClientProvider, Provider<CurrentUser> currentUserProvider) {
    return new FileboxViewModel_MembersInjector(apiClientProvider, currentUserProvider);
  }
}
