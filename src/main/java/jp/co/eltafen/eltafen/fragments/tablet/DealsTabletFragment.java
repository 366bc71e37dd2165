/*
 * Tablet deals screen: a month spinner picks which month's deals load into a list, and the
 * tablet_deal_detail_layout pane holds a child DealTabletFragment for the chosen deal. onCreate
 * injects viewModel and errorDisplayer, onCreateView binds views and builds the month list, and
 * onResume either opens the deal passed in the arguments or loads the selected month.
 * suppressDetailRemoval links onResume to showDeals, so a detail opened from the arguments
 * survives the next list refresh. The child detail calls back through delete and update to keep
 * the list in step.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.internal.events.ItemSelected;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.view_models.DealsViewModel;
import jp.co.eltafen.eltafen.views.DealsSnackBar;
import jp.co.eltafen.eltafen.views.adapters.DealAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.DealTabletAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

import rx.functions.Action1;
import rx.observers.EmptyObserver;

/**
 * Implements the detail fragment's delete and update callbacks, so edits made in the detail pane
 * are mirrored in the list.
 */
public class DealsTabletFragment extends Fragment implements  DealTabletFragment.DealDeleteable, DealTabletFragment.DealUpdateable {
	// DealsTabletFragment$$ViewInjector が設定する
	ListView dealsListView;
	Spinner dateSpinner;
	FloatingActionButton addButton;
	DealsSnackBar snackbar;

	// DealsTabletFragment_MembersInjector が設定する
	DealsViewModel viewModel;
	ErrorDisplayer errorDisplayer;

	/**
	 * Position of the current month within dates. It is only used to set the spinner's first
	 * selection.
	 */
	private int dateIndex;
	/**
	 * Months offered by the spinner, from DateUtils.getMonthRange. It is filled in initDates
	 * before setupDateSpinner reads it.
	 */
	private List<DateTime> dates;
	/**
	 * The month whose deals loadDeals fetches. It is set first by initDates to dates at dateIndex,
	 * then by each spinner selection.
	 */
	private DateTime selectedDate = null;

	/**
	 * Set when onResume opens the argument deal. The next showDeals keeps the detail pane and then
	 * clears this flag.
	 */
	private boolean suppressDetailRemoval = false;

	public static DealsTabletFragment newInstance(Bundle arguments) {
		DealsTabletFragment fragment = new DealsTabletFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	public DealsTabletFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills viewModel and errorDisplayer, which loadDeals needs before onResume runs.
		Injector.getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_deals_tablet, container, false);
		ButterKnife.inject(this, view);
		setHasOptionsMenu(true);

		// Must come before setupDateSpinner, which reads dates and dateIndex.
		initDates();
		setupDateSpinner(dateSpinner);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// When the arguments carry a deal under "deal", its detail opens instead of the month list
		// loading.
		Deal deal = (Deal)BundleUtils.getSerializableOrNull(getArguments(), "deal");
		if(deal != null){
			// Marks the next list refresh so it keeps the detail that is just being opened.
			suppressDetailRemoval = true;
			getChildFragmentManager().beginTransaction().replace(R.id.tablet_deal_detail_layout, DealTabletFragment.newInstance(deal)).commit();
		} else {
			loadDeals();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields so none outlive the destroyed view.
		ButterKnife.reset(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Results that are not RESULT_OK are dropped before any request code is checked.
		if (resultCode != Activity.RESULT_OK)
			return;

		switch (requestCode) {
			// Request code 100 inserts the returned "deal" extra at the top of the list. Request
			// code 200 goes to handleDealResult.
			case 100:
				insertDeal((Deal)result.getSerializableExtra("deal"));
				break;
			case 200:
				handleDealResult(requestCode, resultCode, result);
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.deals_list_tablet, menu);
		// mutate gives this drawable its own state, so tinting it does not tint other uses of the
		// same icon resource.
		Drawable prevDrawable = getResources().getDrawable(R.drawable.ic_chevron_left_white_24dp);
		if (prevDrawable != null) {
			prevDrawable.mutate().setColorFilter(getResources().getColor(R.color.menu_item_tint), PorterDuff.Mode.SRC_IN);
		}
		MenuItem prevMonth = menu.findItem(R.id.action_back);
		if (prevMonth != null) {
			prevMonth.setIcon(prevDrawable);
			// Both month arrows are tinted but disabled, so months change only through the
			// spinner.
			prevMonth.setEnabled(false);
		}
		Drawable forwardDrawable = getResources().getDrawable(R.drawable.ic_chevron_right_white_24dp);
		if (forwardDrawable != null) {
			forwardDrawable.mutate().setColorFilter(getResources().getColor(R.color.menu_item_tint), PorterDuff.Mode.SRC_IN);
		}
		MenuItem nextMonth = menu.findItem(R.id.action_forward);
		if (nextMonth != null) {
			nextMonth.setIcon(forwardDrawable);
			nextMonth.setEnabled(false);
		}
	}

	public void setSelectedDate(DateTime selectedDate) {
		this.selectedDate = selectedDate;
	}

	public void setupDateSpinner(Spinner spinner) {
		// Wraps each month in a DateSpinnerItem, whose toString is the label the ArrayAdapter
		// shows.
		List<DateSpinnerItem> spinnerItems = new ArrayList<>(dates.size());
		for (DateTime dateTime : dates) {
			spinnerItems.add(new DateSpinnerItem(dateTime));
		}
		spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_deals_date, spinnerItems));
		// Selects the current month before the selection stream is subscribed.
		spinner.setSelection(dateIndex);

		// Each spinner selection sets selectedDate to that item's month and reloads the list.
		EltafenObservable.itemSelections(spinner)
			.subscribe(new EmptyObserver<ItemSelected>() {
				@Override
				public void onNext(ItemSelected itemSelected) {
					setSelectedDate(((DateSpinnerItem)itemSelected.getItem()).dateTime);
					loadDeals();
				}
			});
	}


	private void initDates() {
		DateTime now = new DateTime();
		// The selected month starts as the entry at getMonthIndex(now).
		dates = DateUtils.getMonthRange(now);
		dateIndex = DateUtils.getMonthIndex(now);
		selectedDate = dates.get(dateIndex);
	}

	void loadDeals() {
		// A progress indicator is shown while loading. finallyDo dismisses it whether the load
		// completes or fails.
		LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.text_synchronizing));

		// Loads deals for the month of selectedDate. On error, errorDisplayer's handler runs and
		// showDeals is not reached.
		viewModel
			.loadDealsWithFilter(viewModel.buildFilterForMonth(selectedDate))
			.finallyDo(loadingIndicator.dismissAction())
			.doOnError(errorDisplayer.errorHandler(getActivity()))
			.subscribe(new EmptyObserver<List<Deal>>() {
				@Override
				public void onNext(List<Deal> deals) {
					showDeals(deals);
				}
			});
	}

	public void showDeals(List<Deal> deals) {
		// The first load creates a DealTabletAdapter. Later loads clear and refill that same
		// adapter.
		DealAdapter adapter = (DealAdapter)dealsListView.getAdapter();
		if (adapter == null) {
			dealsListView.setAdapter(new DealTabletAdapter(getActivity(), deals));
		} else {
			adapter.clear();
			adapter.addAll(deals);
		}

		// Drops the checked row, since its position may now hold a different deal.
		dealsListView.clearChoices();

		// 月移動により消す。
		// 引数で渡された取引を表示した直後は消さない。
		if(!suppressDetailRemoval) {
			DealTabletFragment fragment = (DealTabletFragment)getChildFragmentManager().findFragmentById(R.id.tablet_deal_detail_layout);
			if (fragment != null) {
				getChildFragmentManager().beginTransaction().remove(fragment).commit();
			}

		}else{
			// Only the one refresh after onResume keeps the detail. Later refreshes remove it
			// again.
			suppressDetailRemoval = false;
		}
	}

	private void insertDeal(final Deal deal) {
		DealAdapter adapter = (DealAdapter)dealsListView.getAdapter();
		// The new deal goes to position 0 and becomes the checked row; for example, a list of 3
		// deals becomes 4 with the new one on top.
		adapter.insert(deal, 0);

		dealsListView.setItemChecked(0, true);
		dealsListView.setActivated(true);
		adapter.notifyDataSetChanged();

		// commitAllowingStateLoss lets this run from onActivityResult even after state was saved.
		// In that case the detail may be missing when the fragment is restored.
		getChildFragmentManager().beginTransaction().replace(R.id.tablet_deal_detail_layout, DealTabletFragment.newInstance(deal)).commitAllowingStateLoss();

	}

	private void handleDealResult(int requestCode, int resultCode, Intent data) {
		// When the result carries a deal, the snackbar offers it and animates addButton with it.
		// Confirming calls showDeal through dealSelectedAction.
		Deal deal = (Deal)data.getSerializableExtra("deal");
		if (deal != null) {
			snackbar.setDeal(deal)
				.bindConfirmAction(dealSelectedAction())
				.show(new ViewPropertyAnimator[]{addButton.animate()});
		}

		// Every child fragment, such as the open detail, then receives the same result.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Confirm action bound to the snackbar. It shows the chosen deal in the detail pane.
	 */
	private Action1<Deal> dealSelectedAction() {
		return new Action1<Deal>() {
			@Override public void call(Deal deal) {
				showDeal(deal);
			}
		};
	}

	/**
	 * Replaces whatever detail is shown with a new DealTabletFragment for deal.
	 */
	void showDeal(Deal deal) {
		getChildFragmentManager().beginTransaction().replace(R.id.tablet_deal_detail_layout, DealTabletFragment.newInstance(deal)).commit();
	}

	public void openCreateDeal() {
		// Opens CreateDealActivity with no extras.
		Intent createDeal = IntentBuilder.create(getActivity(), CreateDealActivity.class).build();
		startActivity(createDeal);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reached through DealsTabletFragment$$ViewInjector$1 for list clicks. It shows the
		// clicked row's deal in the detail pane.
		showDeal((Deal)parent.getItemAtPosition(position));
	}



	/**
	 * Called from the detail fragment. It removes the detail pane, then removes the deal from the
	 * list and clears the checked row.
	 */
	@Override
	public void delete(Deal deal) {
		// 表示しているDistailFragmentを消す。
		getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.tablet_deal_detail_layout)).commit();
		DealAdapter adapter = (DealAdapter)dealsListView.getAdapter();
		adapter.remove(deal);
		dealsListView.clearChoices();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void update(Deal deal) {
		DealAdapter adapter = (DealAdapter)dealsListView.getAdapter();
		int index = adapter.getPosition(deal);
		if(index != -1) {
			adapter.remove(deal);
			adapter.insert(deal, index);
		}
		getChildFragmentManager().beginTransaction().replace(R.id.tablet_deal_detail_layout, DealTabletFragment.newInstance(deal)).commitAllowingStateLoss();


	}

	/**
	 * Spinner entry for one month. toString joins the year and month with the 年 and 月 markers,
	 * with no zero padding, so month 4 shows as 4.
	 */
	static class DateSpinnerItem {
		public final DateTime dateTime;
		public DateSpinnerItem(DateTime dateTime) {
			this.dateTime = dateTime;
		}

		@Override
		public String toString() {
			return String.format("%d年%d月", dateTime.get(DateTimeFieldType.year()), dateTime.get(DateTimeFieldType.monthOfYear()));
		}
	}
}
