/*
 * Offers a JPEG or PDF choice and sends the tapped index to the hosting ScanSnapActivity's number
 * subject, 0 for JPEG and 1 for PDF. The host must be a ScanSnapActivity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import jp.co.eltafen.eltafen.activities.ScanSnapActivity;

public class ScanSnapFileTypeDialogFragment extends DialogFragment {
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    CharSequence[] items = new CharSequence[] {"JPEG", "PDF"};
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    // A tap on a list item also closes the dialog, so no explicit dismiss is needed.
    builder.setItems(items, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        ((ScanSnapActivity)getActivity())
          .getNumberSubject()
          .onNext(which);
      }
    });

    return builder.create();
  }
}
