/*
 * Guava predicate that accepts a Receipt whose id equals the captured receiptId; ReceiptFragment
 * uses it to check that a returned deal is linked to the receipt on screen.
 */
package jp.co.eltafen.eltafen.fragments;

import com.google.common.base.Predicate;

import jp.co.eltafen.eltafen.models.Receipt;

class ReceiptFragment$1 implements Predicate<Receipt> {
    final ReceiptFragment fragment;
    final String receiptId;

    ReceiptFragment$1(ReceiptFragment receiptFragment, String receiptId) {
        this.fragment = receiptFragment;
        this.receiptId = receiptId;
    }

    @Override
    public boolean apply(Receipt r) {
        return r.getId().equals(this.receiptId);
    }
}
