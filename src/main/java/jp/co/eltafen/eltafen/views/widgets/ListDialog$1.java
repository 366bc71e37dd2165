/*
 * Item-click handler installed by ListDialog.bindAdapter: it reports the item to onItemSelected
 * first and only then dismisses the dialog.
 */
package jp.co.eltafen.eltafen.views.widgets;

import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter.OnItemClickListener;

class ListDialog$1 implements OnItemClickListener {

    final ListDialog dialog;

    ListDialog$1(ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(Object item) {
        dialog.onItemSelected(item);
        dialog.dismiss();
    }
}
