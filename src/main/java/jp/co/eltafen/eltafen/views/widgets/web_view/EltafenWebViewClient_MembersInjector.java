/*
 * Injects EltafenWebViewClient's members in Dagger's generated style. The WebViewClient parent
 * injector runs first, then webViewHandler and consoleLogger are each filled from their own
 * provider. create is the factory the component uses to build this injector.
 */
package jp.co.eltafen.eltafen.views.widgets.web_view;

import android.webkit.WebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.tools.logger.ConsoleLogger;

public final class EltafenWebViewClient_MembersInjector implements MembersInjector<EltafenWebViewClient> {
  private final MembersInjector<WebViewClient> parentInjector;
  private final Provider<WebViewHandler> handlerProvider;
  private final Provider<ConsoleLogger> loggerProvider;

  public EltafenWebViewClient_MembersInjector(MembersInjector<WebViewClient> parentInjector, Provider<WebViewHandler> handlerProvider, Provider<ConsoleLogger> loggerProvider) {  
    // These asserts take effect only when assertions are enabled at runtime.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(EltafenWebViewClient instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go in first so any superclass injection is done before this class's fields
    // are set.
    parentInjector.injectMembers(instance);
    // Each provider is queried once per injected client; sharing across clients depends on the
    // provider's scope.
    instance.webViewHandler = handlerProvider.get();
    // consoleLogger is set here and only handed to the handler later, when onPageStarted calls
    // setLogger.
    instance.consoleLogger = loggerProvider.get();
  }

  public static MembersInjector<EltafenWebViewClient> create(MembersInjector<WebViewClient> parentInjector, Provider<WebViewHandler> handlerProvider, Provider<ConsoleLogger> loggerProvider) {  
      return new EltafenWebViewClient_MembersInjector(parentInjector, handlerProvider, loggerProvider);
  }
}
