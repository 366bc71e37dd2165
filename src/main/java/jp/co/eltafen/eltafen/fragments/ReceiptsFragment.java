/*
 * Shows one category's receipts in a staggered grid headed by an upload-limit banner, using data
 * from the injected file box and plan view models. onCreate injects dependencies and resolves the
 * category, onCreateView binds views and builds the adapter, then starts a full load and the
 * upload-limit query. A full load replaces the adapter contents and toggles the empty screen, and
 * scrolling to the bottom appends further pages. Each request shows either the swipe spinner or a
 * modal indicator, and finallyDo removes it. Taps and confirmations are handed to the view model
 * as intents rather than started here.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.OriginalReceiptConfirmActivity;
import jp.co.eltafen.eltafen.activities.ReceiptActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.MonthlyUploadLimit;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;
import jp.co.eltafen.eltafen.views.UploadLimitBanner;
import jp.co.eltafen.eltafen.views.adapters.ReceiptAdapter;
import jp.co.eltafen.eltafen.views.adapters.ReceiptAdapter$OnUnconfirmedActionListener;
import jp.co.eltafen.eltafen.views.widgets.AbsScrollListener;
import jp.co.eltafen.eltafen.views.widgets.EmptyScreen;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.observers.EmptyObserver;

public class ReceiptsFragment extends Fragment {
  /**
   * The arguments may carry "filebox_category"; without it onCreate falls back to "all".
   */
  public static ReceiptsFragment newInstance(Bundle args) {
    ReceiptsFragment fragment = new ReceiptsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * These three are set by the injector in onCreate, and every load path dereferences them without
   * null checks.
   */
  FileboxViewModel viewModel;
  CurrentPlanViewModel currentPlanViewModel;
  ErrorDisplayer errorDisplayer;

  /**
   * These are bound in onCreateView and nulled in onDestroyView, so they are only usable between
   * those two calls.
   */
  StaggeredGridView receiptsGrid;
  SwipeRefreshLayout swipeRefreshLayout;
  EmptyScreen emptyScreen;

  ReceiptAdapter adapter;
  /**
   * The category key is passed to the adapter filter and to every view-model call.
   */
  String category;
  UploadLimitBanner uploadLimitBanner;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before onCreateView, because setUpViews and the first load use
    // viewModel.
    Injector.getComponent().inject(this);

    // A missing key falls back to the default given to getString, and the else branch covers a
    // fragment created with no arguments at all.
    if (getArguments() != null) {
      this.category = getArguments().getString("filebox_category", "all");
    }else{
      this.category = "all";
    }
  }

  @Override public View onCreateView(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_receipts, container, false);
    // Binding must come before setUpViews, which dereferences the bound views.
    ButterKnife.inject(this, view);

    setHasOptionsMenu(true);

    setUpViews();

    // The adapter created in setUpViews must exist here, since loadReceipts writes into it.
    refreshReceipts();
    observeUploadLimit();

    return view;
  }

  @Override public void onDestroyView() {
    // Releases the bound views so the fragment does not hold them after its view is gone.
    ButterKnife.reset(this);
    super.onDestroyView();
  }



  private void setUpViews(){
    swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
    // A pull-to-refresh takes the spinner path (true) and also re-queries the upload limit.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadReceipts(true);
        observeUploadLimit();
      }
    });

    List<Receipt> receipts = new ArrayList<>();
    adapter = new ReceiptAdapter(getActivity(), receipts);
    adapter.setFilter(this.category);
    adapter.setOnUnconfirmedActionListener(new ReceiptAdapter$OnUnconfirmedActionListener() {
      // This hands the view model an intent for the confirm screen, with request code 401 and the
      // tapped receipt.
      @Override public void onConfirm(final int position) {
        Receipt receipt = adapter.getItem(position);
        Intent intent = IntentBuilder.create(getActivity(), OriginalReceiptConfirmActivity.class)
                          .putSerializable("receipt", receipt)
                          .putInt("request_code", 401)
                          .build();

        viewModel.emitIntent(intent);
      }

      @Override public void onDelete(final int position) {
        DialogUtils$DialogCallbacks callbacks = new DialogUtils$DialogCallbacks(){
          // The receipt is read when the user confirms, not when the dialog opens. finallyDo
          // dismisses the deleting indicator on either outcome, errors go to the error displayer,
          // and the list is fully reloaded only on completion.
          @Override public void onConfirmed() {
            LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.common_loading_message_deleting));

            Receipt receipt = adapter.getItem(position);
            viewModel.fetchReceiptDetail(receipt)
              .finallyDo(indicator.dismissAction())
              .doOnError(errorDisplayer.createErrorAction(getActivity()))
              .subscribe(new EmptyObserver<String>() {
                @Override public void onCompleted() {
                  refreshReceipts();
                }
              });
          }
        };
        DialogUtils.createOverwriteConfirmDialog(getActivity(), callbacks).show();
      }
    });

    // The banner is added as the grid's header before the adapter is set.
    uploadLimitBanner = new UploadLimitBanner(getActivity());
    receiptsGrid.addHeaderView(uploadLimitBanner);

    receiptsGrid.setAdapter(adapter);
    // Reaching the bottom only requests a page; loadNextPage decides whether one exists.
    receiptsGrid.setOnScrollListener(new AbsScrollListener() {
      @Override public void onReachBottom() {
        loadMoreReceipts();
      }
    });

    emptyScreen.setMessage(getString(R.string.txt_has_not_any_receipt));
    emptyScreen.setDescription(getString(R.string.txt_please_go_to_upload_from_web_site));
  }

  /**
   * Taps open the receipt screen (request code 501) only when the adapter's confirmed filter is
   * active; otherwise they do nothing.
   */
  public void onReceiptClick(AdapterView<?> receiptsGrid, int position) {
    if (adapter.isConfirmedFilter()) {
      Receipt receipt = (Receipt) receiptsGrid.getAdapter().getItem(position);
      Intent intent = IntentBuilder.create(getActivity(), ReceiptActivity.class)
                        .putSerializable("receipt", receipt)
                        .putInt("request_code", 501)
                        .build();

      viewModel.emitIntent(intent);
    }
  }

  final void refreshReceipts() {
    loadReceipts(false);
  }

  private void loadReceipts(final boolean isManualRefresh) {
    // Thumbnail width is the screen width minus one margin per gap, columnCount + 1 gaps in all,
    // shared between the columns. For example, 1080 px, 2 columns and an 8 px margin give (1080 -
    // 24) / 2 = 528.
    int imageMargin = (int) getResources().getDimension(R.dimen.fragment_fileboxes_grid_margin);
    int columnCount = getResources().getInteger(R.integer.fragment_fileboxes_columns);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int width = (metrics.widthPixels - (imageMargin * (columnCount + 1))) / columnCount;
    adapter.setThumbnailWidth(width);

    // indicator stays null on a manual refresh, but then the ternary below picks the stop-refresh
    // action, so dismissAction is never called on null.
    LoadingIndicator indicator = null;
    if (isManualRefresh) {
      startRefreshing();
    } else {
      indicator = LoadingIndicator.createTitleOnly(getActivity(), getString(R.string.common_loading_message_fetching_data));
    }

    // finallyDo clears the spinner or indicator on success or error, doOnError reports the
    // failure, and EmptyObserver absorbs the error so subscribe does not throw.
    viewModel.loadReceipts(category)
        .finallyDo(isManualRefresh ? createStopRefreshAction() : indicator.dismissAction())
        .doOnError(errorDisplayer.createErrorAction(getActivity()))
        .subscribe(new EmptyObserver<List<Receipt>>() {
          @Override public void onNext(List<Receipt> receipts) {
            showReceipts(receipts);
          }

          public void showReceipts(List<Receipt> receipts) {
            // The category is marked loaded first, then the toggle is emitted; it is true only
            // when "all" came back empty.
            viewModel.markCategoryLoaded(category);
            viewModel.emitToggle(isEmptyAllReceipts(receipts));

            // A full load replaces the adapter contents, so pages appended earlier are dropped.
            adapter.clear();
            adapter.addAll(receipts);
            adapter.notifyDataSetChanged();

            // The empty screen shows for an empty result in any category, not just "all".
            emptyScreen.setVisibility(receipts.isEmpty() ? View.VISIBLE : View.GONE);
          }
        });
  }

  private boolean isEmptyAllReceipts(List<Receipt> receipts) {
    // An empty result for "all" gives true, while an empty result for any other category gives
    // false.
    return receipts.size() == 0 && "all".equals(category);
  }

  /**
   * zip emits only once both the limit and the plan have arrived, and the result is bound to this
   * fragment. Each refresh or reload creates a new subscription, and callers ignore the returned
   * Subscription.
   */
  final Subscription observeUploadLimit() {
    return AndroidObservable.bindFragment(
        this,
        Observable.zip(
            viewModel.fetchMonthlyUploadLimit(),
            currentPlanViewModel.getCurrentPlan(),
            new Func2<MonthlyUploadLimit, CurrentPlan, Response>() {
              @Override public Response call(MonthlyUploadLimit limit, CurrentPlan plan) {
                return new Response(limit, plan);
              }
            })
    ).subscribe(new EmptyObserver<Response>() {
      @Override public void onNext(Response response) {
        updateUploadLimit(response);
      }

      public void updateUploadLimit(Response response) {
        MonthlyUploadLimit limit = response.getLimit();
        viewModel.setCurrentPlan(response.getPlan());

        // The banner shows only when there is a limit and at most one upload is left. For example,
        // hasLimit with count 1 shows "1 left", count 0 shows the limit-reached text, and count 5
        // or no limit hides it.
        boolean isLimited = limit.getHasLimit() && limit.getCount() <= 1;

        if (!isLimited) {//制限無し
          // The lead block lives inside the header banner, so it is looked up under the grid.
          ButterKnife.findById(receiptsGrid, R.id.upload_limit_lead_block).setVisibility(View.GONE);
        } else {
          String limitMessage = limit.isCountZero() ? getString(R.string.common_url_limit_up_on) : getString(R.string.common_uploads_left_count, limit.getCount());
          uploadLimitBanner.setLimitMessage(limitMessage);
          ButterKnife.findById(receiptsGrid, R.id.upload_limit_lead_block).setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Response pairs the two zipped values for the observer. It is an inner class, so each instance
   * also references the fragment.
   */
  public class Response {
    private final MonthlyUploadLimit limit;
    private final CurrentPlan plan;

    public Response(MonthlyUploadLimit limit, CurrentPlan plan) {
      this.limit = limit;
      this.plan  = plan;
    }

    public MonthlyUploadLimit getLimit() {
      return limit;
    }

    public CurrentPlan getPlan() {
      return plan;
    }
  }

  final void loadMoreReceipts() {
    loadNextPage(false);
  }

  /**
   * The method does nothing when the view model reports no further pages. Results are appended
   * with no clear, and the only caller passes false, so paging always uses the modal indicator.
   */
  private void loadNextPage(final boolean isManualRefresh) {
    if (viewModel.hasMorePages(category)) {

      LoadingIndicator indicator = null;
      if (isManualRefresh) {
        startRefreshing();
      } else {
        indicator = LoadingIndicator.createTitleOnly(getActivity(), getString(R.string.common_loading_message_fetching_data));
      }

      viewModel.loadNextPage(category)
          .finallyDo(isManualRefresh ? createStopRefreshAction() : indicator.dismissAction())
          .doOnError(errorDisplayer.createErrorAction(getActivity()))
          .subscribe(new EmptyObserver<List<Receipt>>() {
            @Override public void onNext(List<Receipt> receipts) {
              appendReceipts(receipts);
            }

            @SuppressWarnings("unchecked") public void appendReceipts(List<Receipt> receipts) {
              adapter.addAll(receipts);
            }
          });
    }
  }

  private Action0 createStopRefreshAction() {
    return new Action0() {
      @Override public void call() {
        stopRefreshing();
      }
    };
  }

  /**
   * The isRefreshing guards make these calls no-ops when the spinner is already in the requested
   * state.
   */
  private void startRefreshing() {
    if (!swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(true);
    }
  }

  final void stopRefreshing() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Repeats the startup sequence, a full load with the modal indicator plus a fresh upload-limit
   * query.
   */
  public void reload() {
    refreshReceipts();
    observeUploadLimit();
  }
}
