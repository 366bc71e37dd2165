/*
 * Holds a Gson-mapped tax-return summary and merges the separate payment and refund amounts into
 * one payable-or-refundable figure with a matching label. isRefund is the one switch that both
 * display methods use.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxIncomeSummary implements Serializable {

  // "income_total" このうち収入計
  // "tax_taxation_income" 所得金額(課税所得)
  // "tax_balance_of_tax_return" 差し引き税額
  // "tax_pay"  納付税額
  // "tax_refund" 還付税額

  @SerializedName("income_total")
  private long incomeTotal;

  @SerializedName("tax_taxation_income")
  private long taxTaxationIncome;

  @SerializedName("tax_balance_of_tax_return")
  private long taxBalanceOfTaxReturn;

  @SerializedName("tax_pay")
  private long taxPay;

  @SerializedName("tax_refund")
  private long taxRefund;

  public long getIncomeTotal() {
    return incomeTotal;
  }

  public long getTaxTaxationIncome() {
    return taxTaxationIncome;
  }

  public long getTaxBalanceOfTaxReturn() {
    return taxBalanceOfTaxReturn;
  }

  /**
   * A refund counts only when taxRefund is strictly positive. With both fields at 0 this is false,
   * so the pay side is shown with amount 0.
   */
  public boolean isRefund() {
    return taxRefund > 0;
  }

  public String getPayOrRefundLabel() {
    return isRefund() ? "還付" : "納税";
  }

  /**
   * Example: taxPay 0 and taxRefund 12000 give 12000 with the refund label, while taxPay 5000 and
   * taxRefund 0 give 5000 with the pay label.
   */
  public long getPayOrRefundAmount() {
    return isRefund() ? taxRefund : taxPay;
  }
}
