/*
 * Fills StepWebViewModel's webViewHandler field from a Provider whenever injectMembers runs,
 * calling get once per injection. The static create method builds the same injector from that
 * provider.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.tools.WebViewHandler;

public final class StepWebViewModel_MembersInjector implements MembersInjector<StepWebViewModel> {
  private final Provider<WebViewHandler> webViewHandlerProvider;

  public StepWebViewModel_MembersInjector(Provider<WebViewHandler> webViewHandlerProvider) {  
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert webViewHandlerProvider != null;
    this.webViewHandlerProvider = webViewHandlerProvider;
  }

  @Override
  public void injectMembers(StepWebViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webViewHandler = webViewHandlerProvider.get();
  }

  public static MembersInjector<StepWebViewModel> create(
      Provider<WebViewHandler> webViewHandlerProvider) {  
      return new StepWebViewModel_MembersInjector(webViewHandlerProvider);
  }
}
