/*
 * Receives each email text value and sets the reset button's enabled state and text color, and the
 * input's validity mark, to match.
 */
package jp.co.eltafen.eltafen.fragments;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.R;

import rx.functions.Action1;

class PasswordResetFragment$1 implements Action1<String> {
  final PasswordResetFragment fragment;

  PasswordResetFragment$1(PasswordResetFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void call(String email) {
    updateResetButton(email);
  }

  public void updateResetButton(String email) {
    boolean emailValid;
    // Any non-null, non-empty string counts as valid, with no format check. For example "x"
    // enables the button and uses SEA_GREEN, while null disables it and uses SOFT_PINK.
    if (!Strings.isNullOrEmpty(email)) emailValid = true;
    else emailValid = false;
    int color = emailValid ? R.color.SEA_GREEN : R.color.SOFT_PINK;
    // Looks up the resource color through the fragment, so this must run while the fragment is
    // attached.
    fragment.resetPasswordButton.setTextColor(fragment.getResources().getColor(color));
    fragment.resetPasswordButton.setEnabled(emailValid);
    fragment.emailInput.setValid(emailValid);
  }
}
