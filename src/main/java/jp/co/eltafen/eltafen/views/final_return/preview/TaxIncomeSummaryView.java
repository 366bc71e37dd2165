/*
 * Shows the year's tax figures in the preview. resetView writes the year-based headings, and
 * refreshView copies the income, deduction, tax and payment strings from the view model into their
 * rows and relabels the payment row.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class TaxIncomeSummaryView extends PreviewPartialView {
    TextView taxIncomeSummaryLabel;
    TextView incomeTotalAmount;
    TextView taxationIncomeAmount;
    TextView balanceOfTaxReturnAmount;
    TextView payOrRefundAmount;
    TextView payOrRefundLabel;

    public TaxIncomeSummaryView(FragmentActivity activity) {
        this(activity, null);
    }

    public TaxIncomeSummaryView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        // Inflating before ButterKnife.inject makes the six required ids exist.
        inflate(activity, R.layout.partial_preview_tax_income, this);
        ButterKnife.inject(this);
    }

    @Override
    public void resetView() {
        int fiscalYear = viewModel.getFiscalYear();
        taxIncomeSummaryLabel.setText(activity.getString(R.string.label_tax_income_summary_in_year, fiscalYear));
        // This label uses a fixed second format argument; refreshView rewrites it with
        // viewModel.getTaxLabel(), so the fixed text shows only until the first refresh.
        payOrRefundLabel.setText(activity.getString(R.string.amount_in_year,
                fiscalYear, "\u7d0d\u7a0e"));
    }

    @Override
    public void refreshView() {
        incomeTotalAmount.setText(viewModel.getIncomeTotal());
        // The taxationIncome row is filled from getDeductionTotal, and the balance row below from
        // getTaxTotal.
        taxationIncomeAmount.setText(viewModel.getDeductionTotal());
        balanceOfTaxReturnAmount.setText(viewModel.getTaxTotal());
        payOrRefundAmount.setText(viewModel.getPaymentTotal());
        payOrRefundLabel.setText(activity.getString(R.string.amount_in_year,
                viewModel.getFiscalYear(), viewModel.getTaxLabel()));
    }
}
