package jp.co.eltafen.eltafen.views.widgets;

/**
 * Called from the dialog's buttons just before it dismisses.
 */
public interface MaterialDialog$OnClickListener {
    void onPositiveClick();

    void onNegativeClick();
}
