/*
 * Guava predicate that keeps every deal summary whose deal id differs from the updated deal's id.
 * Filtering with it drops that deal's rows: summaries for deals A, B, A with updated deal A leave
 * only B.
 */
package jp.co.eltafen.eltafen.fragments;

import com.google.common.base.Predicate;

import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.ReceiptDealSummary;

class ReceiptFragment$2 implements Predicate<ReceiptDealSummary> {
    final ReceiptFragment fragment;
    final Deal updatedDeal;

    ReceiptFragment$2(ReceiptFragment receiptFragment, Deal deal) {
        this.fragment = receiptFragment;
        this.updatedDeal = deal;
    }

    @Override
    public boolean apply(ReceiptDealSummary summary) {
        return !summary.getDealId().equals(this.updatedDeal.getId());
    }
}
