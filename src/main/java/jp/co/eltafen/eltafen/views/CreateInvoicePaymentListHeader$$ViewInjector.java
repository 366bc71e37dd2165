/*
 * Binds the header's single label field by resource id; findRequiredView throws when the id is
 * missing from source, and reset clears the field again.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.TextView;

import butterknife.ButterKnife;

public class CreateInvoicePaymentListHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, jp.co.eltafen.eltafen.views.CreateInvoicePaymentListHeader target, Object source) {
    target.label = (TextView) finder.findRequiredView(source, 2131690110, "field 'label'");
  }

  public static void reset(jp.co.eltafen.eltafen.views.CreateInvoicePaymentListHeader target) {
    target.label = null;
  }
}
