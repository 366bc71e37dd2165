/*
 * Drives the final return preview screen. It stacks four summary views into partialListView, and
 * on every resume loads four pieces of data together, stores them as one Response in the preview
 * view model and refreshes the views. After each load it listens to the generator's state changes
 * and forwards each index to the document check view. Dependencies are injected in onCreate and
 * views are bound in onCreateView, both before onResume uses them. The submission button fetches
 * progress data and then opens the submission step activity.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.final_return.SubmissionStepActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.models.PreviewStepSummary;
import jp.co.eltafen.eltafen.models.TaxIncomeSummary;
import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;
import jp.co.eltafen.eltafen.views.final_return.preview.DocumentCheckView;
import jp.co.eltafen.eltafen.views.final_return.preview.TaxIncomeSummaryView;
import jp.co.eltafen.eltafen.views.final_return.preview.TaxRefundBankView;
import jp.co.eltafen.eltafen.views.final_return.preview.YearSummaryView;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.functions.Func4;
import rx.observers.EmptyObserver;

public class PreviewStepFragment extends Fragment {

    @InjectView(R.id.partial_list) LinearLayout partialListView;

    @Inject PreviewStepViewModel previewStepViewModel;
    @Inject CurrentPlanViewModel currentPlanViewModel;

    @Inject FinalReturnGenerator finalReturnGenerator;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject PasscodeLockManager passcodeLockManager;

    private TaxIncomeSummaryView taxIncomeSummaryView;
    private TaxRefundBankView taxRefundBankView;
    /**
     * Refreshed on its own after the other three in onResume, and also updated for every index the
     * generator emits.
     */
    DocumentCheckView documentCheckView;
    private YearSummaryView yearSummaryView;
    /**
     * Null until the first successful load. It is kept so that refreshSummaries can drop the
     * previous listener before adding a new one.
     */
    private Subscription stateChangesSubscription;

    public static PreviewStepFragment newInstance() {
        return new PreviewStepFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here, so all @Inject fields are set before onCreateView and onResume read
        // them.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_step_preview, container, false);
        // Must come before initViews, because initViews adds children to partialListView, which is
        // null until this call binds it.
        ButterKnife.inject(this, rootView);

        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The indicator stays up until the combined request finishes. finallyDo dismisses it on
        // both completion and error.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.common_loading));
        // zip emits a Response only once all four sources have each emitted. If any one fails, the
        // whole chain errors and no Response arrives. Because this sits in onResume, the fetch
        // repeats each time the fragment returns to the foreground.
        AndroidObservable.bindFragment(this,
                Observable.zip(
                        previewStepViewModel.fetchPreviewSummary(),
                        previewStepViewModel.fetchTaxIncomeSummary(),
                        currentPlanViewModel.getCurrentPlan(),
                        previewStepViewModel.fetchTaxRefundBank(),
                        new Func4<PreviewStepSummary, TaxIncomeSummary, CurrentPlan, TaxRefundBank, Response>() {
                            @Override
                            public Response call(PreviewStepSummary previewStepSummary, TaxIncomeSummary taxIncomeSummary, CurrentPlan currentPlan, TaxRefundBank taxRefundBank) {
                                return new Response(PreviewStepFragment.this, previewStepSummary, taxIncomeSummary, currentPlan, taxRefundBank);
                            }
                        })
                        .finallyDo(indicator.dismissAction())
                        .doOnError(errorDisplayer.createErrorAction(getActivity())))
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((Response) response);
                    }

                    public void handleResponse(Response response) {
                        // The response is stored before any view refreshes, so the refresh calls
                        // below run after the new data is in the view model.
                        previewStepViewModel.setResponse(response);
                        refreshSummaries();
                        // Runs after refreshSummaries, so the state-change subscription already
                        // exists when the document check view redraws.
                        documentCheckView.refreshView();
                    }
                });
        // Called on every resume, whether or not the fetch above later succeeds.
        passcodeLockManager.lockDelayed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears partialListView, so nothing uses the view after the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * A fresh set of views is built on each onCreateView. They are reset and then added in this
     * order, which fixes their order inside partialListView.
     */
    protected void initViews() {
        taxIncomeSummaryView = new TaxIncomeSummaryView(getActivity());
        taxRefundBankView = new TaxRefundBankView(getActivity());
        documentCheckView = new DocumentCheckView(getActivity());
        yearSummaryView = new YearSummaryView(getActivity());

        taxIncomeSummaryView.resetView();
        taxRefundBankView.resetView();
        documentCheckView.resetView();
        yearSummaryView.resetView();

        partialListView.addView(taxIncomeSummaryView);
        partialListView.addView(taxRefundBankView);
        partialListView.addView(documentCheckView);
        partialListView.addView(yearSummaryView);
    }

    // Holds the results of the four requests that fill the preview screen.
    public static class Response {
        final PreviewStepFragment fragment;
        private PreviewStepSummary summary;
        private TaxIncomeSummary incomeSummary;
        private CurrentPlan plan;
        private TaxRefundBank refundBank;

        public Response(PreviewStepFragment fragment, PreviewStepSummary summary, TaxIncomeSummary incomeSummary, CurrentPlan plan, TaxRefundBank refundBank) {
            this.fragment = fragment;
            this.summary = summary;
            this.incomeSummary = incomeSummary;
            this.plan = plan;
            this.refundBank = refundBank;
        }

        public PreviewStepSummary getSummary() {
            return summary;
        }

        public TaxIncomeSummary getIncomeSummary() {
            return incomeSummary;
        }

        public CurrentPlan getPlan() {
            return plan;
        }

        public TaxRefundBank getRefundBank() {
            return refundBank;
        }
    }

    /**
     * Refreshes three of the summary views, then subscribes to the generator's state changes. Each
     * call replaces the previous subscription. Every emitted value is cast to Integer and passed to
     * documentCheckView.updateStatus.
     */
    final void refreshSummaries() {
        taxIncomeSummaryView.refreshView();
        taxRefundBankView.refreshView();
        yearSummaryView.refreshView();
        // Null on the first call. On later calls, unsubscribing first keeps only one listener
        // feeding documentCheckView.
        if (stateChangesSubscription != null) {
            stateChangesSubscription.unsubscribe();
        }
        stateChangesSubscription = AndroidObservable.bindFragment(this, finalReturnGenerator.getStateChanges())
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object idx) {
                        handleDocumentIndex((Integer) idx);
                    }

                    public void handleDocumentIndex(Integer idx) {
                        documentCheckView.updateStatus(idx);
                    }
                });
    }

    /**
     * Fetches progress data behind a processing indicator. Each emitted item logs a tracking event
     * and starts SubmissionStepActivity. On error, the error action runs and no activity opens.
     */
    @OnClick(R.id.show_submission_step_button) public void showSubmissionStep() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.common_processing));
        AndroidObservable.bindFragment(this, previewStepViewModel.fetchProgresses()
                        .finallyDo(indicator.dismissAction())
                        .doOnError(errorDisplayer.createErrorAction(getActivity()))
        ).subscribe(new EmptyObserver() {
            @Override
            public void onNext(Object response) {
                openSubmissionStep((FinalReturnProgresses) response);
            }

            public void openSubmissionStep(FinalReturnProgresses response) {
                // The event is recorded before the activity starts, once per emitted item.
                ApsalarTracker.trackEvent("step_from_preview_to_submission");
                startActivity(
                        IntentBuilder.create(getActivity(), SubmissionStepActivity.class).build()
                );
            }
        });
    }
}
