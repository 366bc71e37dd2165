/*
 * Callback run after a deal line's remove button drops that line.
 */
package jp.co.eltafen.eltafen.views.adapters;

public interface NewDealLinesAdapter$OnRemoveDealLineListener {
    void onDealLineRemoved();
}
