/*
 * Dagger injector that assigns a DealViewModel's apiClient field from its provider.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

/**
 * A {@link MembersInjector} implementation for {@link DealViewModel}.
 *
 */
@SuppressWarnings("unchecked")
public final class DealViewModel_MembersInjector implements MembersInjector<DealViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public DealViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {  
    // Assertions run only when enabled, so otherwise a null provider fails later, on get.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(DealViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection; sharing depends on the provider's scope.
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<DealViewModel> create(Provider<ApiClient> apiClientProvider) {  
    return new DealViewModel_MembersInjector(apiClientProvider);
  }
}
