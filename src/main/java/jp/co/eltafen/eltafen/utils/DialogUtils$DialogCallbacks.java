/*
 * Single hook run when a dialog built by DialogUtils receives a positive click.
 */
package jp.co.eltafen.eltafen.utils;

public interface DialogUtils$DialogCallbacks {
    void onConfirmed();
}
