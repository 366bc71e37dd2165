/*
 * Fills the four injected fields of a CurrentPlanViewModel (context, apiClient, authViewModel and
 * currentUser) from providers given to create or to the constructor. injectMembers throws
 * NullPointerException for a null target. Otherwise it assigns every field in declaration order
 * and calls each provider's get once per injection.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class CurrentPlanViewModel_MembersInjector implements MembersInjector<CurrentPlanViewModel> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public CurrentPlanViewModel_MembersInjector(Provider<Context> contextProvider, Provider<ApiClient> apiClientProvider, Provider<AuthViewModel> authViewModelProvider, Provider<CurrentUser> currentUserProvider) {  
    // The checks are assert statements, enforced only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(CurrentPlanViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so CurrentPlanViewModel must keep them non-private. If a
    // provider throws, the fields after it stay unset.
    instance.context = contextProvider.get();
    instance.apiClient = apiClientProvider.get();
    instance.authViewModel = authViewModelProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<CurrentPlanViewModel> create(Provider<Context> contextProvider, Provider<ApiClient> apiClientProvider, Provider<AuthViewModel> authViewModelProvider, Provider<CurrentUser> currentUserProvider) {  
      return new CurrentPlanViewModel_MembersInjector(contextProvider, apiClientProvider, authViewModelProvider, currentUserProvider);
  }
}
