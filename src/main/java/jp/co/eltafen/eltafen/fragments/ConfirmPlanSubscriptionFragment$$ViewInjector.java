/*
 * Binds the plan, term and price text views into the fragment and attaches listeners that route
 * the pay and cancel buttons to submitPayment and cancelSubscription.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ConfirmPlanSubscriptionFragment$$ViewInjector {
  public static void inject(Finder finder, ConfirmPlanSubscriptionFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout missing a view makes inject fail instead of leaving the
    // field null.
    view = finder.findRequiredView(source, 2131689696, "field 'plan'");
    target.planText = (TextView) view;
    view = finder.findRequiredView(source, 2131689698, "field 'termForSubscription'");
    target.termText = (TextView) view;
    view = finder.findRequiredView(source, 2131689700, "field 'priceToPay'");
    target.priceText = (TextView) view;
    view = finder.findRequiredView(source, 2131689701, "method 'clickPayButton'");
    // The buttons are not stored on the fragment; only their listeners hold a reference back to
    // it.
    view.setOnClickListener(
      new ConfirmPlanSubscriptionFragment$$ViewInjector$1(target)
    );
    view = finder.findRequiredView(source, 2131689702, "method 'clickCancelButton'");
    view.setOnClickListener(
      new ConfirmPlanSubscriptionFragment$$ViewInjector$2(target)
    );
  }

  /**
   * Only the text fields need clearing, since the buttons were never kept in fields.
   */
  public static void reset(ConfirmPlanSubscriptionFragment target) {
    target.planText = null;
    target.termText = null;
    target.priceText = null;
  }
}
