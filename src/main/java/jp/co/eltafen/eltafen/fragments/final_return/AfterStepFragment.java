/*
 * Step page for the after stage of the final return flow. It loads the view model's after URL and
 * has no start URL or step activity. Its router handles a URL only when the URL's encoded path
 * equals the after path.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import com.squareup.okhttp.HttpUrl;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.final_return.StepActivity;

public class AfterStepFragment extends StepWebViewFragment {
	public static AfterStepFragment newInstance() {
		return new AfterStepFragment();
	}

	@Override protected String getUrl() {
		return stepWebViewModel.getAfterUrl();
	}

	@Override protected String getStartUrl() {
		return null;
	}

	@Override protected Class<? extends StepActivity> getStepActivityClass() {
		return null;
	}

	@Override protected Router getRouter() {
		return new AfterStepRouter(this);
	}

	public static class AfterStepRouter implements Router {
		final AfterStepFragment fragment;

		public AfterStepRouter(AfterStepFragment fragment) {
			this.fragment = fragment;
		}

		@Override public Class<? extends BaseActivity> getActivityClass(HttpUrl url) {
			return null;
		}

		@Override public boolean shouldOpenInternally(HttpUrl url) {
			// Returns true exactly when the fragment's webViewHandler does not allow the URL.
			return !fragment.webViewHandler.isAllowedUrl(url);
		}

		@Override public boolean handleUrl(String url) {
			return HttpUrl.parse(url).encodedPath().equals(fragment.stepWebViewModel.getAfterPath());
		}
	}
}
