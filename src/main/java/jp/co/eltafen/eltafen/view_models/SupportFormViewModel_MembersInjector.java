/*
 * Assigns SupportFormViewModel's apiClient from a Provider on each injectMembers call. The static
 * create method builds the injector from that provider.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class SupportFormViewModel_MembersInjector implements MembersInjector<SupportFormViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public SupportFormViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(SupportFormViewModel instance) {  
    // Rejects a null target before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<SupportFormViewModel> create(
      Provider<ApiClient> apiClientProvider) {  
      return new SupportFormViewModel_MembersInjector(apiClientProvider);
  }
}
