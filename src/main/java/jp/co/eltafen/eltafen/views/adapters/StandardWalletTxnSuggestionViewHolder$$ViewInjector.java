/*
 * Binds a suggestion row. It runs the WalletTxnViewHolder binding first, then looks up seven
 * suggestion item views and the wrap layout that holds them by resource id. reset mirrors this,
 * clearing the base fields before its own.
 */
package jp.co.eltafen.eltafen.views.adapters;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.views.widgets.DealItemView;
import jp.co.eltafen.eltafen.views.widgets.WrapLayout;

public class StandardWalletTxnSuggestionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StandardWalletTxnSuggestionViewHolder holder, Object source)
  {
    // The layout must also contain every view the base binding requires, or those lookups fail.
    WalletTxnViewHolder$$ViewInjector.inject(finder, holder, source);
    holder.issueDateSuggested = (DealItemView) finder.findRequiredView(source, 2131690203, "field 'issueDateSuggested'");
    holder.paymentDateSuggested = (DealItemView) finder.findRequiredView(source, 2131690204, "field 'paymentDateSuggested'");
    holder.referenceNumberSuggested = (DealItemView) finder.findRequiredView(source, 2131690205, "field 'referenceNumberSuggested'");
    holder.dealContentsSuggested = (DealItemView) finder.findRequiredView(source, 2131690135, "field 'dealContentsSuggested'");
    holder.accountItemSuggested = (DealItemView) finder.findRequiredView(source, 2131690206, "field 'accountItemSuggested'");
    holder.taxSuggested = (DealItemView) finder.findRequiredView(source, 2131690207, "field 'taxSuggested'");
    holder.itemSuggested = (DealItemView) finder.findRequiredView(source, 2131690208, "field 'itemSuggested'");
    holder.walletTxnDealItems = (WrapLayout) finder.findRequiredView(source, 2131690202, "field 'walletTxnDealItems'");
  }
  
  public static void reset(StandardWalletTxnSuggestionViewHolder holder)
  {
    WalletTxnViewHolder$$ViewInjector.reset(holder);
    holder.issueDateSuggested = null;
    holder.paymentDateSuggested = null;
    holder.referenceNumberSuggested = null;
    holder.dealContentsSuggested = null;
    holder.accountItemSuggested = null;
    holder.taxSuggested = null;
    holder.itemSuggested = null;
    holder.walletTxnDealItems = null;
  }
}
