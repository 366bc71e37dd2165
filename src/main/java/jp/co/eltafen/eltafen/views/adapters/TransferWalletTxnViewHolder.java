/*
 * Shows a wallet transfer row where the user picks the target wallet and edits a memo. bindTxn
 * runs the parent binding, sets the automatic transfer text, the source wallet name and the memo,
 * and streams memo edits into the override. Once the cached selectables emit, the target spinner
 * is filled from the override's transfer wallet list with the suggested wallet preselected, and
 * each choice is written to txn. Buttons collapse for suggested rows; other rows have suggestion
 * state cleared.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.NameAndItemIDable;
import jp.co.eltafen.eltafen.models.SmallTransferWallet;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;

import rx.functions.Action1;
import rx.observers.EmptyObserver;

class TransferWalletTxnViewHolder extends WalletTxnViewHolder {

    TextView transferFromWalletLabel;
    Spinner transferWalletLabel;
    EditText descriptionLabel;

    @Override
    public boolean isRightSwipable() {
        return txn.hasDestination();
    }

    @Override
    public boolean isLeftSwipable() {
        return true;
    }

    public TransferWalletTxnViewHolder(View view, Fragment fragment, ListViewSwipeListener listener, int sectionIndex, boolean isExpense) {
        super(view, fragment, listener, sectionIndex, isExpense);
    }

    @Override
    public void bindTxn(final WalletTxnWithOverride walletTxnWithOverride) {
        super.bindTxn(walletTxnWithOverride);

        // This replaces the parent's matchedDeal text, so it must run after super.bindTxn.
        matchedDeal.setText(context.getResources().getString(R.string.suggest_transfer_auto_deal));

        descriptionLabel.setText(walletTxnWithOverride.getDescription());
        transferFromWalletLabel.setText(walletTxnWithOverride.getWalletableName());
        // Each text change is copied to the override's memo as it is typed.
        EltafenObservable.textChanges(descriptionLabel).subscribe(new EmptyObserver<String>() {
            @Override
            public void onNext(String s) {
                walletTxnWithOverride.setMemo(s);
            }
        });

        // The spinner is set up when the cached selectables emit, but its entries are taken from
        // walletTxnWithOverride.getTransferWallets().
        apiCache.getSelectables().subscribe(new EmptyObserver<DealFormSelectables>() {
            @Override
            public void onNext(DealFormSelectables selectables) {
                List<SmallTransferWallet> smallTransferWallets = walletTxnWithOverride.getTransferWallets();
                // The suggested wallet id is turned into a string by concatenation to serve as the
                // preselection key; for example, an int id of 42 becomes "42".
                setupSpinner(transferWalletLabel, walletTxnWithOverride.getSuggestedTransferWalletableId()+"", smallTransferWallets, false, new Action1<NameAndItemIDable>() {
                    @Override
                    public void call(NameAndItemIDable item) {
                        // A null selection clears the transfer wallet. Other entries are cast to
                        // SmallTransferWallet, matching the list passed to setupSpinner.
                        if (item == null) {
                            txn.setTransferWallet((SmallTransferWallet) null);
                        } else {
                            txn.setTransferWallet((SmallTransferWallet) item);
                        }
                    }
                });
            }
        });

        // Suggested rows collapse their buttons and others clear suggestion state, the same split
        // as in the suggestion holder.
        if(walletTxnWithOverride.isSuggested()) {
            collapseButtons();
        } else {
            resetSuggestion();
        }
    }

}
