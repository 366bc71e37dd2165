/*
 * Item-click listener that passes the parent, row view, position and id unchanged to
 * ReceiptFragment.onItemClick, so the fragment reads the clicked summary itself.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;

final class ReceiptFragment$$ViewInjector$2 implements AdapterView.OnItemClickListener {
    final ReceiptFragment fragment;

    ReceiptFragment$$ViewInjector$2(ReceiptFragment receiptFragment) {
        this.fragment = receiptFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.onItemClick(parent, view, position, id);
    }
}
