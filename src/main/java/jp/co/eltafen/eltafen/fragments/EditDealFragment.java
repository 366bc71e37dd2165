/*
 * Edits an existing deal on the create-deal screen. loadArgumentReceipt loads the Deal from the
 * arguments into the view model, fills the inputs, swaps the code picker for a fixed code row,
 * hides the walletable row, and shows the deal lines and the first receipt when there are any. The
 * save action builds an update JSON from the lines, sends it, records the account item in the
 * history, and returns the saved deal to the calling activity as RESULT_OK before finishing it.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealLineParam;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.observers.EmptyObserver;

public class EditDealFragment extends CreateDealFragment {

    @InjectView(R.id.row_code_select) ViewGroup codeRow;
    @InjectView(R.id.row_walletable) ViewGroup walletableRow;

    @InjectView(R.id.label_code) TextView codeLabel;

    /**
     * The arguments are expected to hold the Deal to edit under "deal". loadArgumentReceipt reads
     * it from there.
     */
    public static EditDealFragment newInstance(Bundle arguments) {
        EditDealFragment fragment = new EditDealFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Looks up the save item in the menu that the super call has just filled.
        saveItem = menu.findItem(R.id.action_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is handled here and consumes the event by returning true. Every other item goes to
        // the parent's handling.
        switch (item.getItemId()) {

            case R.id.action_save:
                submitDeal();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void loadArgumentReceipt() {
        // The deal from the arguments is loaded into the view model first, because every field
        // filled below is read back from the view model.
        Deal deal = (Deal) BundleUtils.getSerializableOrNull(getArguments(), "deal");
        viewModel.loadDeal(deal);


        // An existing deal keeps its code, so the code selector is hidden and a fixed code row
        // with a label is shown instead.
        codeSelectRow.setVisibility(View.GONE);
        codeRow.setVisibility(View.VISIBLE);
        codeRow.setBackgroundResource(viewModel.getDeal().getNumber());
        codeLabel.setText(viewModel.getDealTitle());
        amountInput.setText(viewModel.getAmountText());
        descriptionInput.setText(viewModel.getDescription());
        accountItemNameInput.setText(viewModel.getAccountItem().getName());
        walletableRow.setVisibility(View.GONE);

        List<DealLineParam> dealLines = viewModel.buildDealLineParams();
        // Separate lines are shown only when the deal has more than one.
        if (dealLines.size() > 1) {
            showDealLines(dealLines);
        }

        List<Receipt> receiptList = viewModel.getDeal().getReceipts();
        if (viewModel.getReceipts().size() > 0) {

            // Only the first receipt is shown and it cannot be removed here
            showReceipt(receiptList.get(0));
            // The remove button may not be bound, so it is hidden only when it exists.
            if (removeReceiptButton != null) {
                removeReceiptButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void submitDeal() {

        // Stays an empty list when no lines adapter exists, which happens when showDealLines was
        // never needed.
        List<DealLineParam> lines = Lists.newArrayList();
        if (dealLinesAdapter != null) {
            lines = dealLinesAdapter.getDealLines();
        }

        // The update JSON is built from the view model's current values and the lines.
        JsonObject dealJson = viewModel.buildUpdateJson(lines);

        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.item_saving));
        viewModel.updateDeal(dealJson)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {

                    @Override
                    public void onNext(Deal deal) {
                        onDealSaved(deal);
                    }

                    public void onDealSaved(Deal deal) {
                        // The account item is recorded in the history only after a successful
                        // save. The caller then receives the deal the server returned under
                        // "deal", together with RESULT_OK.
                        accountItemHistory.add(viewModel.getType(), viewModel.getAccountItem());

                        Intent intent = new Intent();
                        intent.putExtra("deal", deal);

                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
    }
}
