/*
 * Dagger members injector that sets the apiClient field of an EditTaxRefundBankViewModel from a
 * Provider. The constructor's null check is an assert, so it runs only with assertions enabled;
 * injectMembers throws NullPointerException for a null target and otherwise takes one value from
 * the provider on each call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class EditTaxRefundBankViewModel_MembersInjector implements MembersInjector<EditTaxRefundBankViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public EditTaxRefundBankViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(EditTaxRefundBankViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<EditTaxRefundBankViewModel> create(
      Provider<ApiClient> apiClientProvider) {
    return new EditTaxRefundBankViewModel_MembersInjector(apiClientProvider);
  }
}
