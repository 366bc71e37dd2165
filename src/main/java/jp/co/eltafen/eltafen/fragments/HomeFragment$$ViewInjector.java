/*
 * Binds HomeFragment's layout views to its fields and wires their click handlers, and later
 * unbinds them. inject looks up each view by id in source through the ButterKnife Finder, casts it
 * to the field's type and, where a handler is named, attaches a listener that calls back into the
 * fragment. reset nulls the same twelve fields. HomeFragment reaches inject through
 * ButterKnife.inject in onCreateView and reset through ButterKnife.reset in onDestroyView, so the
 * fields hold views only between those two calls.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class HomeFragment$$ViewInjector {
  /**
   * Every lookup is required, and the description string names the field or method so that a
   * missing id fails with a message pointing at it. The casts follow the field types, so a layout
   * that puts a different widget under an id fails here with a ClassCastException.
   */
  public static void inject(Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.wallet_txns_count, "field 'walletTxnsCount'");
    target.walletTxnsCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.summary_title, "field 'summaryTitle'");
    target.summaryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.income_amount, "field 'incomeAmount'");
    target.incomeAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.expense_amount, "field 'expenseAmount'");
    target.expenseAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.balance_amount, "field 'balanceAmount'");
    target.balanceAmount = (TextView) view;
    // Both standard lists share one handler, target.onItemClick. The fragment tells the lists
    // apart through the parent argument, not here.
    view = finder.findRequiredView(source, R.id.latest_standards_list, "field 'latestStandardsList' and method 'onItemClick'");
    target.latestStandardsList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.upcoming_standards_list, "field 'upcomingStandardsList' and method 'onItemClick'");
    target.upcomingStandardsList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    // Stored as a plain View, so no cast is needed, and a tap anywhere on the alert starts the
    // current plan flow.
    view = finder.findRequiredView(source, R.id.free_account_expired_alert, "field 'freeAccountExpiredAlertView' and method 'showCurrentPlanView'");
    target.freeAccountExpiredAlertView = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.showCurrentPlanView();
        }
      });
    view = finder.findRequiredView(source, R.id.final_return_ad, "field 'finalReturnAdView'");
    target.finalReturnAdView = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.create_final_return_button, "field 'createFinalReturnButton' and method 'showFinalReturnTopView'");
    target.createFinalReturnButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.showFinalReturnTopView();
        }
      });
    view = finder.findRequiredView(source, R.id.not_create_final_return_yet_button, "field 'notCreateFinalReturnYetButton' and method 'hideFinalReturnAd'");
    target.notCreateFinalReturnYetButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.hideFinalReturnAd();
        }
      });
    // The last three ids are bound only for their clicks. The fragment keeps no field for them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.add_deal_button, "method 'showCreateDealView'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.showCreateDealView();
        }
      });
    view = finder.findRequiredView(source, R.id.wallet_txns, "method 'showWalletTxnsView'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.showWalletTxnsView();
        }
      });
    view = finder.findRequiredView(source, R.id.create_walletables, "method 'showCreateWalletableView'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.showCreateWalletableView();
        }
      });
  }

  /**
   * Clears only the fields set by inject; the listeners are not removed here. After this call, any
   * fragment code that still runs, such as a delayed scroll, must null-check these fields.
   */
  public static void reset(HomeFragment target) {
    target.scrollView = null;
    target.walletTxnsCount = null;
    target.summaryTitle = null;
    target.incomeAmount = null;
    target.expenseAmount = null;
    target.balanceAmount = null;
    target.latestStandardsList = null;
    target.upcomingStandardsList = null;
    target.freeAccountExpiredAlertView = null;
    target.finalReturnAdView = null;
    target.createFinalReturnButton = null;
    target.notCreateFinalReturnYetButton = null;
  }
}
