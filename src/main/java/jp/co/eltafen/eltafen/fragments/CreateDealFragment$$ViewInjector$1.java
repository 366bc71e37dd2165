/*
 * Forwards a click on its view to the fragment's switchToDetailedMode.
 * CreateDealFragment$$ViewInjector attaches it to the switch_to_detailed_mode view.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class CreateDealFragment$$ViewInjector$1 implements View.OnClickListener {
    final CreateDealFragment target;

    CreateDealFragment$$ViewInjector$1(CreateDealFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.switchToDetailedMode();
    }
}
