/*
 * Shows one month of deals, grouped into sections by issue date, with month navigation, paging on
 * scroll, a snackbar for a deal passed in the arguments, and an alert that opens the current plan.
 * onCreate fills the injected collaborators. onCreateView binds the views, subscribes to the view
 * model's date stream, stores any argument deal, builds an empty adapter and sets the base date to
 * the start of the current month. Each date the stream emits updates the header and arrows and
 * reloads the list, and onResume reloads as well. dealsViewModel holds the shared state: base
 * date, paging and selected deal.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.common.base.Function;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.activities.DealActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.DealsViewModel;
import jp.co.eltafen.eltafen.views.DealsSnackBar;
import jp.co.eltafen.eltafen.views.adapters.DealListAdapter;
import jp.co.eltafen.eltafen.views.widgets.AbsScrollListener;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.MonthPickerDialog;
import jp.co.eltafen.eltafen.views.widgets.MonthPickerDialog$OnClickListener;

import org.joda.time.DateTime;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.observers.EmptyObserver;

public class DealsFragment extends Fragment {

    /**
     * View fields are filled by ButterKnife.inject in onCreateView and set to null in
     * onDestroyView, so they are only usable while a view exists.
     */
    @InjectView(R.id.label_month)
    TextView monthLabel;

    @InjectView(R.id.left_arrow)
    ImageView leftArrow;

    @InjectView(R.id.right_arrow)
    ImageView rightArrow;

    @InjectView(R.id.deal_list)
    ListView dealsListView;

    @InjectView(R.id.action_create_deal)
    FloatingActionButton addButton;

    @InjectView(R.id.no_deals_balloon)
    ViewGroup noDealsBalloon;

    @InjectView(R.id.free_account_expired_alert)
    View freeAccountExpiredAlertView;

    @InjectView(R.id.deals_snackbar)
    DealsSnackBar snackbar;

    /**
     * Created anew in each setupListView. loadDeals clears it and refills it, and loadMoreDeals
     * only appends sections.
     */
    private DealListAdapter dealListAdapter;

    /**
     * These fields are filled in onCreate through Injector, before onCreateView first reads them.
     */
    @Inject
    DealsViewModel dealsViewModel;

    @Inject
    CurrentPlanViewModel currentPlanViewModel;

    @Inject
    CurrentUser currentUser;

    @Inject
    ErrorDisplayer errorDisplayer;

    @Inject
    FreeAccountExpiredAlert freeAccountExpiredAlert;

    /**
     * The arguments may carry a serialized Deal under "deal". loadDealFromArguments turns that
     * deal into the snackbar's selection.
     */
    public static DealsFragment newInstance(Bundle arguments) {
        DealsFragment fragment = new DealsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        // Binding has to happen before the setup calls below, because each of them touches the
        // bound views.
        ButterKnife.inject(this, view);

        // observeMonth runs on every view creation. The date subscriber reads the current view
        // fields, and setupListView creates the adapter that all later loads fill.
        observeMonth();
        loadDealFromArguments();
        setupListView();
        setupMonthLabel();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and nothing else. observeMonth resets the view model's
        // subscriptions the next time a view is created.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The alert is rendered again and the list reloaded on every resume, so deals created or
        // edited on other screens show up when the user comes back.
        freeAccountExpiredAlert.render(freeAccountExpiredAlertView);
        loadDeals();
    }

    private void setupMonthLabel() {
        // The label gets the year and the month number of the month's start. For example, any
        // moment in the third month of a year gives a label built from that year and 3.
        DateTime monthStart = DateUtils.getMonthStart(DateTime.now());
        dealsViewModel.setBaseDate(monthStart);
        monthLabel.setText(getString(R.string.month_label,
                monthStart.getYear(),
                monthStart.getMonthOfYear()));
    }

    private void observeMonth() {
        // resetSubscriptions runs before every new subscribeDate, because observeMonth is called
        // once per onCreateView.
        dealsViewModel.resetSubscriptions();
        dealsViewModel.subscribeDate(new EmptyObserver<DateTime>() {

            // Each emitted date redraws the header, sets the arrows' visibility and reloads the
            // list for that month.
            public void onNext(DateTime date) {
                updateMonthHeader(date);
            }

            public void updateMonthHeader(DateTime date) {
                monthLabel.setText(getString(R.string.month_label,
                        date.getYear(),
                        date.getMonthOfYear()));
                // isEqual compares instants. The right arrow is hidden only at exactly
                // DateUtils.getFarFutureDate, and the left arrow only at exactly
                // DateUtils.getEpoch, which marks the ends of the range you can navigate.
                rightArrow.setVisibility(date.isEqual(
                        DateUtils.getFarFutureDate())
                        ? View.GONE : View.VISIBLE);
                leftArrow.setVisibility(date.isEqual(
                        DateUtils.getEpoch())
                        ? View.GONE : View.VISIBLE);

                loadDeals();
            }
        });
    }

    protected void loadDealFromArguments() {
        // Missing arguments or a missing "deal" entry both leave the selection unchanged.
        if (getArguments() != null) {
            Deal selectedDeal = (Deal) getArguments().getSerializable("deal");
            if (selectedDeal != null) {
                dealsViewModel.setSelectedDeal(selectedDeal);
            }
        }
    }

    protected void setupListView() {
        // The adapter starts with empty lists of section dates and section deals. groupDeals fills
        // it later through addSection.
        dealListAdapter = new DealListAdapter(
                getActivity(),
                new ArrayList<DateTime>(),
                new ArrayList<List<Deal>>());

        dealsListView.setAdapter(dealListAdapter);
        // Reaching the bottom asks for the next page only while the view model reports more pages.
        // loadMoreDeals checks the same condition again.
        dealsListView.setOnScrollListener(new AbsScrollListener() {
            @Override
            public void onReachBottom() {
                if (dealsViewModel.hasMorePages()) {
                    loadMoreDeals();
                }
            }
        });
    }

    final void loadDeals() {
        // finallyDo dismisses the indicator whether the load succeeds or fails. doOnError shows
        // the failure through errorDisplayer before the error reaches the empty observer.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.item_loading));
        dealsViewModel.loadDeals()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<List<Deal>>() {
                    public void onNext(List<Deal> items) {
                        onDealsLoaded(items);
                    }

                    // The new list replaces the old one. The snackbar appears only if a deal is
                    // selected, and showDealsSnackBar clears that selection, so it shows once per
                    // selected deal.
                    public void onDealsLoaded(List<Deal> items) {
                        showDeals(items);

                        if (dealsViewModel.hasSelectedDeal()) {
                            showDealsSnackBar();
                        }
                    }
                });
    }

    /**
     * Appends the next page as more sections without clearing, so the earlier pages stay on
     * screen.
     */
    final void loadMoreDeals() {
        if (dealsViewModel.hasMorePages()) {
            LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.item_loading));
            dealsViewModel.loadNextPage()
                    .finallyDo(indicator.dismissAction())
                    .doOnError(errorDisplayer.createErrorAction(getActivity()))
                    .subscribe(new EmptyObserver<List<Deal>>() {
                        public void onNext(List<Deal> items) {
                            onDealsRefreshed(items);
                        }

                        public void onDealsRefreshed(List<Deal> dealList) {
                            // Unlike showDeals, this path neither clears the adapter nor changes
                            // the visibility of the empty balloon.
                            groupDeals(dealList);
                        }
                    });
        }
    }

    private void showDeals(List<Deal> items) {
        // A null list does nothing, so the previous sections and the balloon state stay as they
        // were. An empty list shows the balloon and clears the adapter.
        if (items != null) {
            if (items.size() == 0) {
                noDealsBalloon.setVisibility(View.VISIBLE);
            } else {
                noDealsBalloon.setVisibility(View.GONE);
            }

            // Clearing first drops the previous month's sections before the new ones are added.
            dealListAdapter.clear();
            groupDeals(items);
        }
    }

    /**
     * Guava's Multimaps.index keeps keys in the order they first appear and keeps the deals within
     * a key in input order. For example, deals issued on days A, A, B produce section A with two
     * deals and then section B with one.
     */
    final void groupDeals(List<Deal> items) {
        // One adapter section per issue date
        Multimap<DateTime, Deal> deals = Multimaps.index(items, new Function<Deal, DateTime>() {
            @Override
            public DateTime apply(Deal input) {
                return input.getIssueDate();
            }
        });

        for (DateTime date : deals.keySet()) {
            List<Deal> dealsOfDay = new ArrayList<>(deals.get(date));
            dealListAdapter.addSection(date, dealsOfDay);
        }

        // The adapter is notified once, after every section has been added.
        dealListAdapter.notifyDataSetChanged();
    }

    final void showDealsSnackBar() {
        // The snackbar animates the add button and the balloon. Its confirm action opens the
        // selected deal's detail screen, and the selection is cleared right after so the snackbar
        // does not show again.
        if (dealsViewModel.hasSelectedDeal()) {
            snackbar.setDeal(dealsViewModel.getSelectedDeal())
                    .bindConfirmAction(createDealClickHandler())
                    .show(addButton.animate(),
                            noDealsBalloon.animate());
            dealsViewModel.clearSelectedDeal();
        }
    }

    /**
     * Wraps openDealDetail in the Action1 type that the snackbar's confirm binding expects.
     */
    private Action1<Deal> createDealClickHandler() {
        return new Action1<Deal>() {
            public void call(Deal deal) {
                openDeal(deal);
            }

            public void openDeal(Deal deal) {
                openDealDetail(deal);
            }
        };
    }

    @OnItemClick(R.id.deal_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDealDetail(
                (Deal) parent.getItemAtPosition(position)
        );
    }

    /**
     * The detail screen receives the deal under "deal" and a "return_to_deals" flag set to true.
     */
    private void openDealDetail(Deal deal) {
        startActivity(
                IntentBuilder.create(getActivity(), DealActivity.class)
                        .putSerializable("deal", deal)
                        .putBoolean("return_to_deals", true)
                        .build()
        );
    }

    @OnClick(R.id.action_create_deal)
    public void onAddButtonClick() {
        startActivity(
                IntentBuilder.create(getActivity(), CreateDealActivity.class)
                        .build()
        );
    }

    @OnClick(R.id.free_account_expired_alert)
    public void dismissFreeAccountExpiredAlert() {
        ApsalarTracker.trackEvent("click_account_exired_alert_deals");
        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getResources().getString(R.string.item_loading));

        currentPlanViewModel.getCurrentPlan()
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        // Runs after success and after failure alike, so the indicator never stays
                        // on screen.
                        indicator.dismiss();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) {
                        errorDisplayer.handleError(getActivity(), new EltafenError((VolleyError) throwable));
                    }
                })
                .subscribe(new EmptyObserver<CurrentPlan>() {
                    @Override
                    public void onNext(CurrentPlan currentPlan) {
                        openCurrentPlan(currentPlan);
                    }

                    private void openCurrentPlan(CurrentPlan currentPlan) {
                        Intent intent = IntentBuilder.create(getActivity(), CurrentPlanActivity.class)
                                .putSerializable("current_plan", currentPlan)
                                .build();

                        startActivity(intent);
                    }
                });
    }

    @OnClick(R.id.label_month)
    public void showMonthPicker() {
        new MonthPickerDialog(getActivity(), dealsViewModel.getBaseDate(),
                new MonthPickerDialog$OnClickListener() {
                    @Override
                    public void onConfirm(int year, int month) {
                        DateTime selectedDate = new DateTime(year, month, 1, 0, 0);
                        dealsViewModel.updateBaseDate(selectedDate);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        ).show();
    }

    @OnClick({R.id.left_arrow, R.id.right_arrow})
    public void reloadDeals(View view) {
        DateTime baseDate = dealsViewModel.getBaseDate();

        switch (view.getId()) {
            case R.id.left_arrow:
                dealsViewModel.updateBaseDate(baseDate.minusMonths(1));
                break;

            case R.id.right_arrow:
                dealsViewModel.updateBaseDate(baseDate.plusMonths(1));
        }
    }
}
