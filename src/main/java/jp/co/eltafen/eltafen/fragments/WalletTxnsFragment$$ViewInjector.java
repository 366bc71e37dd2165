/*
 * Copies the wallet transaction list and its count label from an inflated view into
 * WalletTxnsFragment's fields, and nulls them again, for the fragment's ButterKnife inject and
 * reset calls.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

/**
 * Binds fragment_wallet_txns. Both views are required.
 */
public class WalletTxnsFragment$$ViewInjector {
  public static void inject(Finder finder, final WalletTxnsFragment target, Object source) {
    target.walletTxnsListView = (ListView) finder.findRequiredView(source, R.id.wallet_txns_list, "field 'walletTxnsListView'");
    target.countLabel = (TextView) finder.findRequiredView(source, R.id.wallet_txns_count, "field 'countLabel'");
  }

  public static void reset(WalletTxnsFragment target) {
    // Runs from onDestroyView after the count subscription ends, so nothing writes to the label
    // once it is cleared.
    target.walletTxnsListView = null;
    target.countLabel = null;
  }
}
