/*
 * Text-change callback that copies each new text from the notes input into the view model's
 * signature text, keeping the model in step with typing.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceTemplateInfoFormFragment$4 implements Action1<String> {

final InvoiceTemplateInfoFormFragment fragment;

InvoiceTemplateInfoFormFragment$4(final InvoiceTemplateInfoFormFragment fragment) {
    this.fragment = fragment;
}

@Override
public void call(final String text) {
    this.updateNotes(text);
}

public void updateNotes(final String s) {
    this.fragment.viewModel.setSignatureText(s);
}
}
