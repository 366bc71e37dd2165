/*
 * Positive button handler: it notifies the dialog's listener, read at click time so it may be set
 * after build, then dismisses the dialog.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.view.View;

class MaterialDialog$1 implements View.OnClickListener {

    final MaterialDialog dialog;

    MaterialDialog$1(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPositiveClick();
        }
        dialog.dismiss();
    }
}
