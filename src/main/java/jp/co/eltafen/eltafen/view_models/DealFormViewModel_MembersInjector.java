/*
 * Dagger injector that assigns a DealFormViewModel's apiClient and apiCache fields from their
 * providers.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;

/**
 * A {@link MembersInjector} implementation for {@link DealFormViewModel}.
 *
 */
@SuppressWarnings("unchecked")
public final class DealFormViewModel_MembersInjector implements MembersInjector<DealFormViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiCache> apiCacheProvider;

  public DealFormViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider) {  
    // Assertions run only when enabled in the JVM, so otherwise a null provider surfaces later as
    // a NullPointerException on get.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;  
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public void injectMembers(DealFormViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances are shared depends on the
    // provider's scope.
    instance.apiClient = apiClientProvider.get();  
    instance.apiCache = apiCacheProvider.get();
  }

  public static MembersInjector<DealFormViewModel> create(
      Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider) {  
    return new DealFormViewModel_MembersInjector(apiClientProvider, apiCacheProvider);
  }
}
