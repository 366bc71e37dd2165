/*
 * Fills the apiClient and webViewHandler fields of a WalletableViewModel using two providers
 * stored at construction; each injectMembers call assigns one value from each provider.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.tools.WebViewHandler;

public final class WalletableViewModel_MembersInjector implements MembersInjector<WalletableViewModel> {
  private final Provider<ApiClient> apiClient;
  private final Provider<WebViewHandler> webViewHandler;

  public WalletableViewModel_MembersInjector(Provider<ApiClient> apiClient, Provider<WebViewHandler> webViewHandler) {
    // These asserts run only when Java assertions are enabled, so without them a null provider is
    // not caught until injection calls get on it.
    assert apiClient != null;
    this.apiClient = apiClient;
    assert webViewHandler != null;
    this.webViewHandler = webViewHandler;
  }

  @Override
  public void injectMembers(WalletableViewModel instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClient.get();
    instance.webViewHandler = webViewHandler.get();
  }

  public static MembersInjector<WalletableViewModel> create(Provider<ApiClient> apiClient, Provider<WebViewHandler> webViewHandler) {
      return new WalletableViewModel_MembersInjector(apiClient, webViewHandler);
  }
}
