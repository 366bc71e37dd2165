/*
 * Extends CreateDealFragment's view binding for EditDealFragment. inject first runs
 * CreateDealFragment's injector on the same target and then binds the code row, the walletable row
 * and the code label. reset clears the inherited fields first and then these three.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

public class EditDealFragment$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, jp.co.eltafen.eltafen.fragments.EditDealFragment target, Object source) {
        // The parent bindings come first so the inherited fields and listeners exist on the edit
        // screen too.
        jp.co.eltafen.eltafen.fragments.CreateDealFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, 2131689709, "field 'codeRow'");
        target.codeRow = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, 2131689723, "field 'walletableRow'");
        target.walletableRow = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, 2131689710, "field 'codeLabel'");
        target.codeLabel = (android.widget.TextView) view;
    }

    public static void reset(jp.co.eltafen.eltafen.fragments.EditDealFragment target) {
        jp.co.eltafen.eltafen.fragments.CreateDealFragment$$ViewInjector.reset(target);
        target.codeRow = null;
        target.walletableRow = null;
        target.codeLabel = null;
    }
}
