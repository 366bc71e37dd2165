/*
 * Screen where the user picks the basic plan or the trial. onCreate injects currentUser,
 * planViewModel and errorDisplayer. onCreateView binds the views, and bindPlanState then fits the
 * descriptions to the company and the plan state. Choosing basic fetches the current plan behind a
 * loading indicator: PlanChoiceFragment$3 dismisses the indicator, $2 passes errors to
 * errorDisplayer, and $1 opens the subscription screen. Choosing trial pops the back stack,
 * finishes the activity and starts HomeActivity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.FinalReturnUtils;
import jp.co.eltafen.eltafen.utils.FragmentUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;

public class PlanChoiceFragment extends Fragment {

    CurrentUser currentUser;
    CurrentPlanViewModel planViewModel;
    ErrorDisplayer errorDisplayer;

    TextView basicPlanStatementDescriptionView;
    TextView specialDescriptionForFinalReturnView;
    LinearLayout outputReportDescriptionView;
    View refundGuaranteeDescriptionView;
    TextView basicPlanFreePeriodView;

    public static PlanChoiceFragment newInstance() {
        return new PlanChoiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before onCreateView, because bindPlanState reads currentUser and
        // planViewModel.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_choice, container, false);

        ButterKnife.inject(this, rootView);

        // This runs after ButterKnife.inject because it writes to the bound views.
        bindPlanState();

        return rootView;
    }

    public void chooseBasicPlan() {
        // PlanChoiceFragment$3 dismisses this indicator inside finallyDo, so it closes on success
        // and on error.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getResources().getString(R.string.info_loading));

        // the indicator's dismiss action and the error handler are hooked in before subscribing
        planViewModel.getCurrentPlan()
                .finallyDo(new PlanChoiceFragment$3(this, loadingIndicator))
                .doOnError(new PlanChoiceFragment$2(this))
                .subscribe(new PlanChoiceFragment$1(this));
    }

    public void chooseTrialPlan() {
        // The tracking event is recorded before any navigation starts.
        ApsalarTracker.trackEvent("choice_trial_plan");

        // The back stack is emptied down to its root, so the popped fragments are gone before the
        // activity finishes.
        FragmentUtils.popBackStackToRoot(this);
        getActivity().finish();

        Intent intent = IntentBuilder.create(getActivity(), HomeActivity.class).build();
        // CLEAR_TOP with NEW_TASK reuses an existing HomeActivity and removes the activities above
        // it, rather than stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void bindPlanState() {
        // Org-code-one companies get the wording that mentions the statement and have both the
        // final-return note and the report section hidden.
        if (currentUser.getCompany().isOrgCodeOne()) {
            basicPlanStatementDescriptionView.setText(R.string.plan_choice_basic_plan_description_with_statement);
            specialDescriptionForFinalReturnView.setVisibility(View.GONE);
            outputReportDescriptionView.setVisibility(View.GONE);
        } else {
            basicPlanStatementDescriptionView.setText(R.string.plan_choice_basic_plan_description);
            // For other companies, the final-return note is hidden once FinalReturnUtils says the
            // current time is no longer before the deadline. The report section stays visible.
            if (FinalReturnUtils.isBeforeDeadline(DateTime.now()) == false) {
                specialDescriptionForFinalReturnView.setVisibility(View.GONE);
            }
        }
        // The refund guarantee view is hidden whenever planViewModel reports no active
        // subscription.
        if (planViewModel.hasActiveSubscription() == false) {
            refundGuaranteeDescriptionView.setVisibility(View.GONE);
        }

        // The company's free trial period is passed as the format argument of the string. For
        // example, 3 fills the placeholder with 3.
        int freeTrialMonths = currentUser.getCompany().getFreeTrialPeriod();
        basicPlanFreePeriodView.setText(getString(R.string.plan_choice_basic_plan_free_period, freeTrialMonths));
    }

}
