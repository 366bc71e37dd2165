/*
 * Text-change callback that copies each new text from the bank info input into the view model's
 * footer text, keeping the model in step with typing.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceTemplateInfoFormFragment$3 implements Action1<String> {

final InvoiceTemplateInfoFormFragment fragment;

InvoiceTemplateInfoFormFragment$3(final InvoiceTemplateInfoFormFragment fragment) {
    this.fragment = fragment;
}

@Override
public void call(final String text) {
    this.updateBankInfo(text);
}

public void updateBankInfo(final String s) {
    this.fragment.viewModel.setFooterText(s);
}
}
