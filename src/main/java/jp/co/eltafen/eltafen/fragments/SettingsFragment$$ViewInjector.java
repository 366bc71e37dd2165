/*
 * Binds SettingsFragment's view fields and click handlers to views looked up by id in source
 * through ButterKnife's Finder. The ButterKnife.inject and ButterKnife.reset calls in
 * SettingsFragment lead here. inject runs after the layout is inflated, and reset clears the
 * stored view fields when the view is destroyed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class SettingsFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * or method the id was for. Every id used here must therefore exist in the inflated settings
   * layout.
   */
  public static void inject(Finder finder, final SettingsFragment target, Object source) {
    target.currentCompany = (TextView) finder.findRequiredView(source, R.id.current_company, "field 'currentCompany'");
    target.currentPlan = (TextView) finder.findRequiredView(source, R.id.current_plan, "field 'currentPlan'");
    target.appVersion = (TextView) finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.passcodeStatus = (TextView) finder.findRequiredView(source, R.id.passcode_status, "field 'passcodeStatus'");
    // view is reused for the two ids that need both a stored field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.mail_auth, "field 'mailAuth' and method 'onClickMailAuth'");
    target.mailAuth = (LinearLayout) view;
    // The listener ignores the clicked view and forwards to the fragment; target is final so the
    // anonymous listeners can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickMailAuth();
        }
      });
    target.mailAuthStatus = (TextView) finder.findRequiredView(source, R.id.mail_auth_status, "field 'mailAuthStatus'");
    view = finder.findRequiredView(source, R.id.company_detail, "field 'companyDetail' and method 'onClickCompanyDetail'");
    target.companyDetail = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickCompanyDetail();
        }
      });
    // The remaining ids are bound only to click methods and are not kept in any field, so reset
    // has nothing to clear for them.
    finder.<View>findRequiredView(source, R.id.items, "method 'onClickItems'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickItems();
        }
      });
    finder.<View>findRequiredView(source, R.id.partners, "method 'onClickPartners'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickPartners();
        }
      });
    finder.<View>findRequiredView(source, R.id.switch_company, "method 'onClickSwitchCompanies'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickSwitchCompanies();
        }
      });
    finder.<View>findRequiredView(source, R.id.current_plan_info, "method 'onClickCurrentPlanInfo'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickCurrentPlanInfo();
        }
      });
    finder.<View>findRequiredView(source, R.id.logout, "method 'onClickLogout'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickLogout();
        }
      });
    finder.<View>findRequiredView(source, R.id.passcode_setup, "method 'onClickPasscodeSetup'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickPasscodeSetup();
        }
      });
    finder.<View>findRequiredView(source, R.id.acknowledgement, "method 'onClickAcknowledgement'").setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickAcknowledgement();
        }
      });
  }

  /**
   * Nulls only the seven stored view fields; the click listeners remain set on the views
   * themselves.
   */
  public static void reset(SettingsFragment target) {
    target.currentCompany = null;
    target.currentPlan = null;
    target.appVersion = null;
    target.passcodeStatus = null;
    target.mailAuth = null;
    target.mailAuthStatus = null;
    target.companyDetail = null;
  }
}
