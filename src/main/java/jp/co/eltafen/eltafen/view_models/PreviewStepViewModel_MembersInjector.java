/*
 * Dependency-injection helper that sets the api client and current user on a preview step view
 * model. Each injectMembers call takes them from their providers.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class PreviewStepViewModel_MembersInjector implements MembersInjector<PreviewStepViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public PreviewStepViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider, 
      Provider<CurrentUser> currentUserProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider fails at its
    // first get().
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(PreviewStepViewModel instance) {
    // A null target fails at once with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<PreviewStepViewModel> create(
      Provider<ApiClient> apiClientProvider, 
      Provider<CurrentUser> currentUserProvider) {
    // Static factory that does the same as the constructor.
    return new PreviewStepViewModel_MembersInjector(apiClientProvider, currentUserProvider);
  }
}
