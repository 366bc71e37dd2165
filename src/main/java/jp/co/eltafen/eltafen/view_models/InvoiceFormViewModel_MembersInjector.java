/*
 * Dagger members injector that fills the view model's three @Inject fields from providers. create
 * and the constructor keep the providers, and the asserts on them run only when assertions are
 * enabled. Each injectMembers call takes one value from each provider and assigns it, and it
 * throws NullPointerException for a null instance.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class InvoiceFormViewModel_MembersInjector
  implements MembersInjector<InvoiceFormViewModel>
{
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<CurrentUser> currentUserProvider;
  
  public InvoiceFormViewModel_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider, Provider<CurrentUser> currentUserProvider)
  {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }
  
  public static MembersInjector<InvoiceFormViewModel> create(Provider<ApiClient> apiClientProvider, Provider<ApiCache> apiCacheProvider, Provider<CurrentUser> currentUserProvider)
  {
    return new InvoiceFormViewModel_MembersInjector(apiClientProvider, apiCacheProvider, currentUserProvider);
  }
  
  @Override
  public void injectMembers(InvoiceFormViewModel instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every call, so whether instances are shared depends on the
    // provider's binding.
    instance.apiClient = this.apiClientProvider.get();
    instance.apiCache = this.apiCacheProvider.get();
    instance.currentUser = this.currentUserProvider.get();
  }
}
