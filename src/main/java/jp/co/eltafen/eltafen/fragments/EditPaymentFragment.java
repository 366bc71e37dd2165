package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.SettlementLine;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.observers.EmptyObserver;

/**
 * Edits or deletes the payment "settlement_line" of the deal "deal", on the payment form. The deal
 * the server returns goes back under "deal".
 */
public class EditPaymentFragment extends CreatePaymentFragment {

    public static EditPaymentFragment newInstance(Bundle args) {
        EditPaymentFragment fragment = new EditPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are required: the form opens on the payment's own date and amount.
        SettlementLine settlementLine = (SettlementLine) getArguments().getSerializable("settlement_line");
        viewModel.setSettlementLine(settlementLine);
        // The view model is shared with the create form, so a walletable chosen there is dropped.
        viewModel.setWalletable(null);

        viewModel.setDate(settlementLine.getTxnDate());
        viewModel.setAmount(Long.toString(settlementLine.getAmount()));
        viewModel.updateAmount(settlementLine.getAmount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_payment_edit, menu);
        saveItem = menu.findItem(R.id.menu_payment_save);
        // Save stays disabled until the form is valid.
        saveItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // The payment is deleted only after the user confirms.
                DialogUtils.createDeleteConfirmDialog(getActivity(), new DialogUtils$DialogCallbacks() {
                    @Override
                    public void onConfirmed() {
                        delete();
                    }
                }).show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The settlement line names its walletable only by name, so the form preselects the first
     * walletable with that name. A walletable the user has already picked is kept.
     */
    @Override
    public void onFormReady() {
        if (viewModel.getWalletable() != null) {
            return;
        }
        String walletableName = viewModel.getSettlementLine().getWalletableName();
        for (Walletable walletable : viewModel.getWalletables()) {
            if (walletable.getName() != null && walletable.getName().equals(walletableName)) {
                viewModel.setWalletable(walletable);
                walletInput.setText(walletable.getName());
                return;
            }
        }
    }

    @Override
    public void save() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.item_saving));

        viewModel.updatePayment(viewModel.buildJsonWithDate())
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {
                    @Override
                    public void onNext(Deal deal) {
                        finishWithDeal(deal);
                    }
                });
    }

    final void delete() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.deleting));

        viewModel.deletePayment()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {
                    @Override
                    public void onNext(Deal deal) {
                        finishWithDeal(deal);
                    }
                });
    }

    /**
     * The deal is returned under "deal", the key the arguments use.
     */
    private void finishWithDeal(Deal deal) {
        Intent data = new Intent();
        data.putExtra("deal", deal);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
