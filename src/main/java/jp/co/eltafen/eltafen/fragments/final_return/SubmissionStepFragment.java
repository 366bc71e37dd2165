/*
 * Screen for the final-return submission steps. It adds nine step views to a list and reloads the
 * submission summary and current plan on each resume. A click on the finish button completes the
 * submission and opens the next screen. The step views follow a progress stream from the view
 * model, subscribed when the view is built and released when it is destroyed. The footer stays
 * hidden until a load succeeds, and injection in onCreate must come before onCreateView because
 * setUpViews reads the view model.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;
import jp.co.eltafen.eltafen.views.final_return.submission.AttachmentView;
import jp.co.eltafen.eltafen.views.final_return.submission.BrowseETaxView;
import jp.co.eltafen.eltafen.views.final_return.submission.MailMapView;
import jp.co.eltafen.eltafen.views.final_return.submission.PaymentMethodView;
import jp.co.eltafen.eltafen.views.final_return.submission.PrepareDocumentView;
import jp.co.eltafen.eltafen.views.final_return.submission.SealView;
import jp.co.eltafen.eltafen.views.final_return.submission.SubmissionMethodView;
import jp.co.eltafen.eltafen.views.final_return.submission.SubmitToTaxOfficeView;
import jp.co.eltafen.eltafen.views.final_return.submission.SubmitViaMailView;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;

public class SubmissionStepFragment extends Fragment {
    public SubmissionStepFragment() {
    }

    public static SubmissionStepFragment newInstance() {
        return new SubmissionStepFragment();
    }

    SubmissionStepViewModel submissionStepViewModel;
    CurrentPlanViewModel currentPlanViewModel;
    ErrorDisplayer errorDisplayer;
    PasscodeLockManager passcodeLockManager;

    LinearLayout stepList;
    List<View> footerViews;

    private SubmissionMethodView submissionMethodView;
    private PaymentMethodView paymentMethodView;
    private PrepareDocumentView prepareDocumentView;
    private SealView sealView;
    private AttachmentView attachmentView;
    private SubmitToTaxOfficeView submitToTaxOfficeView;
    private SubmitViaMailView submitViaMailView;
    private MailMapView mailMapView;
    private BrowseETaxView browseETaxView;
    private Subscription progressSubscription;


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Sets the view models, error displayer and passcode manager, which every later callback
        // reads, so this must stay before any view setup.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_final_return_submit, container, false);
        // Sets stepList, footerViews and the finish click; setUpViews reads stepList and
        // footerViews, so binding must come first.
        ButterKnife.inject(this, view);

        setUpViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The indicator is created before the request so its dismiss action can be attached;
        // finallyDo dismisses it after success or error.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.submit_final_return));
        // Zip emits one Response only after both the summary and the plan have emitted, and
        // bindFragment ties the stream to this fragment. doOnError passes errors to the error
        // displayer.
        AndroidObservable.bindFragment(this,
                Observable.zip(
                        submissionStepViewModel.fetchSubmission(),
                        currentPlanViewModel.getCurrentPlan(),
                        new SubmissionStepFragment$2(this))
                        .finallyDo(loadingIndicator.dismissAction())
                        .doOnError(errorDisplayer.createErrorAction(getActivity())
                        )
                )
                .subscribe(new SubmissionStepFragment$1(this));

        passcodeLockManager.lockDelayed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that is destroyed before setUpViews subscribed; resetting
        // the field stops a second unsubscribe in a later view cycle.
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
        // This clears stepList and footerViews only after the progress subscription is gone, so no
        // later progress value reaches the old views.
        ButterKnife.reset(this);
    }

    /**
     * The order matters: the views must exist before they are hidden and added, and progress is
     * subscribed only after all nine views are in stepList.
     */
    protected void setUpViews() {
        createViews();
        hideViews();
        addViews();

        progressSubscription = submissionStepViewModel.getProgressSubject().subscribe(new SubmissionStepFragment$3(this));

        // The footer starts hidden; only refreshSteps, after a successful load, shows it again.
        hideFooter();
    }

    private void createViews() {
        submissionMethodView = new SubmissionMethodView(getActivity());
        paymentMethodView = new PaymentMethodView(getActivity());
        prepareDocumentView = new PrepareDocumentView(getActivity());
        sealView = new SealView(getActivity());
        attachmentView = new AttachmentView(getActivity());
        submitToTaxOfficeView = new SubmitToTaxOfficeView(getActivity());
        submitViaMailView = new SubmitViaMailView(getActivity());
        mailMapView = new MailMapView(getActivity());
        browseETaxView = new BrowseETaxView(getActivity());

    }

    private void hideViews() {
        submissionMethodView.setVisibility(View.GONE);
        paymentMethodView.setVisibility(View.GONE);
        prepareDocumentView.setVisibility(View.GONE);
        sealView.setVisibility(View.GONE);
        attachmentView.setVisibility(View.GONE);
        submitToTaxOfficeView.setVisibility(View.GONE);
        submitViaMailView.setVisibility(View.GONE);
        mailMapView.setVisibility(View.GONE);
        browseETaxView.setVisibility(View.GONE);
    }

    /**
     * The add order sets the order of the steps inside stepList.
     */
    private void addViews() {
        stepList.addView(submissionMethodView);
        stepList.addView(paymentMethodView);
        stepList.addView(prepareDocumentView);
        stepList.addView(sealView);
        stepList.addView(attachmentView);
        stepList.addView(submitToTaxOfficeView);
        stepList.addView(submitViaMailView);
        stepList.addView(mailMapView);
        stepList.addView(browseETaxView);
    }

    /**
     * Called by the progress observer for each emitted value; a new step view must also be added
     * here and in createViews, hideViews and addViews.
     */
    final void updateStepStates(Integer progress) {
        submissionMethodView.onStepChanged(progress);
        paymentMethodView.onStepChanged(progress);
        prepareDocumentView.onStepChanged(progress);
        sealView.onStepChanged(progress);
        attachmentView.onStepChanged(progress);
        submitToTaxOfficeView.onStepChanged(progress);
        submitViaMailView.onStepChanged(progress);
        mailMapView.onStepChanged(progress);
        browseETaxView.onStepChanged(progress);
    }

    /**
     * Observable.from emits each footer view to the observer, which sets visibility 8 on it.
     */
    private void hideFooter() {
        Observable.from(footerViews)
                .subscribe(new SubmissionStepFragment$4(this));
    }

    private void showFooter() {
        Observable.from(footerViews)
                .subscribe(new SubmissionStepFragment$5(this));
    }

    /**
     * Called after the initial load has stored its Response; it asks the view model to refresh and
     * then shows the footer.
     */
    final void refreshSteps() {
        submissionStepViewModel.refreshSubmission();
        showFooter();
    }

    /**
     * Runs when the bound finish button is clicked. Zip waits until both completing the submission
     * and fetching progress have emitted before the observer opens the next screen. If either
     * fails, the error goes to the error displayer and the observer's onNext never runs.
     */
    public void finishSubmission() {
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.submit_final_return_now));
        AndroidObservable.bindFragment(this,
                Observable.zip(
                        submissionStepViewModel.completeSubmission(),
                        submissionStepViewModel.fetchProgress(),
                        new SubmissionStepFragment$7(this))
                        .finallyDo(loadingIndicator.dismissAction())
                        .doOnError(errorDisplayer.createErrorAction(getActivity())
                        )
                )
                .subscribe(new SubmissionStepFragment$6(this));
    }

}
