/*
 * OK handler for the password prompt built in connectDevice. It stores the typed text under the
 * device's MAC address and then connects.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class ScanSnapFragment$5 implements DialogInterface.OnClickListener {
    ScanSnapFragment$5(ScanSnapFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    final ScanSnapFragment fragment;
    final EditText editText;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = editText.getText().toString();
        // Saving must come first, because applyPasswordAndConnect reads the password back from
        // preferences, not from the text field.
        fragment.savePassword(fragment.device, password);
        fragment.applyPasswordAndConnect();
    }
}
