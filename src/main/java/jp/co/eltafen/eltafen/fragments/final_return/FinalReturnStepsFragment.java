/*
 * Hub screen that lists the five final return steps as views in a LinearLayout and fills in each
 * step's progress. The order of setup matters. onCreate injects the view models. onCreateView
 * binds the layout and creates the step views. Each onResume then fetches progresses together with
 * the current user, so the step views must already exist. After a result arrives, the fragment
 * updates the toolbar title with the fiscal year and may offer a year-close dialog. The options
 * menu opens a help page or the support form.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.SupportFormActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel;
import jp.co.eltafen.eltafen.views.final_return.hub.AfterStepView;
import jp.co.eltafen.eltafen.views.final_return.hub.BasicStepView;
import jp.co.eltafen.eltafen.views.final_return.hub.PreviewStepView;
import jp.co.eltafen.eltafen.views.final_return.hub.SubmissionStepView;
import jp.co.eltafen.eltafen.views.final_return.hub.WizardsStepView;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Func2;
import rx.observers.EmptyObserver;

public class FinalReturnStepsFragment extends Fragment {
	public static FinalReturnStepsFragment newInstance() {
		return new FinalReturnStepsFragment();
	}

	@InjectView(R.id.station_list) LinearLayout stepListView;
	@Inject FinalReturnStepsViewModel viewModel;
	@Inject AuthViewModel authViewModel;
	@Inject ErrorDisplayer errorDisplayer;

	BasicStepView basicStepView;
	WizardsStepView wizardsStepView;
	PreviewStepView previewStepView;
	SubmissionStepView submissionStepView;
	AfterStepView afterStepView;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// viewModel, authViewModel and errorDisplayer must be set before onResume subscribes to
		// them.
		Injector.getComponent().inject(this);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View onCreateView = inflater.inflate(R.layout.fragment_final_return_step, container, false);

		ButterKnife.inject(this, onCreateView);
		setHasOptionsMenu(true);
		// Runs after ButterKnife.inject, because addStepViews adds children to the bound
		// stepListView.
		addStepViews();

		return onCreateView;
	}

	/**
	 * Returns true for the two handled items and defers any other id to the superclass.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.help_page:
				openHelpPage();
				break;
			case R.id.support_form:
				openSupportForm();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override public void onResume() {
		super.onResume();
		// A new indicator is created on every resume and dismissed by the finallyDo action below.
		final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_final_return_progress));

		// zip waits until both sources have emitted and pairs their items. If each emits once,
		// onNext receives one FinalReturnProgresses. bindFragment ties the callbacks to this
		// fragment.
		AndroidObservable.bindFragment(this, Observable
				.zip(viewModel.fetchProgresses(), authViewModel.fetchCurrentUser(), new Func2<FinalReturnProgresses, String, FinalReturnProgresses>() {
					// Only the progresses are passed on; the second result is ignored
					@Override public FinalReturnProgresses call(FinalReturnProgresses finalReturnProgresses, String anEmptyObject) {
						return finalReturnProgresses;
					}
				})
				.finallyDo(indicator.dismissAction())
				.doOnError(errorDisplayer.createErrorAction(getActivity()))
		).subscribe(new EmptyObserver() {
			@Override public void onNext(Object o) {
				// The cast is needed because EmptyObserver is used raw, so onNext receives an
				// Object.
				FinalReturnProgresses progresses = (FinalReturnProgresses) o;
				updateTitle();
				// Relies on addStepViews having created all five views in onCreateView.
				basicStepView.setProgress(progresses.getBasicStepProgress());
				wizardsStepView.setProgress(progresses.getWizardsStepProgress());
				previewStepView.setProgress(progresses.getPreviewStepProgress());
				submissionStepView.setProgress(progresses.getSubmissionStepProgress());
				afterStepView.setProgress(progresses.getAfterStepProgress());
				// Checked on every resume that delivers a result, so the dialog can appear again
				// each time while the fiscal year is behind.
				showConfirmDialog();
			}
		});
	}

	/**
	 * The order of addView calls is the on-screen order: basic, wizards, preview, submission,
	 * after.
	 */
	protected void addStepViews() {
		basicStepView = new BasicStepView(getActivity());
		wizardsStepView = new WizardsStepView(getActivity());
		previewStepView = new PreviewStepView(getActivity());
		submissionStepView = new SubmissionStepView(getActivity());
		afterStepView = new AfterStepView(getActivity());

		stepListView.addView(basicStepView);
		stepListView.addView(wizardsStepView);
		stepListView.addView(previewStepView);
		stepListView.addView(submissionStepView);
		stepListView.addView(afterStepView);
	}

	final void updateTitle() {
		// Assumes the host activity is a BaseActivity. If it has no support action bar, the title
		// is left unchanged.
		ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(getString(R.string.final_return_steps_toolbar_title, viewModel.getFiscalYear()));
		}
	}

	private void openHelpPage() {
		// Opens the fixed help page through an intent built from its URL, not an in-app screen.
		startActivity(
				IntentBuilder.fromUrl("https://support.example/hc/ja/categories/200214710").build()
		);
	}

	private void openSupportForm() {
		startActivity(
				IntentBuilder.create(getActivity(), SupportFormActivity.class).build()
		);
	}

	final void showConfirmDialog() {
		// Shows the dialog only when the view model reports the fiscal year as behind. Confirming
		// hands off to the view model to start the year-close activity.
		if (viewModel.isFiscalYearBehind()) {
			DialogUtils.createCountDialog(getActivity(), viewModel.getCurrentYear(), viewModel.getFiscalYear(), new DialogUtils$DialogCallbacks() {
				@Override public void onConfirmed() {
					viewModel.startYearCloseActivity(getActivity());
				}
			}
			).show();
		}
	}
}
