/*
 * Keeps the view model's private-settlement flag in step with the switch, including changes that
 * setChecked makes from code.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.CompoundButton;

class CompanyDetailFragment$2 implements CompoundButton.OnCheckedChangeListener {

	final CompanyDetailFragment instance;
	CompanyDetailFragment$2(CompanyDetailFragment instance) {
		this.instance = instance;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		instance.companyDetailViewModal.setPrivateSettlement(isChecked);
	}

}
