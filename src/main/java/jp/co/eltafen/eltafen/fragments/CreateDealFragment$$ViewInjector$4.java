/*
 * Forwards a click to the fragment's addMoreDealLine. It is attached to
 * add_more_deal_lines_button, a view the injector keeps in no field.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class CreateDealFragment$$ViewInjector$4 implements View.OnClickListener {
    final CreateDealFragment target;

    CreateDealFragment$$ViewInjector$4(CreateDealFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.addMoreDealLine();
    }
}
