/*
 * Looks up six TextViews of a TaxIncomeSummaryView by id in the source and stores them in its
 * fields, wiring no click handlers; reset nulls them. Several ids differ from their field names,
 * for example incomeTotal goes to incomeTotalAmount and payOrRefund to payOrRefundAmount, so
 * renaming a layout id means changing the lookup here.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class TaxIncomeSummaryView$$ViewInjector {
  public static void inject(Finder finder, TaxIncomeSummaryView target, Object source) {
    // findRequiredView fails and names the field when an id is absent, so inject must follow
    // inflation of partial_preview_tax_income.
    target.taxIncomeSummaryLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.taxIncomeSummaryLabel, "field 'taxIncomeSummaryLabel'");
    target.incomeTotalAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.incomeTotal, "field 'incomeTotalAmount'");
    target.taxationIncomeAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.taxationIncome, "field 'taxationIncomeAmount'");
    target.balanceOfTaxReturnAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.balanceOfTaxReturn, "field 'balanceOfTaxReturnAmount'");
    target.payOrRefundAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.payOrRefund, "field 'payOrRefundAmount'");
    target.payOrRefundLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.payOrRefundLabel, "field 'payOrRefundLabel'");
  }

  /**
   * Only the references are cleared; the text already set stays on the widgets.
   */
  public static void reset(TaxIncomeSummaryView target) {
    target.taxIncomeSummaryLabel = null;
    target.incomeTotalAmount = null;
    target.taxationIncomeAmount = null;
    target.balanceOfTaxReturnAmount = null;
    target.payOrRefundAmount = null;
    target.payOrRefundLabel = null;
  }
}
