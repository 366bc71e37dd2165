/*
 * Holds one deal line row's views and fills them from a DealLineParam. bind gives the row a
 * 1-based title, clears every input, then writes only the fields the line has set. applyTaxForDate
 * takes the account item's tax for an issue date when the tax field is empty or no longer matches
 * that account item. It then copies the view model's matching tax into the line.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.DealLineParam;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.utils.EditTextUtils;

import org.joda.time.DateTime;

import rx.subscriptions.CompositeSubscription;

class NewDealLinesAdapter$ViewHolder {
    TextView dealLineTitle;
    ImageButton removeDealLineButton;
    EditText accountItemNameInput;
    EditText taxNameInput;
    EditText itemInput;
    EditText amountInput;
    EditText descriptionInput;
    // false while bind() fills the inputs, so text listeners ignore those changes
    private boolean bound = true;
    // the row's subscriptions to the shared view model's subjects
    final CompositeSubscription subscriptions = new CompositeSubscription();

    public NewDealLinesAdapter$ViewHolder(View view){
        ButterKnife.inject(this, view);
    }

    public void bind(Context context, DealLineParam item, int position) {
        this.bound = false;

        // Position is 0-based, so position 2 shows the line title string followed by 3.
        String lineTitle = context.getString(R.string.line_title) + Integer.toString(position + 1);
        dealLineTitle.setText(lineTitle);

        // Clearing first means a field the line leaves unset shows as empty, not as earlier text.
        resetEditTexts();

        if(item.getAccountItem() != null) {
            accountItemNameInput.setText(item.getAccountItem().getName());
        }
        if(item.getTax() != null) {
            taxNameInput.setText(item.getTax().getName());
        }
        if(item.getItem() != null) {
            itemInput.setText(item.getItem().getName());
        }
        // An amount of 0 counts as unset and leaves the input empty.
        if(item.getAmount() != 0) {
            amountInput.setText(Long.toString(item.getAmount()));
        }
        if(!Strings.isNullOrEmpty(item.getMemo())) {
            descriptionInput.setText(item.getMemo());
        }

        this.bound = true;
    }

    private void resetEditTexts() {
        EditTextUtils.clearText(accountItemNameInput);
        EditTextUtils.clearText(taxNameInput);
        EditTextUtils.clearText(itemInput);
        EditTextUtils.clearText(amountInput);
        EditTextUtils.clearText(descriptionInput);
    }

    public boolean isBound() {
        return this.bound;
    }

    public void applyTaxForDate(DealLineParam item, DateTime issueDate) {
        AccountItem accountItem = item.getAccountItem();
        if(accountItem != null) {
            String taxName = this.taxNameInput.getText().toString();
            // A tax name the account item still accepts is kept, so a chosen tax survives a change
            // of issue date.
            if(Strings.isNullOrEmpty(taxName) || ! accountItem.matchesTaxName(taxName)) {
                Tax tax = accountItem.getTax(issueDate);
                taxNameInput.setText(tax.getName());

                // The tax name is passed as the code. When nothing matches, the line keeps its
                // previous tax object while the input shows the new name.
                Tax globalTax = NewDealLinesAdapter.dealFormViewModel.findTaxByCode(tax.getName());
                if(globalTax != null) {
                    item.setTax(globalTax);
                }
            }
        }
    }

}
