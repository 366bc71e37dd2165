/*
 * Binds five description views of a PlanChoiceFragment from a view hierarchy, then adds click
 * listeners to two more views. The first calls chooseBasicPlan and the second calls
 * chooseTrialPlan. reset nulls the five fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class PlanChoiceFragment$$ViewInjector {
  public static void inject(Finder finder, final PlanChoiceFragment target, Object source) {
    target.basicPlanStatementDescriptionView = (TextView) finder.findRequiredView(source, 2131689946, "field 'basicPlanStatementDescriptionTextView'");
    target.specialDescriptionForFinalReturnView = (TextView) finder.findRequiredView(source, 2131689945, "field 'specialDescriptionForFinalReturnTextView'");
    target.outputReportDescriptionView = (LinearLayout) finder.findRequiredView(source, 2131689947, "field 'outputReportDescriptionView'");
    // This field is typed as a plain View, so no cast is needed.
    target.refundGuaranteeDescriptionView = finder.findRequiredView(source, 2131689949, "field 'refundGuaranteeDescriptionView'");
    target.basicPlanFreePeriodView = (TextView) finder.findRequiredView(source, 2131689948, "field 'basicPlanFreePeriodTextView'");
    // The two clickable views are not stored on the fragment. They only get listeners, and one
    // local variable is reused for both.
    View view = finder.findRequiredView(source, 2131689950, "method 'choiceBasicPlan'");
    view.setOnClickListener(new PlanChoiceFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131689951, "method 'choiceTrialPlan'");
    view.setOnClickListener(new PlanChoiceFragment$$ViewInjector$2(target));
  }

  /**
   * The listeners stay on their views. Only the fragment's five field references are cleared.
   */
  public static void reset(PlanChoiceFragment target) {
    target.basicPlanStatementDescriptionView = null;
    target.specialDescriptionForFinalReturnView = null;
    target.outputReportDescriptionView = null;
    target.refundGuaranteeDescriptionView = null;
    target.basicPlanFreePeriodView = null;
  }
}
