/*
 * Dependency-injection helper that assigns the api client and api cache to a payment form view
 * model. It takes each one from its provider on every injection.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;

public final class PaymentFormViewModel_MembersInjector implements MembersInjector<PaymentFormViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ApiCache> apiCacheProvider;

  public PaymentFormViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider, 
      Provider<ApiCache> apiCacheProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at its first get().
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public void injectMembers(PaymentFormViewModel instance) {
    // Rejects a null target with an explicit message before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.apiCache = apiCacheProvider.get();
  }

  public static MembersInjector<PaymentFormViewModel> create(
      Provider<ApiClient> apiClientProvider, 
      Provider<ApiCache> apiCacheProvider) {
    // Static factory that does the same as calling the constructor.
    return new PaymentFormViewModel_MembersInjector(apiClientProvider, apiCacheProvider);
  }
}
