/*
 * Router for the year-close web step: URLs that the web view handler does not allow are opened
 * internally, no URL is claimed, and no URL maps to an activity.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import com.squareup.okhttp.HttpUrl;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;

public class YearCloseFragment$YearCloseRouter implements StepWebViewFragment.Router {
    public YearCloseFragment$YearCloseRouter(final YearCloseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOpenInternally(HttpUrl url) {
        return !fragment.webViewHandler.isAllowedUrl(url);
    }

    @Override
    public boolean handleUrl(final String urlString)
    {
        // Returns false for every URL, so this router never claims a link.
        return false;
    }

    @Override
    public Class<? extends BaseActivity> getActivityClass(final HttpUrl url)
    {
        return null;
    }

    final YearCloseFragment fragment;
}
