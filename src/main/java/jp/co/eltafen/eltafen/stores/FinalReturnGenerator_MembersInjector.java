/*
 * Fills FinalReturnGenerator's two injected fields, apiClient and currentUser, from the providers
 * given to create or to the constructor.
 */
package jp.co.eltafen.eltafen.stores;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class FinalReturnGenerator_MembersInjector implements MembersInjector {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<CurrentUser> currentUserProvider;

  @Override
  public void injectMembers(Object instance) {
     // Casts the instance, so an object that is not a FinalReturnGenerator fails with
     // ClassCastException.
     injectFields((FinalReturnGenerator) instance);
  }

  public FinalReturnGenerator_MembersInjector(
      Provider<ApiClient> apiClientProvider, 
      Provider<CurrentUser> currentUserProvider) {  
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;  
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;  
  }

  public void injectFields(FinalReturnGenerator instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call asks the providers anew; whether that yields shared objects depends on how the
    // providers are scoped.
    instance.apiClient = apiClientProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<FinalReturnGenerator> create(
      Provider<ApiClient> apiClientProvider, 
      Provider<CurrentUser> currentUserProvider) {  
    return new FinalReturnGenerator_MembersInjector(
        apiClientProvider, currentUserProvider);
  }
}
