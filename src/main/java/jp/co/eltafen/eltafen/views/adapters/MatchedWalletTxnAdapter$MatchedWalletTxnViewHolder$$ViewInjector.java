/*
 * Fills MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder with the type label, account name,
 * amount, deal content and card container of a matched transaction row. Each view is found by
 * resource ID and must exist. reset nulls the same five fields.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.views.widgets.DealItemView;

public class MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder target, Object source)
  {
    target.isExpense = ((TextView)finder.findRequiredView(source, 2131690133, "field 'isExpense'"));
    target.walletableName = ((TextView)finder.findRequiredView(source, 2131690134, "field 'walletableName'"));
    target.amount = ((TextView)finder.findRequiredView(source, 2131689797, "field 'amount'"));
    target.dealContent = ((DealItemView)finder.findRequiredView(source, 2131690135, "field 'dealContent'"));
    // The card view is looked up once and used twice: it is stored as cardView and given the
    // listener, so a click on the card leads to showConfirmDialog.
    View view = finder.findRequiredView(source, 2131690132, "field 'cardView' and method 'onCardViewClick'");
    target.cardView = ((ViewGroup)view);
    view.setOnClickListener(new MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$$ViewInjector$1(target));
  }
  
  public static void reset (MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder target)
  {
    target.isExpense = null;
    target.walletableName = null;
    target.amount = null;
    target.dealContent = null;
    target.cardView = null;
  }
}
