/*
 * Fills a WalletablesViewModel's apiCache and apiClient fields using two stored providers; each
 * injectMembers call takes one value from each provider, and create is a static shorthand for the
 * constructor.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;

public final class WalletablesViewModel_MembersInjector implements MembersInjector<WalletablesViewModel> {
  private final Provider<ApiCache> apiCache;
  private final Provider<ApiClient> apiClient;

  public WalletablesViewModel_MembersInjector(Provider<ApiCache> apiCache, Provider<ApiClient> apiClient) {
    assert apiCache != null;
    this.apiCache = apiCache;
    assert apiClient != null;
    this.apiClient = apiClient;
  }

  @Override
  public void injectMembers(WalletablesViewModel instance) {
    // A null target fails here with a NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiCache = apiCache.get();
    instance.apiClient = apiClient.get();
  }

  public static MembersInjector<WalletablesViewModel> create(Provider<ApiCache> apiCache, Provider<ApiClient> apiClient) {
      return new WalletablesViewModel_MembersInjector(apiCache, apiClient);
  }
}
