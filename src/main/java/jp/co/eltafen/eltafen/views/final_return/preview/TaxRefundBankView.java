/*
 * Shows where a tax refund will be paid. The section appears only when the view model reports a
 * refund, each bank line appears only when its data exists, and the button reads as edit or
 * register depending on whether bank details are saved. Tapping the button opens the bank editing
 * screen with the view model's current refund bank.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.final_return.EditTaxRefundBankActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.ButtonUtils;

public class TaxRefundBankView extends PreviewPartialView {
    TextView bankName;
    TextView branchName;
    TextView bankAccountInfo;
    Button editTaxRefundBankButton;

    public TaxRefundBankView(FragmentActivity activity) {
        this(activity, null);
    }

    public TaxRefundBankView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        inflate(activity, R.layout.partial_preview_tax_refund_bank, this);
        ButterKnife.inject(this);
    }

    @Override
    public void resetView() {
        // The section starts hidden; only refreshView makes it visible, and only when isRefundFlag
        // is true.
        setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        if (viewModel.isRefundFlag()) {
            setVisibility(View.VISIBLE);

            // Each line's visibility and text follow the same check, so a hidden line keeps its
            // old text and is not cleared.
            bankName.setVisibility(viewModel.isBankTransferEnabled() ? View.VISIBLE : View.GONE);
            if (viewModel.isBankTransferEnabled()) {
                bankName.setText(viewModel.getBankName());
            }

            branchName.setVisibility(viewModel.hasBankBranch() ? View.VISIBLE : View.GONE);
            if (viewModel.hasBankBranch()) {
                branchName.setText(viewModel.getBankBranch());
            }

            // This line is gated on hasAccountType but shows getAccountNumber.
            bankAccountInfo.setVisibility(viewModel.hasAccountType() ? View.VISIBLE : View.GONE);
            if (viewModel.hasAccountType()) {
                bankAccountInfo.setText(viewModel.getAccountNumber());
            }

            // Text, colour and background are set in both branches, so switching between
            // registered and unregistered leaves no style from the other branch.
            if (viewModel.hasBankRegistration()) {
                editTaxRefundBankButton.setText(activity.getString(R.string.edit_refund_bank));
                editTaxRefundBankButton.setTextColor(getResources().getColor(R.color.blue800));
                ButtonUtils.setBackground(editTaxRefundBankButton, ContextCompat.getDrawable(activity, R.drawable.btn_edit_blue));
            } else {
                editTaxRefundBankButton.setText(activity.getString(R.string.register_refund_bank));
                editTaxRefundBankButton.setTextColor(getResources().getColor(R.color.eltafen_gray900));
                ButtonUtils.setBackground(editTaxRefundBankButton, ContextCompat.getDrawable(activity, R.drawable.btn_edit));
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public void editTaxRefundBank() {
        // No result is awaited here, so this section shows edited data only after a later
        // refreshView.
        activity.startActivity(IntentBuilder.create(activity, EditTaxRefundBankActivity.class)
                .putSerializable("tax_refund_bank", viewModel.getTaxRefundBank())
                .build());
    }
}
