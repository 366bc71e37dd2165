/*
 * Uses ButterKnife to look up the company name, plan name and selected-company indicator of a
 * CompaniesAdapter holder in the source view, and fails on any missing view. reset clears all
 * three references.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CompaniesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.CompaniesAdapter.ViewHolder target, Object source) {
    target.companyName = (TextView) finder.findRequiredView(source, 2131690062, "field 'companyName'");
    target.planName = (TextView) finder.findRequiredView(source, 2131690061, "field 'planName'");
    target.selectedCompanyIndicator = (ImageView) finder.findRequiredView(source, 2131690075, "field 'selectedCompanyIndicator'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.CompaniesAdapter.ViewHolder target) {
    target.companyName = null;
    target.planName = null;
    target.selectedCompanyIndicator = null;
  }
}
