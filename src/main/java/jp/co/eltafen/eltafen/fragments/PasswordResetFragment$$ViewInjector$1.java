/*
 * Click listener that sends every click on the view it is attached to into resetPassword on the
 * fragment it was built with.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class PasswordResetFragment$$ViewInjector$1 implements View.OnClickListener {
  final PasswordResetFragment target;

  PasswordResetFragment$$ViewInjector$1(PasswordResetFragment fragment) {
      target = fragment;
  }

  @Override
  public void onClick(
    View view
  ) {
    target.resetPassword();
  }
}
