package jp.co.eltafen.eltafen.view_models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment$Response;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.functions.Action1;

/** The submission step's choices, with a component that injects nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubmissionStepViewModelTest {

    private SubmissionStepViewModel viewModel;

    @Before public void setUp() {
        new FakeComponent().install();
        viewModel = new SubmissionStepViewModel(RuntimeEnvironment.getApplication());
    }

    @After public void removeComponent() {
        FakeComponent.uninstall();
    }

    private void respond(String planJson) {
        SubmissionStepSummary summary = GsonFactory.getGson().fromJson(
                "{\"submission_method\":\"bringing\",\"payment_method\":\"tax_office\"}", SubmissionStepSummary.class);
        CurrentPlan plan = GsonFactory.getGson().fromJson(planJson, CurrentPlan.class);
        viewModel.setResponse(new SubmissionStepFragment$Response(null, summary, plan));
    }

    @Test public void theFinalReturnNeedsAChargedPlan() {
        respond("{}");
        assertFalse(viewModel.isFinalReturnAvailable());
        respond("{\"charge\":{}}");
        assertTrue(viewModel.isFinalReturnAvailable());
    }

    @Test public void generationAsksForTheCopyOnlyWhenChecked() {
        viewModel.setIncludeCopy(true);
        assertTrue(viewModel.getRequestParams().get("copy").getAsBoolean());
        viewModel.setIncludeCopy(false);
        assertFalse(viewModel.getRequestParams().get("copy").getAsBoolean());
    }

    @Test public void choosingASubmissionMethodShowsItsSteps() {
        respond("{}");
        final List<Integer> steps = new ArrayList<>();
        viewModel.getProgressSubject().subscribe(new Action1<Integer>() {
            @Override public void call(Integer step) { steps.add(step); }
        });
        viewModel.refreshSubmission();
        viewModel.selectSubmissionMethod("e_tax");
        assertEquals(2, steps.size());
        assertEquals(0, (int) steps.get(0));
        assertEquals(2, (int) steps.get(1));
        assertEquals("e_tax", viewModel.getSummary().getSubmissionMethod());
    }

    @Test public void choosingAPaymentMethodSelectsItsRow() {
        respond("{}");
        viewModel.setPaymentMethod("convenience_store");
        assertEquals(3, viewModel.getBankName());
    }
}
