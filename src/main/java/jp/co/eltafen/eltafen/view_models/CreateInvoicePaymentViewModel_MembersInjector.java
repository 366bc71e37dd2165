/*
 * Sets the single apiClient field of a CreateInvoicePaymentViewModel from the provider given to
 * create or to the constructor. injectMembers rejects a null target with a NullPointerException
 * before touching it.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class CreateInvoicePaymentViewModel_MembersInjector implements MembersInjector<CreateInvoicePaymentViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public CreateInvoicePaymentViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {  
    // This check is an assert, active only when assertions are enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(CreateInvoicePaymentViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<CreateInvoicePaymentViewModel> create(Provider<ApiClient> apiClientProvider) {  
      return new CreateInvoicePaymentViewModel_MembersInjector(apiClientProvider);
  }
}
