/*
 * Web view client for wizard step pages, routing navigation in a fixed order. An unparseable URL
 * goes to the base handling. A URL whose encoded path equals returnUrl starts the next step
 * activity. Any other URL goes to the optional router, which may map it to an activity or to
 * internal opening, and otherwise falls back to the base client's same-host check. After a page
 * finishes loading, the router can also claim the URL, which clears the WebView history.
 */
package jp.co.eltafen.eltafen.views.widgets.web_view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.squareup.okhttp.HttpUrl;

import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.StepActivity;
import jp.co.eltafen.eltafen.activities.final_return.WizardsStepActivity;
import jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.functions.Func1;

public class StepWebViewClient extends EltafenWebViewClient {

    private String returnUrl;
    private Class<? extends StepActivity> activityClass;
    private StepWebViewFragment.Router router;

    public StepWebViewClient(FragmentActivity activity, String returnUrl,
                             Class<? extends StepActivity> activityClass, final StepWebViewFragment.Router router) {
        super(activity);
        this.returnUrl = returnUrl;
        this.activityClass = activityClass;
        this.router = router;
    }

    @Override
    protected Func1<String, Boolean> createUrlFilter() {
        return new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Accepts every segment, so in the base redirect check the count equals the number
                // of path segments.
                return true;
            }
        };
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        boolean handled = false;
        if (httpUrl == null) {
            handled = super.shouldOverrideUrlLoading(webView, url);
        } else if (httpUrl.encodedPath().equals(returnUrl)) {
            startNextStep();
            handled = true;
        } else {
            handled = handleNavigation(webView, url, httpUrl);
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // When the router claims the finished URL, history is cleared, so pressing back cannot
        // return to pages loaded before it.
        if (this.router != null && HttpUrl.parse(url) != null && this.router.handleUrl(url)) {
            webView.clearHistory();
        }
    }

    private boolean handleNavigation(WebView webView, String url, HttpUrl httpUrl) {
        if (this.router == null) {
            // super here is EltafenWebViewClient's, so same-host handling still applies.
            return super.shouldOverrideUrlLoading(webView, url);
        } else {
            // A mapped activity class takes priority over opening the URL internally.
            Class<? extends Activity> activityClass = this.router.getActivityClass(httpUrl);
            if (activityClass != null) {
                IntentBuilder intentBuilder = IntentBuilder.create(this.activity, activityClass);
                this.activity.startActivity(intentBuilder.build());
                return true;
            } else if (this.router.shouldOpenInternally(httpUrl)) {
                // The intent is built from the raw URL string, not from the parsed HttpUrl.
                this.activity.startActivity(IntentBuilder.fromUrl(url).build());
                return true;
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }
    }

    protected void startNextStep() {
        // With no next step class the navigation is still reported as handled, so the WebView
        // stays on the current page.
        if (activityClass != null) {
            trackStepTransition();
            activity.startActivity(IntentBuilder.create(activity, activityClass).build());
        }
    }

    private void trackStepTransition() {
        // Only these two target classes record a tracking event; other step classes start without
        // one.
        if (activityClass.equals(WizardsStepActivity.class)) {
            ApsalarTracker.trackEvent("step_from_basic_to_wizards");
        } else if (activityClass.equals(PreviewStepActivity.class)) {
            ApsalarTracker.trackEvent("step_from_wizards_to_preview");
        }

    }
}
