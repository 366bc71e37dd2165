package jp.co.eltafen.eltafen.fragments.tablet.final_return;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import dagger.internal.MembersInjectors;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.final_return.BasicStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.EltafenHurlStack;
import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment;
import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment;
import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment;
import jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment_MembersInjector;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator_MembersInjector;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.tools.WebViewHandler_MembersInjector;
import jp.co.eltafen.eltafen.tools.logger.ConsoleLogger;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel_MembersInjector;
import jp.co.eltafen.eltafen.views.final_return.preview.DocumentCheckView;
import jp.co.eltafen.eltafen.views.final_return.preview.DocumentCheckView_MembersInjector;
import jp.co.eltafen.eltafen.views.final_return.preview.PreviewPartialView;
import jp.co.eltafen.eltafen.views.final_return.preview.PreviewPartialView_MembersInjector;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebChromeClient;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebChromeClient_MembersInjector;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebViewClient;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebViewClient_MembersInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The steps on a tablet: each opens its tablet fragment, in the weighted frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "sw600dp")
public class StepTabletFragmentTest {

    private PreviewStepViewModel previewStepViewModel;

    @Before public void setUp() {
        final Application application = RuntimeEnvironment.getApplication();
        final CurrentUser user = new CurrentUser(application);
        user.setCompany(GsonFactory.getGson().fromJson("{}", Company.class));
        final ApiClient apiClient = new ApiClient(user, null);
        new FakeComponent()
                .on(WebViewHandler.class, WebViewHandler_MembersInjector.create(() -> apiClient)::injectMembers)
                .on(StepWebViewModel.class, StepWebViewModel_MembersInjector.create(WebViewHandler::new)::injectMembers)
                .on(WebViewHandlerFragment.class, WebViewHandlerFragment_MembersInjector.create(
                        MembersInjectors.<Fragment>noOp(), () -> new EltafenHurlStack(application), () -> null)::injectMembers)
                .on(StepWebViewFragment.class, StepWebViewFragment_MembersInjector.create(
                        MembersInjectors.<WebViewHandlerFragment>noOp(), StepWebViewModel::new, WebViewHandler::new)::injectMembers)
                .on(EltafenWebViewClient.class, EltafenWebViewClient_MembersInjector.create(
                        MembersInjectors.noOp(), WebViewHandler::new, ConsoleLogger::new)::injectMembers)
                .on(EltafenWebChromeClient.class, EltafenWebChromeClient_MembersInjector.create(
                        MembersInjectors.noOp(), WebViewHandler::new)::injectMembers)
                .on(PreviewStepViewModel.class, PreviewStepViewModel_MembersInjector.create(() -> apiClient, () -> user)::injectMembers)
                .on(FinalReturnGenerator.class, FinalReturnGenerator_MembersInjector.create(() -> apiClient, () -> user)::injectMembers)
                .on(PreviewStepFragment.class, PreviewStepFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(),
                        () -> previewStepViewModel, () -> null, () -> new FinalReturnGenerator(application), () -> null, () -> null)::injectMembers)
                .on(PreviewPartialView.class, PreviewPartialView_MembersInjector.create(
                        MembersInjectors.noOp(), () -> previewStepViewModel)::injectMembers)
                .on(DocumentCheckView.class, DocumentCheckView_MembersInjector.create(PreviewPartialView_MembersInjector.create(
                        MembersInjectors.noOp(), () -> previewStepViewModel), () -> new FinalReturnGenerator(application), () -> null)::injectMembers)
                .install();
        previewStepViewModel = new PreviewStepViewModel();
    }

    @After public void tearDown() {
        FakeComponent.uninstall();
    }

    @Test public void theBasicStepOpensInTheTabletFrameOnItsPage() {
        BasicStepActivity activity = Robolectric.buildActivity(BasicStepActivity.class).create().start().get();

        Fragment fragment = ActivityUtils.getContentFragment(activity);
        assertTrue(fragment instanceof BasicStepTabletFragment);

        LinearLayout frame = (LinearLayout) fragment.getView();
        assertEquals(3, frame.getChildCount());
        WebView webView = (WebView) ((ViewGroup) frame.getChildAt(1)).findViewById(R.id.content_web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://secure.ledger.example/api/p/auth_cookies/new?"));
        assertTrue(url, url.endsWith("redirect_to=%2Fannual_reports%2Ffinal_return%2Fmobile%2Fbasic"));
    }

    @Test public void thePreviewOpensInTheTabletFrameWithItsSections() {
        PreviewStepActivity activity = Robolectric.buildActivity(PreviewStepActivity.class).create().start().get();

        Fragment fragment = ActivityUtils.getContentFragment(activity);
        assertTrue(fragment instanceof PreviewStepTabletFragment);

        LinearLayout frame = (LinearLayout) fragment.getView();
        assertEquals(3, frame.getChildCount());
        assertEquals(4, ((LinearLayout) frame.getChildAt(1).findViewById(R.id.partial_list)).getChildCount());
    }
}
