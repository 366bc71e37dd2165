/*
 * Fragment that inflates a content layout, binds a WebView in it, configures that WebView and
 * loads the URL returned by getUrl(). Subclasses supply the page by overriding getUrl(), which
 * returns null here, and can adjust the WebView in onPreSetUp() before the shared settings are
 * applied. Injection in onCreate must come before onCreateView, because setUpWebView reads the
 * user agent from the injected hurlStack. Subclasses with their own layout call onPostSetUp() to
 * run the same setup-then-load sequence.
 */
package jp.co.eltafen.eltafen.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.api.EltafenHurlStack;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebChromeClient;

public class WebViewHandlerFragment extends Fragment {

  @Inject EltafenHurlStack hurlStack;
  @Inject protected ErrorDisplayer errorDisplayer;
  @InjectView(R.id.content_web_view) protected WebView webView;

  private EltafenError error;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs before onCreateView, so hurlStack is already set when setUpWebView reads its user
    // agent.
    Injector.getComponent().inject( this );
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View onCreateView = inflater.inflate( R.layout.fragment_content, container, false );

    // Binding must come first, because setUpWebView and loadPage both dereference webView.
    ButterKnife.inject(this, onCreateView);
    setHasOptionsMenu( true );

    setUpWebView();
    // The page loads only after setUpWebView has finished, so the JavaScript, viewport and
    // user-agent settings apply to the first request.
    loadPage();

    return onCreateView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated( savedInstanceState );
    // Needs the attached activity to resolve the common error template, which is wrapped in a
    // VolleyError and then an EltafenError.
    error = new EltafenError( new VolleyError(getActivity().getString(R.string.template_errors_common)));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    // Sets the bound webView back to null before the view hierarchy goes away.
    ButterKnife.reset( this );

    super.onDestroyView();
  }

  private void loadPage() {
    String url = getUrl();
    webView.loadUrl( url );
  }

  protected String getUrl(){
    // Base default; each concrete page fragment overrides this to return the address it loads.
    return null;
  }

  /**
   * Hook that setUpWebView calls before it sets any client or setting, so the settings below
   * override changes to those same settings made here.
   */
  protected void onPreSetUp(){
  }

  /**
   * For subclasses that inflate their own layout: sets up the bound webView and loads the page,
   * as onCreateView does.
   */
  protected void onPostSetUp() {
    setUpWebView();
    loadPage();
  }

  protected void setUpWebView() {
    onPreSetUp();
    webView.setWebChromeClient( new EltafenWebChromeClient() );

    // Set scrollBar
    webView.setVerticalScrollBarEnabled( true );
    webView.setHorizontalScrollBarEnabled( false );

    // Set web webViewSettings
    WebSettings webViewSettings = webView.getSettings();
    webViewSettings.setJavaScriptEnabled( true );
    webViewSettings.setUseWideViewPort( true );
    webViewSettings.setLoadWithOverviewMode( true );

    webViewSettings.setDefaultTextEncodingName( "UTF-8" );
    // The WebView sends the same user agent as the injected HTTP stack.
    webViewSettings.setUserAgentString( hurlStack.getUserAgent() );
  }
}
