/*
 * Binds the snackbar's confirm button by resource id, throwing when it is missing; the button must
 * be bound before bindConfirmAction subscribes to its clicks.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.Button;

import butterknife.ButterKnife;

public class DealsSnackBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, jp.co.eltafen.eltafen.views.DealsSnackBar target, Object source) {
    target.confirmButton = (Button) finder.findRequiredView(source, 2131690246, "field 'confirmButton'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.DealsSnackBar target) {
    target.confirmButton = null;
  }
}
