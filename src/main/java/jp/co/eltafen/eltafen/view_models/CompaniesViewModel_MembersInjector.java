/*
 * Assigns CompaniesViewModel.apiClient from one Provider, calling get() anew on each
 * injectMembers. A null target throws NullPointerException, the provider's null check is only an
 * assert, and create mirrors the constructor.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class CompaniesViewModel_MembersInjector implements MembersInjector<CompaniesViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public CompaniesViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(CompaniesViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<CompaniesViewModel> create(
      Provider<ApiClient> apiClientProvider) {  
      return new CompaniesViewModel_MembersInjector(
      apiClientProvider);
  }
}
