/*
 * Fills InvoiceItemFormViewModel's two @Inject fields, apiCache and currentUser, from Dagger
 * providers. The constructor keeps both providers and checks them for null only when Java
 * assertions are enabled. Each injectMembers call asks the providers again, so whether instances
 * are shared depends on how the providers are scoped. A null target throws NullPointerException
 * before any field is set, and create is a factory equivalent to the constructor.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class InvoiceItemFormViewModel_MembersInjector implements MembersInjector<InvoiceItemFormViewModel> {
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public InvoiceItemFormViewModel_MembersInjector(Provider<ApiCache> apiCacheProvider, Provider<CurrentUser> currentUserProvider) {  
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(InvoiceItemFormViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiCache = apiCacheProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<InvoiceItemFormViewModel> create(Provider<ApiCache> apiCacheProvider, Provider<CurrentUser> currentUserProvider) {  
      return new InvoiceItemFormViewModel_MembersInjector(apiCacheProvider, currentUserProvider);
  }
}
