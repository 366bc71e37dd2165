/*
 * Binds the invoices fragment's pager, empty-state balloon and tab layout, and hooks the add
 * button's clicks to onAddButtonClick; reset nulls the three fields.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class InvoicesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.InvoicesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689821, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, 2131689898, "field 'noInvoicesBalloon'");
    target.noInvoicesBalloon = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, 2131689820, "field 'categoryTab'");
    target.categoryTab = (android.support.design.widget.TabLayout) view;
    // The add button is looked up only to attach the listener; no field keeps it, so reset has
    // nothing to clear for it and the listener stays on the view.
    view = finder.findRequiredView(source, 2131689809, "method 'onAddButtonClick'");
    view.setOnClickListener(new InvoicesFragment$$ViewInjector$1(target));
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.InvoicesFragment target) {
    target.viewPager = null;
    target.noInvoicesBalloon = null;
    target.categoryTab = null;
  }
}
