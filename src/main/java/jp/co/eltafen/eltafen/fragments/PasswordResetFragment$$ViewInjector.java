/*
 * Binds the email input and the reset button of a PasswordResetFragment from a view hierarchy and
 * makes a click on the button call resetPassword. reset drops those two references again.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.views.widgets.EditTextWithCheck;

public class PasswordResetFragment$$ViewInjector {
  public static void inject(Finder finder, final PasswordResetFragment target, Object source) {
    // findRequiredView throws if the layout lacks this id, so the inflated layout must contain
    // both views.
    target.emailInput = (EditTextWithCheck) finder.findRequiredView(source, 2131689941, "field 'emailInput'");
    View view = finder.findRequiredView(source, 2131689942, "field 'resetPasswordButton' and method 'resetPassword'");
    target.resetPasswordButton = (Button) view;
    view.setOnClickListener(new PasswordResetFragment$$ViewInjector$1(target));
  }

  /**
   * Only the fragment's fields are nulled. The click listener stays on the button view.
   */
  public static void reset(PasswordResetFragment target) {
    target.emailInput = null;
    target.resetPasswordButton = null;
  }
}
