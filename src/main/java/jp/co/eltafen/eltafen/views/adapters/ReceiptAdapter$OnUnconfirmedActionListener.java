/*
 * Callback for a receipt row's confirm or delete action, given that row's position.
 */
package jp.co.eltafen.eltafen.views.adapters;

public abstract class ReceiptAdapter$OnUnconfirmedActionListener {
    public abstract void onConfirm(int position);
    public abstract void onDelete(int position);
}
