/*
 * Dialog callback that, for the picked document type, opens the partners screen with
 * "create_invoice" set, the type under "doc_type" and request code 103, and starts it for a
 * result.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import jp.co.eltafen.eltafen.activities.PartnersActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.views.widgets.DocTypeListDialog;

class InvoicesFragment$5 implements DocTypeListDialog.OnItemClickListener {

final InvoicesFragment fragment;

@Override
public void onItemClick(final String docType) {
    final Intent intent = IntentBuilder.create(this.fragment.getActivity(), PartnersActivity.class).putBoolean("create_invoice", true).putString("doc_type", docType).putInt("request_code", 103).build();
    // 103 is both the extra and the request code, so the code the intent carries matches what
    // onActivityResult receives.
    this.fragment.startActivityForResult(intent, 103);
}

InvoicesFragment$5(final InvoicesFragment fragment) {
    this.fragment = fragment;
}
}
