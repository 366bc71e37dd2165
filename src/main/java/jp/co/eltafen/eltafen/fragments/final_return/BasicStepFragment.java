/*
 * Step page for the basic stage of the final return flow. It loads the view model's basic URL and
 * reports the wizards path as its start URL and WizardsStepActivity as its step activity. Its
 * router returns no activity class. It handles a URL when the URL's encoded path equals the basic
 * path.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import com.squareup.okhttp.HttpUrl;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.final_return.StepActivity;
import jp.co.eltafen.eltafen.activities.final_return.WizardsStepActivity;

public class BasicStepFragment extends StepWebViewFragment {
	public static BasicStepFragment newInstance() {
		return new BasicStepFragment();
	}

	@Override protected String getUrl() {
		return stepWebViewModel.getBasicUrl();
	}

	@Override protected String getStartUrl() {
		return stepWebViewModel.getWizardsPath();
	}

	@Override protected Class<? extends StepActivity> getStepActivityClass() {
		return WizardsStepActivity.class;
	}

	@Override protected Router getRouter() {
		return new BasicStepRouter(this);
	}

	public static class BasicStepRouter implements Router {
		final BasicStepFragment fragment;

		public BasicStepRouter(BasicStepFragment fragment) {
			this.fragment = fragment;
		}

		@Override public Class<? extends BaseActivity> getActivityClass(HttpUrl url) {
			return null;
		}

		@Override public boolean shouldOpenInternally(HttpUrl url) {
			// Returns true exactly when webViewHandler rejects the URL, the negation of
			// isAllowedUrl.
			return !fragment.webViewHandler.isAllowedUrl(url);
		}

		@Override public boolean handleUrl(String url) {
			return HttpUrl.parse(url).encodedPath().equals(fragment.stepWebViewModel.getBasicPath());
		}
	}
}
