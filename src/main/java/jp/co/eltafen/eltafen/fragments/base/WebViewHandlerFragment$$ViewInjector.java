/*
 * Sets the fragment's webView field to the required view with the given id found in the source,
 * and sets it back to null on reset.
 */
package jp.co.eltafen.eltafen.fragments.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

public class WebViewHandlerFragment$$ViewInjector {
  public static void inject(Finder finder, WebViewHandlerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690057, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(WebViewHandlerFragment target) {
    target.webView = null;
  }
}
