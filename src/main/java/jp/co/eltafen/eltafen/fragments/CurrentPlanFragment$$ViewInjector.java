/*
 * Binds and unbinds the six TextView fields of a CurrentPlanFragment through ButterKnife's Finder.
 * inject looks each view up by resource id inside the source and casts it, and reset nulls the
 * same six fields so the fragment no longer holds on to those views.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CurrentPlanFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.CurrentPlanFragment target, Object source) {
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure message.
    target.planLabel = (TextView) finder.findRequiredView(source, 2131689696, "field 'plan'");
    target.usersAddedLabel = (TextView) finder.findRequiredView(source, 2131689755, "field 'usersAdded'");
    target.nextPayDayLabel = (TextView) finder.findRequiredView(source, 2131689757, "field 'nextPayDay'");
    target.nextPriceToPayLabel = (TextView) finder.findRequiredView(source, 2131689759, "field 'nextPriceToPay'");
    target.creditCardNumberLabel = (TextView) finder.findRequiredView(source, 2131689761, "field 'creditCardNumber'");
    target.linkToChargesView = (TextView) finder.findRequiredView(source, 2131689763, "field 'linkToCharges'");
  }

  /**
   * The fragment calls no reset in the shown code, so these references stay until it is replaced
   * or sets them again.
   */
  public static void reset(jp.co.eltafen.eltafen.fragments.CurrentPlanFragment target) {
    target.planLabel = null;
    target.usersAddedLabel = null;
    target.nextPayDayLabel = null;
    target.nextPriceToPayLabel = null;
    target.creditCardNumberLabel = null;
    target.linkToChargesView = null;
  }
}
