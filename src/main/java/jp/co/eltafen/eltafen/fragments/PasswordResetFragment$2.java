/*
 * Observer for the password-reset request. For each value emitted, it shows a confirmation crouton
 * on the host activity and then finishes that activity.
 */
package jp.co.eltafen.eltafen.fragments;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import rx.observers.EmptyObserver;

class PasswordResetFragment$2 extends EmptyObserver<Boolean> {
  final PasswordResetFragment fragment;

  PasswordResetFragment$2(PasswordResetFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onNext(Boolean success) {
    showSuccessAndFinish(success);
  }

  public void showSuccessAndFinish(Boolean success) {
    // The crouton is shown on the activity just before that activity is finished below.
    Crouton.makeText(fragment.getActivity(), "メールをご確認ください", Style.CONFIRM).show();
    fragment.getActivity().finish();
  }
}
