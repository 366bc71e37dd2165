/*
 * Router for the wizards web step. URLs that the web view handler does not allow are opened
 * internally, only the wizards path is claimed, and only the deals path maps to an activity.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import com.squareup.okhttp.HttpUrl;

import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;

public class WizardsStepFragment$WizardsStepRouter implements StepWebViewFragment.Router {
    public WizardsStepFragment$WizardsStepRouter(final WizardsStepFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOpenInternally(HttpUrl url)
    {
        return !fragment.webViewHandler.isAllowedUrl(url);
    }

    @Override
    public boolean handleUrl(String urlString)
    {
        HttpUrl url = HttpUrl.parse(urlString);
        // Only the encoded path is compared, so a wizards URL with extra query parameters still
        // matches.
        return url.encodedPath().equals(fragment.stepWebViewModel.getWizardsPath());
    }

    @Override
    public Class<? extends BaseActivity> getActivityClass(HttpUrl url)
    {
        // The path must match exactly: /deals maps to CreateDealActivity, while /deals/1 returns
        // null.
        if (url.encodedPath().equals("/deals")) {
            return CreateDealActivity.class;
        }
        return null;
    }

    final WizardsStepFragment fragment;
}
