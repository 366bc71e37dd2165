/*
 * Binds the form fragment's five view fields from a source view and clears them again, so the
 * fragment can reach its inputs after inflation and drop them when its view is destroyed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class InvoiceTemplateInfoFormFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.InvoiceTemplateInfoFormFragment target, Object source) {
    View view;
    // Each lookup is required and carries a description naming the field it fills; the cast after
    // each lookup throws ClassCastException if the view found is of another class.
    view = finder.findRequiredView(source, 2131689893, "field 'companyInfoInput'");
    target.companyInfoInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, 2131689894, "field 'bankInfoRow'");
    target.bankInfoRow = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, 2131689895, "field 'bankInfoInput'");
    target.bankInfoInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, 2131689897, "field 'notesInput'");
    target.notesInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, 2131689706, "field 'wrapper'");
    target.wrapper = (android.widget.LinearLayout) view;
  }

  /**
   * Sets the same five fields back to null, so any use of them before the next inject throws a
   * NullPointerException.
   */
  public static void reset(jp.co.eltafen.eltafen.fragments.InvoiceTemplateInfoFormFragment target) {
    target.companyInfoInput = null;
    target.bankInfoRow = null;
    target.bankInfoInput = null;
    target.notesInput = null;
    target.wrapper = null;
  }
}
