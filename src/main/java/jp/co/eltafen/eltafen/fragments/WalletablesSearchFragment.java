/*
 * Lets the user pick a bank or credit card and create a walletable for it. A radio group selects
 * the type, and every resume or tab change loads the major banks for that type. Typing in the
 * action-bar search view runs a delayed search whose results replace the list. Tapping a row asks
 * for confirmation; on the bank tab, related banks are fetched first, and if more than one comes
 * back, the row shows a button for each of them. Confirming creates the walletable and opens it in
 * WalletableActivity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.WalletableActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.DelayedJob;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.view_models.WalletablesViewModel;
import jp.co.eltafen.eltafen.views.adapters.WalletableSearchAdapter;
import jp.co.eltafen.eltafen.views.adapters.WalletableSearchAdapter$CreatableViewHolder;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observer;
import rx.observers.EmptyObserver;

public class WalletablesSearchFragment extends Fragment {
  public static WalletablesSearchFragment newInstance() {
    WalletablesSearchFragment fragment = new WalletablesSearchFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // viewModel and errorDisplayer are set here, before onResume loads the list.
    Injector.getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_walletables_search, container, false);
    ButterKnife.inject(this, rootView);
    // Without this, onCreateOptionsMenu is not called and searchView is never set, yet the tab
    // listener and the search code both use it.
    setHasOptionsMenu(true);
    setUpListeners();
    // The value is in pixels. On platform versions without elevation, ViewCompat makes this call
    // do nothing.
    ViewCompat.setElevation(typeTab, 5.0F);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem searchItem = menu.findItem(R.id.walletables_search_fragment_request_menu);
    searchView = (SearchView)searchItem.getActionView();
    setUpSearchView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the default list for the checked tab; a query typed before pausing is not rerun
    // here.
    loadWalletables();
  }

  /* ----------------------------- injections ------------------------------------------------- */
  RadioGroup typeTab;
  ListView walletablesListView;

  ErrorDisplayer errorDisplayer;
  WalletablesViewModel viewModel;

  /* ----------------------------- listeners ------------------------------------------------- */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    adapter.clearCreatable();
    // The tapped row's width is saved so that each extra button matches it.
    int button_width = view.getWidth();
    Walletable walletable = (Walletable)parent.getItemAtPosition(position);
    // The row's tag is its CreatableViewHolder, and it is final so the async callback can reach
    // it.
    final WalletableSearchAdapter$CreatableViewHolder holder = (WalletableSearchAdapter$CreatableViewHolder)view.getTag();

    // Only the bank tab fetches related banks first. The credit card tab, or no checked tab (an
    // empty name), goes straight to confirmation.
    if(getSelectedTypeName().equals("BankAccount")) {
      LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.walletables_fragment_loading_walletables_progressdialog));
      final int width = button_width;
      final Walletable w = walletable;
      viewModel.fetchSameBanks(walletable)
               .finallyDo(indicator.dismissAction())
               .doOnError(errorDisplayer.errorHandler(getActivity()))
               .subscribe(new EmptyObserver() {
                   @Override
                   public void onNext(Object data) {
                     showButtons((List<Walletable>) data);
                   }

                   public void showButtons(List<Walletable> walletables) {
                       // For example, three results put three buttons in the tapped row, while one
                       // or zero results confirm the tapped walletable itself.
                       if(walletables.size() > 1)
                           holder.showCreatable(createButtonLayout(walletables, width));
                       else
                           showConfirmDialog(w);
                   }
               });
    } else {
      showConfirmDialog(walletable);
    }
  }

  protected void setUpListeners() {
    typeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Clearing the query and focus keeps text typed for the previous type out of the box, and
        // the list then loads for the newly checked type.
        searchView.setQuery("", false);
        searchView.clearFocus();
        loadWalletables();
      }
    });
  }

  private void setUpSearchView() {
    // The search view opens expanded and focused as soon as the menu appears. The IME flags stop
    // the keyboard from going fullscreen and make its action key a search key.
    searchView.setIconified(false);
    searchView.setQueryHint(getString(R.string.walletables_search_fragment_search_bank_with_keywords));
    searchView.setFocusable(true);
    searchView.requestFocusFromTouch();
    searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_SEARCH);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        // Only onQueryTextChange runs a search; onQueryTextSubmit does nothing. Both return false.
        search(query);
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }
    });
  }

  final void loadWalletables() {
    LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getActivity().getString(R.string.walletables_fragment_loading_walletables_progressdialog));

    // getSelectedApiType gives "bank", "credit_card", or "" when no tab is checked.
    viewModel.fetchMajorBanks(getSelectedApiType())
             .finallyDo(indicator.dismissAction())
             .doOnError(errorDisplayer.errorHandler(getActivity()))
             .subscribe(new EmptyObserver() {
               @Override
               public void onNext(Object data) {
                 showResults((List<Walletable>) data);
               }
             });
  }

  // Runs the search after a short delay; an empty query reloads the default list.
  private void search(final String query) {
    // latestQuery is recorded before any check, so even an empty query marks results from earlier
    // queries as stale.
    latestQuery = query;
    if(query != null && query.length() > 0) {
      // A pending search restarts with the newest query. A search already sent is left to end (the
      // view model's loading flag clears only then), and searchEnded then runs the newest query.
      // searching is reset on cancel, completion or error.
      if (delayedJob != null && delayedJob.isRunning()) {
        delayedJob.cancel();
      }
      // While a sent search is in flight, no new job starts. For example, typing "a", waiting past
      // the delay, then typing "ab" leaves latestQuery as "ab" with no job. When the "a" request
      // ends, searchEnded sees the mismatch and searches "ab".
      if (!searching) {
        searching = true;
        delayedJob = new DelayedJob(200);
        delayedJob.start(new DelayedJob.Callback() {
          @Override
          public void onComplete() {
            // The selected type is read when the delay ends, not when the user typed.
            viewModel.searchBanks(query, getSelectedApiType())
                     .subscribe(new SearchObserver(WalletablesSearchFragment.this, query));
          }

          @Override
          public void onCancel() {
            searching = false;
          }
        });
      }
    } else {
      // Cancels a pending search so it can't replace the default list loaded next. A search
      // already sent shows nothing, and the default list is loaded again when it ends.
      if (delayedJob != null && delayedJob.isRunning()) {
        delayedJob.cancel();
      }

      loadWalletables();
    }
  }

  /**
   * When latestQuery is unchanged, the chain stops. The null check on walletablesListView stops a
   * follow-up search after the view is torn down.
   */
  private void searchEnded(String query) {
    searching = false;
    if (!query.equals(latestQuery) && walletablesListView != null) {
      search(latestQuery);
    }
  }

  /**
   * Static nested observer that holds the fragment and its query as fields. onError expects an
   * EltafenError, and both end callbacks hand control back through searchEnded.
   */
  static class SearchObserver implements Observer {
      final WalletablesSearchFragment fragment;
      final String query;

      SearchObserver(WalletablesSearchFragment fragment, String query) {
          this.fragment = fragment;
          this.query = query;
      }

      @Override
      public void onNext(Object data) {
          showResults((List<Walletable>) data);
      }

      @Override
      public void onCompleted() {
          fragment.searchEnded(query);
      }

      @Override
      public void onError(Throwable e) {
          fragment.searching = false;
          EltafenError error = (EltafenError)e;
          fragment.errorDisplayer.handleError(fragment.getActivity(), error);
          fragment.searchEnded(query);
      }

      public void showResults(List<Walletable> banks) {
          // Results of a query the user has since changed are dropped.
          if (query.equals(fragment.latestQuery)) {
              fragment.showResults(banks);
          }
      }
  };

  /**
   * Each result replaces the adapter with a new one, which resets the list and any row buttons.
   * Nothing happens after the view is torn down, because reset nulls walletablesListView.
   */
  private void showResults(List<Walletable> walletables) {
    if(walletables != null && walletablesListView != null) {
      adapter = new WalletableSearchAdapter(getActivity(), walletables);
      walletablesListView.setAdapter(adapter);
    }
  }

  /**
   * Gives the model type name that is sent with createWalletable and checked in onItemClick, or ""
   * when neither tab is checked.
   */
  private String getSelectedTypeName() {
    String type = "";

    switch (typeTab.getCheckedRadioButtonId()) {
      case R.id.tab_bank:
        type = "BankAccount";
        break;
      case R.id.tab_credit_card:
        type = "CreditCard";
        break;
    }
    return type;
  }

  final String getSelectedApiType() {
    String type = "";

    switch (typeTab.getCheckedRadioButtonId()) {
      case R.id.tab_bank:
        type = "bank";
        break;
      case R.id.tab_credit_card:
        type = "credit_card";
        break;
    }
    return type;
  }

  private Button createButton(final Walletable walletable) {
      Button button = (Button)LayoutInflater.from(getActivity()).inflate(R.layout.partial_rawbutton, null);
      String label = walletable.getLoginLabel();
      button.setText(label != null ? label : walletable.getName());
      button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              showConfirmDialog(walletable);
          }
      });
      return button;
  }

  /* Show a button for each of the given walletables */
  final View createButtonLayout(List<Walletable> walletables, int button_width) {
      // The layout sits below the holder's title view, and its buttons form a vertical stack.
      RelativeLayout layout = new RelativeLayout(getActivity());
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.BELOW, R.id.creatable_walletable_item_title);
      layout.setLayoutParams(params);
      // 16 dp is converted to pixels. For example, at density 2.0 the side margins are 32 px and
      // the bottom margin is 16 px.
      int margin = (int)(16 * getResources().getDisplayMetrics().density);
      // Each button is placed below the id held here, and then takes the next id. With a start S,
      // the first button goes below S and gets S+1, and the second goes below S+1 and gets S+2.
      int prevButtonId = 2131689752;

      for(Walletable wltable : walletables) {
          Button button = createButton(wltable);
          RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(button_width, RelativeLayout.LayoutParams.WRAP_CONTENT);
          childParams.addRule(RelativeLayout.BELOW, prevButtonId);
          childParams.setMargins(margin, 0, margin, (int)(margin / 2));
          layout.addView(button, childParams);
          prevButtonId = prevButtonId + 1;
          button.setId(prevButtonId);
      }
      return layout;
  }

  final void showConfirmDialog(final Walletable walletable) {
      // Only onConfirmed is handled, and it is the only place this class calls createWalletable.
      DialogUtils.createFormattedMessageDialog(walletable.getName(), getActivity(), new DialogUtils$DialogCallbacks() {
          @Override
          public void onConfirmed() {
              createWalletable(walletable);
          }
      }).show();
  }

  final void createWalletable(Walletable walletable) {
    LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.walletables_search_fragment_create_walletable_progressdialog));
    // The selected tab's type name is sent with the walletable. The walletable that the view model
    // emits is tracked and then opened in WalletableActivity.
    viewModel.createWalletable(walletable, getSelectedTypeName())
             .finallyDo(indicator.dismissAction())
             .doOnError(errorDisplayer.errorHandler(getActivity()))
             .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object data) {
                        openWalletable((Walletable) data);
                    }

                    public void openWalletable(Walletable walletable) {
                        ApsalarTracker.trackEvent("create_walletable");
                        Intent intent = IntentBuilder.create(getActivity(), WalletableActivity.class).putSerializable("walletable", walletable).build();
                        startActivity(intent);
                    }
             });
  }

  private WalletableSearchAdapter adapter;
  /**
   * delayedJob holds the most recently scheduled search. latestQuery is the newest text typed.
   * searching stays true from scheduling a search until it is cancelled or its request ends.
   */
  private DelayedJob delayedJob;
  private String latestQuery;
  /**
   * This field is set in onCreateOptionsMenu, not by ButterKnife, so ButterKnife.reset leaves it
   * set.
   */
  SearchView searchView;
  boolean searching = false;
}
