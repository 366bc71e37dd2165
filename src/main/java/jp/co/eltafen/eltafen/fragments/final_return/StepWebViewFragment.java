/*
 * Hosts one step of the final return flow inside a WebView. Subclasses supply the start URL, the
 * step activity class and a Router, which the installed StepWebViewClient uses to decide how URLs
 * are handled. The options menu reloads the page or goes back to getUrl(), and handleBack walks
 * the WebView history before finishing the activity.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.squareup.okhttp.HttpUrl;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.final_return.StepActivity;
import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel;
import jp.co.eltafen.eltafen.views.widgets.web_view.StepWebViewClient;

public abstract class StepWebViewFragment extends WebViewHandlerFragment {

    @Inject StepWebViewModel stepWebViewModel;
    @Inject WebViewHandler webViewHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens after super.onCreate, so the base class's own setup in onCreate cannot
        // yet see stepWebViewModel or webViewHandler.
        Injector.getComponent().inject(this);
    }

    @Override protected void onPreSetUp() {
        // Forces software rendering for this WebView.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The abstract getters are called here, so subclasses must be able to answer them by the
        // time setup runs.
        webView.setWebViewClient(
                new StepWebViewClient(getActivity(), getStartUrl(), getStepActivityClass(), getRouter())
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the two handled item ids report true directly. Any other id defers to the
        // superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.reload:
                webView.reload();
                break;
            case R.id.reset_browser:
                // Loads getUrl() rather than refreshing the current page, returning the browser to
                // that address.
                webView.loadUrl(getUrl());
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Goes back one page while history exists. Once there is none left, the hosting activity
     * closes.
     */
    public void handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    protected abstract String getStartUrl();
    protected abstract Class<? extends StepActivity> getStepActivityClass();
    protected abstract Router getRouter();

    /**
     * Supplied by each subclass and passed to StepWebViewClient, which decides through it whether
     * a URL opens inside the app, is handled directly, or maps to an activity class.
     */
    public interface Router {
        boolean shouldOpenInternally(HttpUrl url);
        boolean handleUrl(String url);
        Class<? extends BaseActivity> getActivityClass(HttpUrl url);
    }
}
