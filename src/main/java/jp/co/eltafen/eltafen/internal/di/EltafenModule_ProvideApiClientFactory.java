/*
 * Assembles an ApiClient from two providers. Each get() fetches a CurrentUser and then a
 * RequestQueue, since Java evaluates arguments left to right, and hands both to the module.
 */
package jp.co.eltafen.eltafen.internal.di;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class EltafenModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final EltafenModule module;
  private final Provider<CurrentUser> currentUserProvider;
  /**
   * Both providers are stored without being called. Nothing is requested from them until get()
   * runs, so building this factory creates no user or queue.
   */
  private final Provider<RequestQueue> requestQueueProvider;

  public EltafenModule_ProvideApiClientFactory(
      EltafenModule module,
      Provider<CurrentUser> currentUserProvider,
      Provider<RequestQueue> requestQueueProvider) {
    assert module != null;
    this.module = module;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public ApiClient get() {
    // Nothing is cached here, so repeated get() calls yield separate ApiClient objects unless the
    // component caches the result for the @Singleton scope.
    ApiClient provided =
        module.provideApiClient(currentUserProvider.get(), requestQueueProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiClient> create(
      EltafenModule module,
      Provider<CurrentUser> currentUserProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new EltafenModule_ProvideApiClientFactory(
        module, currentUserProvider, requestQueueProvider);
  }
}
