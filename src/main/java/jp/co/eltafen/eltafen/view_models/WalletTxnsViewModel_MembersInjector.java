/*
 * Assigns WalletTxnsViewModel's apiClient and apiCache from two Providers each time injectMembers
 * runs, calling get once per field. The static create method builds the injector from the same
 * pair of providers.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;

public final class WalletTxnsViewModel_MembersInjector implements MembersInjector<WalletTxnsViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ApiCache> apiCacheProvider;

  public WalletTxnsViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider) {  
    // Both asserts take effect only with Java assertions enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public void injectMembers(WalletTxnsViewModel instance) {  
    // Rejects a null target before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.apiCache = apiCacheProvider.get();
  }

  public static MembersInjector<WalletTxnsViewModel> create(
      Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider) {  
      return new WalletTxnsViewModel_MembersInjector(apiClientProvider, apiCacheProvider);
  }
}
