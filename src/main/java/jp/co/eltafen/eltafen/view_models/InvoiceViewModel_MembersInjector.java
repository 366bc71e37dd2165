/*
 * Gives an InvoiceViewModel the ApiClient that fetchInvoice and deleteInvoice send their requests
 * through, calling the provider's get() on every injectMembers call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

/**
 * Sets apiClient, the only injected field of InvoiceViewModel.
 */
public final class InvoiceViewModel_MembersInjector implements MembersInjector<InvoiceViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public InvoiceViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(InvoiceViewModel instance) {
    // A null instance throws NullPointerException instead of being skipped, so nothing is
    // assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<InvoiceViewModel> create(
      Provider<ApiClient> apiClientProvider) {
    return new InvoiceViewModel_MembersInjector(apiClientProvider);
  }
}
