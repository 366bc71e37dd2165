/*
 * Fills the apiClient field of an InvoicesViewModel that already exists, from a Provider given to
 * create or the constructor and kept for every later injectMembers call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

/**
 * Sets apiClient, the only injected field of InvoicesViewModel.
 */
public final class InvoicesViewModel_MembersInjector implements MembersInjector<InvoicesViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public InvoicesViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider is stored
    // here.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(InvoicesViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so this class never caches the value it hands out.
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<InvoicesViewModel> create(
      Provider<ApiClient> apiClientProvider) {
    return new InvoicesViewModel_MembersInjector(apiClientProvider);
  }
}
