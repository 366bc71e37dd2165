/*
 * Looks up the detail wrapper, the settlement label and the settlement switch in an inflated
 * layout and stores them on the fragment; reset nulls all three.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CompanyDetailFragment$$ViewInjector {
  public static void inject(Finder finder, CompanyDetailFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these views makes inject fail instead of
    // leaving a null field.
    view = finder.findRequiredView(source, 2131689691, "field 'companyDetailWrapper'");
    target.companyDetailWrapper = view;
    view = finder.findRequiredView(source, 2131689693, "field 'privateSettlementLabel'");
    target.privateSettlementLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131689694, "field 'privateSettlementInput'");
    target.privateSettlementInput = (Switch) view;
  }

  public static void reset(CompanyDetailFragment target) {
    target.companyDetailWrapper = null;
    target.privateSettlementLabel = null;
    target.privateSettlementInput = null;
  }
}
