/*
 * Fills the apiClient field of a DealsViewModel from a Provider, following the dagger
 * MembersInjector contract; create is the static factory and injectMembers does the work each time
 * it is called.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class DealsViewModel_MembersInjector implements MembersInjector<DealsViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public DealsViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(DealsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every call, so whether view models share one ApiClient
    // depends on the provider.
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<DealsViewModel> create(Provider<ApiClient> apiClientProvider) {
    return new DealsViewModel_MembersInjector(apiClientProvider);
  }
}
