package jp.co.eltafen.eltafen.views.widgets;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * A dialog asking to confirm one action.
 */
public final class ConfirmationDialog {

    /**
     * dialog_button_cancel, the negative button of the DialogUtils dialogs.
     */
    private static final int CANCEL = 2131230916;

    private ConfirmationDialog() {
    }

    /**
     * The positive button runs listener; cancel only closes the dialog.
     */
    public static void show(FragmentActivity activity, int titleRes, int messageRes, int positiveRes,
                            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, listener)
                .setNegativeButton(CANCEL, null)
                .show();
    }
}
