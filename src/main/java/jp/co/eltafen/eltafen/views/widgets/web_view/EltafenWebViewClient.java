/*
 * Base WebViewClient for app screens. It logs load events, shows a loading indicator while a page
 * loads, and decides whether navigation to the service host should close the hosting activity. For
 * a same-host URL, resolveRedirect counts the path segments accepted by createUrlFilter, which
 * subclasses override. A count of zero finishes the activity and claims the navigation, while any
 * other count keeps the base result. Injection in the constructor supplies the handler and logger
 * that every callback uses.
 */
package jp.co.eltafen.eltafen.views.widgets.web_view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.squareup.okhttp.HttpUrl;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.tools.logger.ConsoleLogger;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.functions.Func1;

public class EltafenWebViewClient extends WebViewClient {

    @Inject
    WebViewHandler webViewHandler;

    @Inject
    ConsoleLogger consoleLogger;

    /**
     * Kept protected so subclasses can start activities from it; finishActivity also closes it.
     */
    protected FragmentActivity activity;
    /**
     * Only the host of this URL is used, to decide which navigations get the redirect check.
     */
    private HttpUrl baseUrl = HttpUrl.parse("https://secure.service.example");
    private LoadingIndicator loadingIndicator;

    /**
     * Maps the number of accepted path segments to true only when it is zero, which is the case
     * that finishes the activity.
     */
    private final Func1<Integer, Boolean> pageFilter = new Func1<Integer, Boolean>() {
        @Override
        public Boolean call(Integer status) {
            return (status == 0);
        }
    };

    public EltafenWebViewClient(final FragmentActivity activity) {
        super();
        this.activity = activity;

        // Runs after activity is assigned, so both injected fields are set before any WebView
        // callback can arrive.
        Injector.getComponent().inject(this);
    }

    @Override
    @SuppressWarnings("Convert2Diamond")
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // Delegate to super's implementation for action on non-app domain requests.
        final boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, url);
        // HttpUrl.parse returns null for URLs it cannot read or that are not http or https, and
        // those fall through to the base result.
        final HttpUrl httpUrl = HttpUrl.parse(url);

        final boolean isSameHost = httpUrl != null && baseUrl.host().equals(httpUrl.host());

        // Example with WalletableWebViewClient: a same-host path /walletables/5 has one accepted
        // segment, so the count is 1, pageFilter gives false and the base result is returned; a
        // path /home has none, so the count is 0, the activity finishes and true is returned.
        // toBlocking().single() waits on the calling thread, and count always emits exactly one
        // value.
        return isSameHost
                ? Boolean.valueOf((resolveRedirect(httpUrl).map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isOk) {
                        return isOk.booleanValue()
                                ? finishActivity()
                                : Boolean.valueOf(shouldOverrideUrlLoading);
                    }
                }).toBlocking().single().booleanValue()))
                : shouldOverrideUrlLoading;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // The console logger is handed to the shared handler on every page start, before later
        // callbacks log through it.
        webViewHandler.setLogger(consoleLogger);

        // The indicator is created on the first page start and reused afterwards, so later loads
        // show the same instance again.
        if (loadingIndicator == null) {
            loadingIndicator = LoadingIndicator.createWithMessage(activity, activity.getString(R.string.loading_indicator_message_default));
        } else {
            loadingIndicator.show();
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);

        webViewHandler.logTiming("onPageFinished:: url: " + url);

        // The null check covers a finish callback that arrives before any start callback has
        // created the indicator.
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
        }
    }

    private Observable<Boolean> resolveRedirect(HttpUrl url) {
        // Turns the URL's path segments into a stream, keeps those the subclass filter accepts,
        // counts them and maps the count through pageFilter.
        return Observable.from(url.pathSegments()).filter(createUrlFilter()).count().map(pageFilter);
    }

    /**
     * Returns null here; subclasses supply the segment filter that resolveRedirect applies.
     */
    protected Func1<String, Boolean> createUrlFilter() {
        return null;
    }

    private Boolean finishActivity() {
        activity.finish();
        // Returns true so shouldOverrideUrlLoading reports the navigation as handled after the
        // activity is finished.
        return Boolean.valueOf(true);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        webViewHandler.logTiming("onLoadResource:: url: " + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error code is logged as a decimal string together with the description and the
        // failing URL.
        webViewHandler.logTiming("onReceivedError:: errorCode: " + Integer.toString(errorCode) + ", desc:" + description + ",failUrl: " + failingUrl);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        webViewHandler.logTiming("onScaleChanged:: old: " + Float.toString(oldScale) + ", new: " + Float.toString(newScale));
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        webViewHandler.logTiming("onReceivedLoginRequest:: realm: " + realm + ", account: " + account + ", args: " + args);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        webViewHandler.logTiming("onFormResubmission:: dontResend: " + dontResend + ", resend: " + resend);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base call comes before logging, so the SSL error gets the default handling and the
        // log records its toString.
        super.onReceivedSslError(view, handler, error);
        webViewHandler.logTiming("onReceivedSslError:: handler: " + handler + "error: " + error);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        webViewHandler.logTiming("onReceivedClientCertRequest:: request: " + request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        // The auth handler goes through toString, so neither credentials nor a proceed or cancel
        // decision appear in the log.
        webViewHandler.logTiming("onReceivedHttpAuthRequest:: handler: " + handler + ", host: " + host + ", realm: " + realm);
    }
}
