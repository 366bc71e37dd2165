/*
 * Sets the three @Inject fields of a CompanyDetailViewModal, apiClient, apiCache and currentUser,
 * from one Provider each, calling get() again on every injectMembers call. The providers' null
 * checks are assert statements and only run when assertions are enabled. create is a static
 * factory taking the same three providers as the constructor.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class CompanyDetailViewModal_MembersInjector implements MembersInjector<CompanyDetailViewModal> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<CurrentUser> currentUserProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public CompanyDetailViewModal_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<CurrentUser> currentUserProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  /**
   * Throws NullPointerException for a null target before any provider is consulted, so no
   * provider's get() is called in that case.
   */
  @Override
  public void injectMembers(CompanyDetailViewModal instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.apiCache = apiCacheProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<CompanyDetailViewModal> create(
      Provider<ApiClient> apiClientProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<CurrentUser> currentUserProvider) {  
      return new CompanyDetailViewModal_MembersInjector(
      apiClientProvider, apiCacheProvider, currentUserProvider);
  }
}
