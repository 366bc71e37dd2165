/*
 * Shows the year's revenue, expense and profit in the preview: resetView sets the year heading,
 * and refreshView copies the three figures from the view model as strings.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class YearSummaryView extends PreviewPartialView {
    TextView revenueAmount;
    TextView expenseAmount;
    TextView totalAmount;
    TextView referenceTotalLabel;

    public YearSummaryView(FragmentActivity activity) {
        this(activity, null);
    }

    public YearSummaryView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        // Inflating before ButterKnife.inject makes the ids it looks up exist inside this view.
        inflate(activity, R.layout.partial_preview_year_summary, this);
        ButterKnife.inject(this);
    }

    @Override
    public void resetView() {
        referenceTotalLabel.setText(activity.getString(R.string.label_reference_amount_total, viewModel.getFiscalYear()));
    }

    @Override
    public void refreshView() {
        revenueAmount.setText(viewModel.getYearIncome());
        expenseAmount.setText(viewModel.getYearExpense());
        // The total row is filled from getYearProfit.
        totalAmount.setText(viewModel.getYearProfit());
    }
}
