/*
 * Delegates ApiCache creation to EltafenModule.provideApiCache, pulling the ApiClient from its
 * provider on every get().
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;

public final class EltafenModule_ProvideApiCacheFactory implements Factory<ApiCache> {
  private final EltafenModule module;
  private final Provider<ApiClient> apiClientProvider;

  public EltafenModule_ProvideApiCacheFactory(
      EltafenModule module, Provider<ApiClient> apiClientProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ApiCache get() {
    // This factory keeps no instance, so each get() makes a new ApiCache. The @Singleton scope on
    // the module method holds only if the component wraps this factory in a caching provider.
    ApiCache provided = module.provideApiCache(apiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiCache> create(
      EltafenModule module, Provider<ApiClient> apiClientProvider) {
    return new EltafenModule_ProvideApiCacheFactory(module, apiClientProvider);
  }
}
