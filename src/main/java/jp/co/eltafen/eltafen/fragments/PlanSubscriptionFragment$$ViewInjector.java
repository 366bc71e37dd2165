/*
 * Binds the subscription fragment's views by resource ID onto its package-visible fields, and
 * wires three click listeners that call the fragment's handler methods; reset clears the same
 * field references. Each lookup goes through findRequiredView, so a missing view fails the whole
 * binding, and the description string is used in the failure message. inject needs the content
 * view to exist already, and reset undoes only the field assignments.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class PlanSubscriptionFragment$$ViewInjector {
  /**
   * The anonymous listeners capture target, so a click calls straight into the fragment instance
   * that was bound; source is the root that the finder searches.
   */
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689964, "field 'monthlySubscriptionButton' and method 'monthlySubscriptionButtonClicked'");
    target.monthlySubscriptionButton = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onMonthlySubscriptionClicked();
        }
      });
    target.subscriptionPrice = (TextView) finder.findRequiredView(source, 2131689967, "field 'subscriptionPrice'");
    target.cardNumber = (EditText) finder.findRequiredView(source, 2131689971, "field 'cardNumber'");
    target.validYearAndMonth = (EditText) finder.findRequiredView(source, 2131689972, "field 'validYearAndMonth'");
    target.cardCvc = (EditText) finder.findRequiredView(source, 2131689973, "field 'cardCvc'");
    target.monthlyPrice = (TextView) finder.findRequiredView(source, 2131689966, "field 'monthlyPrice'");
    view = finder.findRequiredView(source, 2131689974, "field 'confirmButton' and method 'clickConfirmButton'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onConfirmClicked();
        }
      });
    target.descAboutSupport = (TextView) finder.findRequiredView(source, 2131689963, "field 'descAboutSupport'");
    target.descMonths = (TextView) finder.findRequiredView(source, 2131689958, "field 'descMonths'");
    // This view gets a click listener but no field, so the fragment keeps no reference to it.
    view = finder.findRequiredView(source, 2131689969, "method 'cardioButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onCardIoClicked();
        }
      });
    // Both views go into one list in this order, and the fragment iterates the list to show or
    // hide them together.
    target.outputReportViews = Finder.listOf(
      finder.findRequiredView(source, 2131689954, "outputReportViews"),
      finder.findRequiredView(source, 2131689947, "outputReportViews")
    );
  }

  /**
   * Only fields are nulled here; the click listeners set in inject stay on the views.
   */
  public static void reset(jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment target) {
    target.monthlySubscriptionButton = null;
    target.subscriptionPrice = null;
    target.cardNumber = null;
    target.validYearAndMonth = null;
    target.cardCvc = null;
    target.monthlyPrice = null;
    target.confirmButton = null;
    target.descAboutSupport = null;
    target.descMonths = null;
    target.outputReportViews = null;
  }
}
