/*
 * Logs each WebChromeClient callback through the injected WebViewHandler.logTiming and then hands
 * the event to the base class, returning the base result unchanged. The injected handler is the
 * only state, so the client's behaviour matches a plain WebChromeClient apart from the log trail.
 * The constructor runs injection, so the handler is set before the WebView can deliver any
 * callback.
 */
package jp.co.eltafen.eltafen.views.widgets.web_view;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.WebViewHandler;

public class EltafenWebChromeClient extends WebChromeClient {

    @Inject
    WebViewHandler webViewHandler;

    public EltafenWebChromeClient() {
        // Fills webViewHandler; every callback below dereferences it, so a component that did not
        // inject this type would make the first callback throw NullPointerException.
        Injector.getComponent().inject(this);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress value is written as a decimal string, e.g. 40 becomes "newProgress: 40".
        webViewHandler.logTiming("onProgressChanged:: newProgress: " + Integer.toString(newProgress));
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // View and callback are logged through their toString output, so the log shows object
        // identities rather than contents.
        webViewHandler.logTiming("onShowCustomView:: view: " + view + ", callback: " + callback);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        webViewHandler.logTiming("onGeolocationPermissionsShowPrompt:: origin: " + origin + ", callback: " + callback);
        // Logging comes before the base call in every override here, so an entry is written even
        // if the base handling throws.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        webViewHandler.logTiming("onGeolocationPermissionsHidePrompt");
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        webViewHandler.logTiming("onPermissionRequest:: request: " + request);
        // The request is passed on untouched, leaving the grant or denial to the base
        // implementation.
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        webViewHandler.logTiming("onPermissionRequestCanceled:: request: " + request);
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onHideCustomView() {
        webViewHandler.logTiming("onHideCustomView");
        super.onHideCustomView();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        webViewHandler.logTiming("onCreateWindow:: isDialog: " + isDialog + ", isUserGesture: " + isUserGesture + ", resultMsg: " + resultMsg);
        // The base result is returned as is, so whether a new window is created stays with the
        // default behaviour.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        webViewHandler.logTiming("onRequestFocus");
        super.onRequestFocus(view);
    }

    @Override
    public void onCloseWindow(WebView window) {
        webViewHandler.logTiming("onCloseWindow:: window: " + window);
        super.onCloseWindow(window);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        webViewHandler.logTiming("onJsAlert:: url: " + url + ", message: " + message + ", result: " + result);
        // Returning the base result keeps the WebView's default alert handling; only the log entry
        // is added.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        webViewHandler.logTiming("onJsConfirm:: url: " + url + ", message: " + message + ", result: " + result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        webViewHandler.logTiming("onJsPrompt:: url: " + url + ", message: " + message + ", defaultValue: " + defaultValue + ", result: " + result);
        // defaultValue is logged along with the prompt text so the suggested answer shows up in
        // the trail.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        webViewHandler.logTiming("onJsBeforeUnload:: url: " + url + ", message: " + message + "result: " + result);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only the message text is logged; the source and line number of the console entry are
        // dropped.
        webViewHandler.logTiming("onConsoleMessage:: " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
