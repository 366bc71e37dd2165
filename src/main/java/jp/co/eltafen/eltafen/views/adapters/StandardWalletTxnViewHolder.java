/*
 * Shows a wallet transaction row with editable partner, item, tax, account item and memo fields,
 * and writes each choice back onto the transaction. bindTxn fills the labels and shows deal
 * details only when a matched deal exists. It then calls loadSelectables, which waits on the
 * cached selectables to fill the three spinners, each with a callback that sets the chosen value
 * on txn. Memo edits are pushed to the transaction override as the user types. Tapping the account
 * item label opens a separate selector activity whose result returns to the fragment.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.NameAndItemIDable;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;

import rx.functions.Action1;
import rx.observers.EmptyObserver;

class StandardWalletTxnViewHolder extends WalletTxnViewHolder {

    LinearLayout matchedDealLayout;
    TextView issueDateLabel;
    TextView paymentDateLabel;
    TextView referenceNumberLabel;

    TextView partnerTitleLabel;
    Spinner partnerSpinner;

    TextView itemTitleLabel;
    Spinner itemSpinner;

    TextView accountItemLabel;
    Spinner taxSpinner;
    EditText descriptionLabel;

    /**
     * Right swipe is offered only when the transaction already has a destination; left swipe is
     * always allowed.
     */
    @Override
    public boolean isRightSwipable() {
        return txn.hasDestination();
    }

    @Override
    public boolean isLeftSwipable() {
        return true;
    }

    public StandardWalletTxnViewHolder(View view, Fragment fragment, ListViewSwipeListener listener, int sectionIndex, boolean isExpense) {
        super(view, fragment, listener, sectionIndex, isExpense);
    }

    @Override
    public void bindTxn(final WalletTxnWithOverride walletTxnWithOverride) {
        super.bindTxn(walletTxnWithOverride);
        // Standard rows always clear suggestion state on bind, unlike the transfer holders, which
        // collapse their buttons when the row is suggested.
        resetSuggestion();

        // A null deal hides both the matched-deal marker and the detail layout. For example, a
        // transaction with no deal sets both to GONE, and the date and reference labels keep
        // whatever text they held, only hidden.
        int visibility = walletTxnWithOverride.getDeal() == null ? View.GONE : View.VISIBLE;
        matchedDeal.setVisibility(visibility);
        matchedDealLayout.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            Deal deal = walletTxnWithOverride.getDeal();
            // The issue date is formatted through DateUtils with slashes, while the payment date
            // is shown as the raw string the deal holds.
            issueDateLabel.setText(DateUtils.formatDateSlash(deal.getIssueDate()));
            paymentDateLabel.setText(deal.getPaymentDate());
            referenceNumberLabel.setText(deal.getReferenceNumber());
        }

        accountItemLabel.setText(walletTxnWithOverride.getAccountItemName());
        descriptionLabel.setText(walletTxnWithOverride.getDescription());
        // Every emitted text change is copied into the override's memo, so memo edits live on
        // walletTxnWithOverride.
        EltafenObservable.textChanges(descriptionLabel).subscribe(new EmptyObserver<String>() {
            @Override
            public void onNext(String s) {
                walletTxnWithOverride.setMemo(s);
            }
        });

        // Spinners are filled last, once the cached selectables arrive through the subscription.
        loadSelectables(walletTxnWithOverride);
    }

    @Override
    public void onClickReconcileButton() {
        super.onClickReconcileButton();
    }


    /**
     * Each spinner gets the current name from the override as its preselection, plus a callback.
     * The callbacks write to txn, not to the override passed in.
     */
    private void loadSelectables(final WalletTxnWithOverride txnWithOverride) {
        apiCache.getSelectables().subscribe(new EmptyObserver<DealFormSelectables>() {
            @Override
            public void onNext(DealFormSelectables selectables) {
                // partners
                List<Partner> partners = selectables.getPartners();
                // A blank partner is inserted at index 0 so the spinner can show no partner. It
                // has a single-space name and a fixed id; for example, a list of three partners
                // becomes four, with the blank first.
                partners.add(0, createEmptyPartner());
                setupSpinner(partnerSpinner, txnWithOverride.getPrimaryTagName(), partners, false, new Action1<NameAndItemIDable>() {
                    @Override
                    public void call(NameAndItemIDable nameAndItemIDable) {
                        // A null selection clears the partner. Any other entry is cast to Partner,
                        // so the list passed above must hold only Partner objects.
                        if (nameAndItemIDable == null) {
                            txn.setPartner((Partner) null);
                        } else {
                            txn.setPartner((Partner) nameAndItemIDable);
                        }
                    }
                });

                // items
                List<Item> items = selectables.getItems();
                items.add(0, createEmptyItem());
                // Items pass true as the fourth setupSpinner argument, unlike partners and taxes,
                // and also get a blank first entry.
                setupSpinner(itemSpinner, txnWithOverride.getSecondaryTagName(), items, true, new Action1<NameAndItemIDable>() {
                    @Override
                    public void call(NameAndItemIDable nameAndItemIDable) {
                        if (nameAndItemIDable == null) {
                            txn.setItem((Item) null);
                        } else {
                            txn.setItem((Item) nameAndItemIDable);
                        }
                    }
                });

                // taxes
                setupSpinner(taxSpinner, txnWithOverride.getTaxCodeText(), collectTaxes(selectables, txnWithOverride.getTxnDate()), false, new Action1<NameAndItemIDable>() {
                    // Tax options come from collectTaxes, which is given the transaction date, and
                    // no blank entry is added. A null choice clears the tax; any other entry is
                    // cast to Tax.
                    @Override
                    public void call(NameAndItemIDable tax) {
                        if (tax == null) {
                            txn.setTax((Tax) null);
                        } else {
                            txn.setTax((Tax) tax);
                        }
                    }
                });
            }
        });
    }

    // Blank entry placed first in the item spinner
    final Item createEmptyItem() {
        Item emptyItem = new Item();
        emptyItem.setId("empty_item");
        emptyItem.setName(" ");
        return emptyItem;
    }

    // Blank entry placed first in the partner spinner
    final Partner createEmptyPartner() {
        Partner emptyPartner = new Partner();
        emptyPartner.setId("empty_partner");
        emptyPartner.setName(" ");
        return emptyPartner;
    }

    /**
     * Packs the row's section index under deal_line_position and the transaction's entry side
     * string under code.
     */
    public void openAccountItemSelector() {
        Intent intent = IntentBuilder.create(fragment.getActivity(), AccountItemSelectablesActivity.class)
                .putInt("deal_line_position", sectionIndex)
                .putString("code", txn.getEntrySideStr())
                .build();
        // The activity is started from the fragment, so the fragment's onActivityResult receives
        // the result under request code 304.
        fragment.startActivityForResult(intent, 304);
    }
}
