/*
 * Fills InvoicePreviewViewModel's two @Inject fields, apiClient and currentUser, from Dagger
 * providers. The constructor keeps both providers and checks them for null only when Java
 * assertions are enabled. Each injectMembers call asks the providers again, so whether instances
 * are shared depends on how the providers are scoped. A null target throws NullPointerException
 * before any field is set, and create is a factory equivalent to the constructor.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class InvoicePreviewViewModel_MembersInjector implements MembersInjector<InvoicePreviewViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public InvoicePreviewViewModel_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<CurrentUser> currentUserProvider) {  
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(InvoicePreviewViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<InvoicePreviewViewModel> create(Provider<ApiClient> apiClientProvider, Provider<CurrentUser> currentUserProvider) {  
      return new InvoicePreviewViewModel_MembersInjector(apiClientProvider, currentUserProvider);
  }
}
