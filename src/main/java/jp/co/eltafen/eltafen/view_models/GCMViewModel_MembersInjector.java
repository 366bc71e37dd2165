/*
 * Fills the apiClient and preferences fields of a GCMViewModel from two providers. create or the
 * constructor keeps the providers, and each injectMembers call asks both for a value and assigns
 * it directly. Assigning directly needs those fields to be visible within this package.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

/**
 * Sets apiClient and preferences on a GCMViewModel.
 */
public final class GCMViewModel_MembersInjector implements MembersInjector<GCMViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public GCMViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<SharedPreferences> preferencesProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(GCMViewModel instance) {
    // A null target fails fast with NullPointerException before either provider is consulted, so
    // no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<GCMViewModel> create(
      Provider<ApiClient> apiClientProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new GCMViewModel_MembersInjector(apiClientProvider, preferencesProvider);
  }
}
