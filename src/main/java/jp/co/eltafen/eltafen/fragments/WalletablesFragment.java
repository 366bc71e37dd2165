/*
 * Shows the user's walletables as a sectioned list, with ways to open one or to search for more.
 * Dagger fills viewModel and errorDisplayer in onCreate, and ButterKnife binds the views in
 * onCreateView. Each onResume fetches the list through the view model behind a loading dialog. A
 * successful fetch clears the adapter and refills it with one section per type, in a fixed order.
 * Tapping a row opens WalletableActivity with that walletable, and the floating button opens
 * WalletablesSearchActivity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.common.base.Function;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.WalletableActivity;
import jp.co.eltafen.eltafen.activities.WalletablesSearchActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.WalletablesViewModel;
import jp.co.eltafen.eltafen.views.adapters.WalletableAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.observers.EmptyObserver;

public class WalletablesFragment extends Fragment {
  public static WalletablesFragment newInstance() {
    WalletablesFragment fragment = new WalletablesFragment();

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before onResume's loadWalletables, which uses viewModel and
    // errorDisplayer.
    Injector.getComponent().inject(this);
    // The flag is read from the fragment's arguments, and when it is true the notification tap is
    // recorded with the tracker.
    Boolean tabIsTapped = BundleUtils.getBooleanOrFalse(getArguments(), "tap_notification_action_type");

    if (tabIsTapped) {
      ApsalarTracker.trackEvent("tap_notification_walletables");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_walletables, container, false);
    // Views must be bound before setUpListeners and setUpAdapter, because both use
    // floatingActionButton or walletablesListView.
    ButterKnife.inject(this, rootView);
    setUpListeners();
    setUpAdapter();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is fetched on every resume, so changes made on other screens show when the user
    // comes back.
    loadWalletables();
  }

  /* ----------------------------- injections ------------------------------------------------- */
  FloatingActionButton floatingActionButton;
  ListView walletablesListView;

  ErrorDisplayer errorDisplayer;
  WalletablesViewModel viewModel;

  /* ----------------------------- listeners ------------------------------------------------- */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row's item is cast to Walletable and passed whole to WalletableActivity under the
    // "walletable" key.
    Walletable walletable = (Walletable)parent.getItemAtPosition(position);
    Intent intent = IntentBuilder.create(getActivity(), WalletableActivity.class)
                                 .putSerializable("walletable", walletable)
                                 .build();
    startActivity(intent);
  }

  protected void setUpListeners()  {
    floatingActionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = IntentBuilder.create(getActivity(), WalletablesSearchActivity.class)
                                     .build();
        startActivity(intent);
      }
    });
  }

  protected void setUpAdapter() {
    // The adapter starts empty, and sections are added only once loadWalletables delivers data.
    adapter = new WalletableAdapter(getActivity(), new ArrayList<String>(), new ArrayList<List<Walletable>>());
    walletablesListView.setAdapter(adapter);
  }

  private void loadWalletables() {
    LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.walletables_fragment_loading_walletables_progressdialog));

    // finallyDo dismisses the loading dialog on success and on error. doOnError shows the error,
    // and EmptyObserver then ignores it.
    viewModel.fetchWalletables()
             .finallyDo(indicator.dismissAction())
             .doOnError(errorDisplayer.errorHandler(getActivity()))
             .subscribe(new EmptyObserver() {
               @Override
               public void onNext(Object data) {
                 showWalletables((List<Walletable>) data);
               }
             });
  }

  final void showWalletables(List<Walletable> walletables) {
    // A null result leaves the current list untouched. A non-null result clears the list first,
    // even when it is empty.
    if(walletables != null) {
      adapter.clear();
      groupWalletables(walletables);
    }
  }

  /* Groups walletables by type for the adapter.
     Wallets with sync status 99 are put into their own "wallet_99" group. */
  private void groupWalletables(List<Walletable> walletables) {
    // Multimaps.index keeps each group in input order, so walletables within a section stay in the
    // order the view model returned them.
    Multimap<String,Walletable> groupedWalletables = Multimaps.index(walletables, new Function<Walletable, String>() {
      @Override
      public String apply(Walletable walletable) {
        if (walletable.getType().equals("wallet") && walletable.getSyncStatus() == 99)
          return "wallet_99";
        else
          return walletable.getType();
      }
    });

    // order in which the groups are shown
    String[] types = new String[] {
      "wallet_99", "bank_account", "credit_card", "wallet",
    };

    for (String type : types) {
      // Empty groups and types outside this array get no section. For example, two wallets (one
      // with sync status 99) and one credit card give the sections wallet_99 (1), credit_card (1)
      // and wallet (1), with no bank_account section.
      List<Walletable> grouped_walletables = new ArrayList<Walletable>(groupedWalletables.get(type));
      if (grouped_walletables.size() > 0) {
        adapter.addSection(type, grouped_walletables);
      }
    }

    // A single notify after all sections are added redraws the list once.
    adapter.notifyDataSetChanged();
  }

  private WalletableAdapter adapter;
}
