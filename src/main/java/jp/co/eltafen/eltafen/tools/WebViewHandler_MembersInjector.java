/*
 * Dagger members injector that sets the apiClient field of an existing WebViewHandler from a
 * Provider; create wraps the provider.
 */
package jp.co.eltafen.eltafen.tools;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class WebViewHandler_MembersInjector implements MembersInjector<WebViewHandler> {
  private final Provider<ApiClient> apiClientProvider;

  public WebViewHandler_MembersInjector(Provider<ApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(WebViewHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null target is rejected before this line, and the provider is queried again on each
    // injection.
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<WebViewHandler> create(Provider<ApiClient> apiClientProvider) {
    return new WebViewHandler_MembersInjector(apiClientProvider);
  }
}
