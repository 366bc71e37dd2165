/*
 * Stores four TextViews of a YearSummaryView found by id in the source, with the incomeAmount id
 * bound to revenueAmount; reset nulls them. Every lookup is required, so each id must exist in the
 * layout inflated before inject runs.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class YearSummaryView$$ViewInjector {
  public static void inject(Finder finder, YearSummaryView target, Object source) {
    target.revenueAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.incomeAmount, "field 'revenueAmount'");
    target.expenseAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.expenseAmount, "field 'expenseAmount'");
    target.totalAmount = (android.widget.TextView) finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'");
    target.referenceTotalLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.referenceTotalLabel, "field 'referenceTotalLabel'");
  }

  public static void reset(YearSummaryView target) {
    target.revenueAmount = null;
    target.expenseAmount = null;
    target.totalAmount = null;
    target.referenceTotalLabel = null;
  }
}
