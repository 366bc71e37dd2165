package jp.co.eltafen.eltafen.fragments.final_return;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.squareup.okhttp.HttpUrl;


import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Where the web steps hand over to the next step, and which links leave the WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepWebViewRoutingTest {

    private static final String WEB = "https://secure.ledger.example";

    private BasicStepFragment basic;
    private WizardsStepFragment wizards;
    private AfterStepFragment after;

    @Before public void setUp() {
        new FakeComponent().install();
        basic = inject(new BasicStepFragment());
        wizards = inject(new WizardsStepFragment());
        after = inject(new AfterStepFragment());
    }

    @After public void removeComponent() {
        FakeComponent.uninstall();
    }

    private static <T extends StepWebViewFragment> T inject(T fragment) {
        fragment.stepWebViewModel = new StepWebViewModel();
        fragment.webViewHandler = new WebViewHandler();
        return fragment;
    }

    @Test public void eachStepHandsOverWhereTheNextStepStarts() {
        assertEquals("/annual_reports/final_return/mobile/wizards", basic.getStartUrl());
        assertEquals("/annual_reports/final_return/preview", wizards.getStartUrl());
    }

    @Test public void historyIsClearedOnTheStepsOwnPageOnly() {
        BasicStepFragment.BasicStepRouter router = new BasicStepFragment.BasicStepRouter(basic);
        assertTrue(router.handleUrl(WEB + "/annual_reports/final_return/mobile/basic"));
        assertFalse(router.handleUrl(WEB + "/annual_reports/final_return/mobile/wizards"));
        assertTrue(new AfterStepFragment.AfterStepRouter(after).handleUrl(WEB + "/annual_reports/final_return/mobile/after"));
    }

    @Test public void onlyLinksToOtherSitesLeaveTheWebView() {
        StepWebViewFragment.Router router = wizards.getRouter();
        assertFalse(router.shouldOpenInternally(HttpUrl.parse(WEB + "/deals/new")));
        assertTrue(router.shouldOpenInternally(HttpUrl.parse("https://www.example.com/help")));
        assertEquals(jp.co.eltafen.eltafen.activities.CreateDealActivity.class, router.getActivityClass(HttpUrl.parse(WEB + "/deals")));
    }
}
