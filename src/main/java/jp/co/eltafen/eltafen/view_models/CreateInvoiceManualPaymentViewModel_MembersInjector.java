/*
 * Fills the apiClient and apiCache fields of a CreateInvoiceManualPaymentViewModel from two
 * providers that are held for the injector's lifetime. create builds an injector, and
 * injectMembers then writes both fields.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;

public final class CreateInvoiceManualPaymentViewModel_MembersInjector implements MembersInjector<CreateInvoiceManualPaymentViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ApiCache> apiCacheProvider;

  public CreateInvoiceManualPaymentViewModel_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider) {  
    // The null checks are assert statements, so they run only when assertions are enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public void injectMembers(CreateInvoiceManualPaymentViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so a repeated injection receives whatever those
    // providers hand out at that moment.
    instance.apiClient = apiClientProvider.get();
    instance.apiCache = apiCacheProvider.get();
  }

  public static MembersInjector<CreateInvoiceManualPaymentViewModel> create(Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider) {  
      return new CreateInvoiceManualPaymentViewModel_MembersInjector(apiClientProvider, apiCacheProvider);
  }
}
