/*
 * Binds the edit-bank fragment's view fields to views found by ID, and later removes those
 * bindings. inject looks up each required view through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. It then routes clicks on the two bank option buttons
 * to the fragment's onClick, while reset nulls the same twelve fields. inject must run after the
 * layout exists and before the fragment uses any of these fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class EditTaxRefundBankFragment$$ViewInjector {
  public static void inject(Finder finder, final EditTaxRefundBankFragment target, Object source) {
    View view;
    // The quoted text names the field in the error findRequiredView raises when the ID is absent
    // from source, and the cast fails if the layout gives this ID a different view class.
    target.bankRadioGroup = (RadioGroup) finder.findRequiredView(source, R.id.bank_option_group, "field 'bankRadioGroup'");
    target.otherBankView = (ViewGroup) finder.findRequiredView(source, R.id.other_view, "field 'otherBankView'");
    target.otherBankName = (EditText) finder.findRequiredView(source, R.id.other_bank_name, "field 'otherBankName'");
    target.otherBankType = (EditText) finder.findRequiredView(source, R.id.other_bank_type, "field 'otherBankType'");
    target.otherBranchName = (EditText) finder.findRequiredView(source, R.id.other_branch_name, "field 'otherBranchName'");
    target.otherBranchType = (EditText) finder.findRequiredView(source, R.id.other_branch_type, "field 'otherBranchType'");
    target.otherBankAccountType = (EditText) finder.findRequiredView(source, R.id.other_bank_account_type, "field 'otherBankAccountType'");
    target.otherBankAccountNumber = (EditText) finder.findRequiredView(source, R.id.other_bank_account_number, "field 'otherBankAccountNumber'");
    target.yuchoView = (ViewGroup) finder.findRequiredView(source, R.id.yucho_view, "field 'yuchoView'");
    target.yuchoBranchName = (EditText) finder.findRequiredView(source, R.id.yucho_branch_name, "field 'yuchoBranchName'");
    target.yuchoBankAccountSign = (EditText) finder.findRequiredView(source, R.id.yucho_bank_account_sign, "field 'yuchoBankAccountSign'");
    target.yuchoBankAccountNumber = (EditText) finder.findRequiredView(source, R.id.yucho_bank_account_number, "field 'yuchoBankAccountNumber'");
    // Both option buttons forward to the same target.onClick, which tells them apart by view ID,
    // so a new option also needs a matching case there.
    view = finder.findRequiredView(source, R.id.bank_option_other, "method 'onClick'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_option_yucho, "method 'onClick'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the twelve view fields so the fragment drops its view references; the click
   * listeners set in inject are not removed here.
   */
  public static void reset(EditTaxRefundBankFragment target) {
    target.bankRadioGroup = null;
    target.otherBankView = null;
    target.otherBankName = null;
    target.otherBankType = null;
    target.otherBranchName = null;
    target.otherBranchType = null;
    target.otherBankAccountType = null;
    target.otherBankAccountNumber = null;
    target.yuchoView = null;
    target.yuchoBranchName = null;
    target.yuchoBankAccountSign = null;
    target.yuchoBankAccountNumber = null;
  }
}
