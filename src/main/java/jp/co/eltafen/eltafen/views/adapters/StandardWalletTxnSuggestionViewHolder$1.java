/*
 * Receives selectables for one suggestion row. For each emission it matches the override's
 * secondary tag name against item ids, and its tax code text against the taxes collectTaxes
 * returns for the transaction date. Each match is stored on the holder's transaction and its name
 * is shown. On completion it marks the deal items layout to be measured again.
 */
package jp.co.eltafen.eltafen.views.adapters;

import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.Tax;

import rx.observers.EmptyObserver;

class StandardWalletTxnSuggestionViewHolder$1
    extends EmptyObserver
  {
    final StandardWalletTxnSuggestionViewHolder holder;
    final WalletTxnWithOverride override;

    StandardWalletTxnSuggestionViewHolder$1(StandardWalletTxnSuggestionViewHolder holder, WalletTxnWithOverride override)
    {
      this.holder = holder;
      this.override = override;
    }
    
    @Override
    public void onNext(Object value)
    {
      // The cast fails unless the source emits DealFormSelectables.
      applySelectables((DealFormSelectables) value);
    }
    
    public void applySelectables(DealFormSelectables selectables)
    {
      for (Item item : selectables.getItems())
      {
        // The loop keeps going after a match, so with duplicate ids the last match wins; a null
        // tag name matches nothing.
        if ((this.override.getSecondaryTagName() != null) && (this.override.getSecondaryTagName().equals(item.getId())))
        {
          this.holder.txn.setItem(item);
          this.holder.itemSuggested.setContentsText(item.getName());
        }
      }
      // A null tax code text matches nothing; with duplicate ids the last match wins.
      for (Tax tax : this.holder.collectTaxes(selectables, this.override.getTxnDate()))
      {
        if ((this.override.getTaxCodeText() != null) && (this.override.getTaxCodeText().equals(tax.getId())))
        {
          this.holder.txn.setTax(tax);
          this.holder.taxSuggested.setContentsText(tax.getName());
        }
      }
    }
    
    @Override
    public void onCompleted()
    {
      // forceLayout only flags the layout for remeasuring on the next layout pass; it does not
      // request one by itself.
      this.holder.walletTxnDealItems.forceLayout();
    }
  }
