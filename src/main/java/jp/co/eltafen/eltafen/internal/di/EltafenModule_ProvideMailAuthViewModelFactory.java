/*
 * Builds the MailAuthViewModel for injection in two steps: get() first takes an ApiClient from
 * apiClientProvider, then hands it to the module's provideMailAuthViewModel and rejects a null
 * result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;

public final class EltafenModule_ProvideMailAuthViewModelFactory implements Factory<MailAuthViewModel> {
  private final EltafenModule module;
  /**
   * A Provider is held so the ApiClient is fetched at each get(), and the ApiClient's own binding
   * decides whether the same client is reused.
   */
  private final Provider<ApiClient> apiClientProvider;

  public EltafenModule_ProvideMailAuthViewModelFactory(
      EltafenModule module, Provider<ApiClient> apiClientProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MailAuthViewModel get() {
    // apiClientProvider.get() runs first, so any failure in building the ApiClient surfaces before
    // the module method is called.
    MailAuthViewModel provided = module.provideMailAuthViewModel(apiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MailAuthViewModel> create(
      EltafenModule module, Provider<ApiClient> apiClientProvider) {
    return new EltafenModule_ProvideMailAuthViewModelFactory(module, apiClientProvider);
  }
}
