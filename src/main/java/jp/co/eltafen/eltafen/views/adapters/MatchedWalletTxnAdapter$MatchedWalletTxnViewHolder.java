/*
 * Holds one matched transaction card and runs the flow that reconciles it: a card click opens a
 * confirm dialog, confirming calls createPayment, and success opens the invoice screen. setTxn
 * must store the row's transaction before any click, because createPayment reconciles whatever
 * txnWithOverride holds. The fragment and view model are fixed at construction, while dependency
 * injection fills errorDisplayer.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;
import jp.co.eltafen.eltafen.views.widgets.DealItemView;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.android.observables.AndroidObservable;

public class MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder
{
  ViewGroup cardView;
  
  TextView amount;
  
  DealItemView dealContent;
  
  ErrorDisplayer errorDisplayer;
  
  TextView isExpense;
  
  TextView walletableName;
  private WalletTxnWithOverride txnWithOverride;
  
  MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder(View view, Fragment fragment, CreateInvoicePaymentViewModel viewModel)
  {
      // Injection runs first, so errorDisplayer is in place before any click can reach
      // createPayment.
      Injector.getComponent().inject(this);
      ButterKnife.inject(this, view);
    this.fragment = fragment;
    this.viewModel = viewModel;
  }

  final Fragment fragment;
  final CreateInvoicePaymentViewModel viewModel;
    
public void showConfirmDialog()
  {
    DialogUtils.createCancelConfirmDialog(this.fragment.getActivity(), new MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$1(this)).show();
  }
    
final void createPayment()
  {
    FragmentActivity activity = this.fragment.getActivity();
    LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(activity, this.fragment.getString(2131231230));
    // The loading indicator stays up until the stream ends, whether it succeeds or fails. Errors
    // go to errorDisplayer, and bindFragment ties delivery to the fragment's lifecycle.
    AndroidObservable.bindFragment(this.fragment, this.viewModel.reconcile(this.txnWithOverride).finallyDo(loadingIndicator.dismissAction()).doOnError(this.errorDisplayer.createErrorAction(activity))).subscribe(new MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$2(this));
}
    
public void setTxn(WalletTxnWithOverride txn)
  {
  this.txnWithOverride = txn;
}
}
