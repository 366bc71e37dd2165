/*
 * Sets apiClient on an ItemViewModel that is already constructed, using a Provider stored once
 * here and reused on every injectMembers call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

/**
 * Sets apiClient, the only injected field of ItemViewModel.
 */
public final class ItemViewModel_MembersInjector implements MembersInjector<ItemViewModel> {
  private final Provider<ApiClient> apiClientProvider;

  public ItemViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(ItemViewModel instance) {
    // A null instance stops with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same instance twice calls get twice and overwrites the field.
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<ItemViewModel> create(
      Provider<ApiClient> apiClientProvider) {
    return new ItemViewModel_MembersInjector(apiClientProvider);
  }
}
