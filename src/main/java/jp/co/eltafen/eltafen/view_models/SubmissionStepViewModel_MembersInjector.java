/*
 * Supplies SubmissionStepViewModel's apiClient and webViewHandler from two Providers whenever
 * injectMembers runs, calling get once on each. Whether instances are shared between view models
 * therefore depends on those providers. The static create method builds the same injector from the
 * same providers.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.tools.WebViewHandler;

public final class SubmissionStepViewModel_MembersInjector implements MembersInjector<SubmissionStepViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<WebViewHandler> webViewHandlerProvider;

  public SubmissionStepViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<WebViewHandler> webViewHandlerProvider) {  
    // These asserts take effect only with Java assertions enabled; without them a null provider
    // fails later, in injectMembers.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert webViewHandlerProvider != null;
    this.webViewHandlerProvider = webViewHandlerProvider;
  }

  @Override
  public void injectMembers(SubmissionStepViewModel instance) {  
    // A null target is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.webViewHandler = webViewHandlerProvider.get();
  }

  public static MembersInjector<SubmissionStepViewModel> create(
      Provider<ApiClient> apiClientProvider,
      Provider<WebViewHandler> webViewHandlerProvider) {  
      return new SubmissionStepViewModel_MembersInjector(apiClientProvider, webViewHandlerProvider);
  }
}
