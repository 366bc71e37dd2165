/*
 * Dagger members injector for WebViewHandlerFragment. It is built from a Fragment injector and two
 * providers. Each injection runs the superclass injector first, then sets hurlStack and
 * errorDisplayer from a get() call on their providers.
 */
package jp.co.eltafen.eltafen.fragments.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.EltafenHurlStack;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class WebViewHandlerFragment_MembersInjector implements MembersInjector<WebViewHandlerFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<EltafenHurlStack> hurlStackProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  @Override
  public void injectMembers(WebViewHandlerFragment instance) {
    injectFields(instance);
  }

  public WebViewHandlerFragment_MembersInjector(MembersInjector<Fragment> superInjector,
      Provider<EltafenHurlStack> hurlStackProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null providers are
    // stored unchecked.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert hurlStackProvider != null;
    this.hurlStackProvider = hurlStackProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  public void injectFields(WebViewHandlerFragment instance) {
    // A null target fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    superInjector.injectMembers(instance);
    instance.hurlStack = hurlStackProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that passes its arguments straight to the constructor.
   */
  public static MembersInjector<WebViewHandlerFragment> create(
      MembersInjector<Fragment> superInjector,
      Provider<EltafenHurlStack> hurlStackProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    return new WebViewHandlerFragment_MembersInjector(
        superInjector, hurlStackProvider, errorDisplayerProvider);
  }
}
