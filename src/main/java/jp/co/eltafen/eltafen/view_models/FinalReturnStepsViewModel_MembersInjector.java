/*
 * Dagger members injector: injectMembers asks each provider for a value with get() and writes it
 * into the view model's non-private fields, so whether an object is shared or new depends on the
 * binding behind each provider.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.WebViewHandler;

/**
 * Sets apiClient, currentUser and webViewHandler, which the FinalReturnStepsViewModel constructor
 * needs before any call.
 */
public final class FinalReturnStepsViewModel_MembersInjector implements MembersInjector<FinalReturnStepsViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<WebViewHandler> webViewHandlerProvider;

  public FinalReturnStepsViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<WebViewHandler> webViewHandlerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // the failure surfaces as a NullPointerException inside injectMembers.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert webViewHandlerProvider != null;
    this.webViewHandlerProvider = webViewHandlerProvider;
  }

  @Override
  public void injectMembers(FinalReturnStepsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another; if a provider's get() throws, the fields set before it
    // keep their new values.
    instance.apiClient = apiClientProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.webViewHandler = webViewHandlerProvider.get();
  }

  public static MembersInjector<FinalReturnStepsViewModel> create(
      Provider<ApiClient> apiClientProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<WebViewHandler> webViewHandlerProvider) {
    return new FinalReturnStepsViewModel_MembersInjector(apiClientProvider, currentUserProvider, webViewHandlerProvider);
  }
}
