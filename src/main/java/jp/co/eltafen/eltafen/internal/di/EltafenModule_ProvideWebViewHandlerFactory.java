/*
 * Provides a WebViewHandler by calling EltafenModule.provideWebViewHandler whenever get() is
 * invoked, and it never returns null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.tools.WebViewHandler;

public final class EltafenModule_ProvideWebViewHandlerFactory
    implements Factory<WebViewHandler> {
  private final EltafenModule module;

  public EltafenModule_ProvideWebViewHandlerFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WebViewHandler get() {
    return provide();
  }

  public WebViewHandler provide() {
    // The module alone decides whether this is a fresh handler or a shared one; this class keeps
    // only the module reference.
    WebViewHandler returnValue = module.provideWebViewHandler();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * A static shortcut for the constructor.
   */
  public static Factory<WebViewHandler> create(EltafenModule module) {
    return new EltafenModule_ProvideWebViewHandlerFactory(module);
  }
}
