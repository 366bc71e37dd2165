/*
 * Fills the five @Inject fields of an AuthViewModel, each from its own Provider. Every
 * injectMembers call invokes get() once per field, so whether instances are shared is decided by
 * the providers. The providers' null checks are assert statements, which do nothing unless
 * assertions are enabled, and create is a static factory taking the same arguments as the
 * constructor.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;

public final class AuthViewModel_MembersInjector implements MembersInjector<AuthViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<FinalReturnGenerator> finalReturnGeneratorProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public AuthViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<Context> contextProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<FinalReturnGenerator> finalReturnGeneratorProvider) {  
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert finalReturnGeneratorProvider != null;
    this.finalReturnGeneratorProvider = finalReturnGeneratorProvider;
  }

  /**
   * A null target fails fast with NullPointerException before any provider is consulted; otherwise
   * the fields are assigned in declaration order.
   */
  @Override
  public void injectMembers(AuthViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.apiCache = apiCacheProvider.get();
    instance.context = contextProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.finalReturnGenerator = finalReturnGeneratorProvider.get();
  }

  public static MembersInjector<AuthViewModel> create(
      Provider<ApiClient> apiClientProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<Context> contextProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<FinalReturnGenerator> finalReturnGeneratorProvider) {  
      return new AuthViewModel_MembersInjector(
      apiClientProvider, apiCacheProvider, contextProvider, currentUserProvider, finalReturnGeneratorProvider);
  }
}
