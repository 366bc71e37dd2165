/*
 * Observer subscribed by createPayment. For each value the reconcile stream emits, it opens
 * InvoiceActivity for the view model's invoice. As an EmptyObserver it does nothing on completion
 * or error; errors are shown by the doOnError step instead.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Intent;

import jp.co.eltafen.eltafen.activities.InvoiceActivity;
import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.observers.EmptyObserver;

class MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$2
  extends EmptyObserver
{
    final MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder holder;

    MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$2(MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void onNext(Object value)
  {
      startInvoice((WalletTxn) value);
    }

  public void startInvoice(WalletTxn updatedTxn)
  {
    // The invoice id comes from the view model, not from the emitted transaction.
    Intent intent = IntentBuilder.create(this.holder.fragment.getActivity(), InvoiceActivity.class).putInt("invoice", this.holder.viewModel.getInvoice().getId()).putBoolean("should_animate", true).build();
    intent.addFlags(67108864);
    this.holder.fragment.startActivity(intent);
  }
}
