/*
 * Adapts MaterialDialog clicks to DialogUtils$DialogCallbacks: a positive click calls onConfirmed
 * only when callbacks is non-null, and a negative click is ignored.
 */
package jp.co.eltafen.eltafen.utils;

import jp.co.eltafen.eltafen.views.widgets.MaterialDialog$OnClickListener;

final class DialogUtils$1 implements MaterialDialog$OnClickListener {

    final DialogUtils$DialogCallbacks callbacks;

    DialogUtils$1(DialogUtils$DialogCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onPositiveClick() {
        if (callbacks != null) {
            callbacks.onConfirmed();
        }
    }

    @Override
    public void onNegativeClick() {
    }
}
