/*
 * Injects EltafenWebChromeClient's members in Dagger's generated style: the WebChromeClient parent
 * injector runs first, then webViewHandler is taken from its provider. create is the factory the
 * component uses to obtain it.
 */
package jp.co.eltafen.eltafen.views.widgets.web_view;

import android.webkit.WebChromeClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.tools.WebViewHandler;

public final class EltafenWebChromeClient_MembersInjector implements MembersInjector<EltafenWebChromeClient> {
  private final MembersInjector<WebChromeClient> parentInjector;
  private final Provider<WebViewHandler> handlerProvider;

  public EltafenWebChromeClient_MembersInjector(MembersInjector<WebChromeClient> parentInjector, Provider<WebViewHandler> handlerProvider) {  
    // Java assertions run only when enabled at runtime; otherwise the providers are stored without
    // a null check.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public void injectMembers(EltafenWebChromeClient instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field, matching the order of the
    // class hierarchy.
    parentInjector.injectMembers(instance);
    // Each injection calls get once, so whether clients share a handler depends on how the
    // provider is scoped.
    instance.webViewHandler = handlerProvider.get();
  }

  public static MembersInjector<EltafenWebChromeClient> create(MembersInjector<WebChromeClient> parentInjector, Provider<WebViewHandler> handlerProvider) {  
      return new EltafenWebChromeClient_MembersInjector(parentInjector, handlerProvider);
  }
}
