/*
 * Text-change callback that copies each new text from the company info input into the view model's
 * header title, keeping the model in step with typing.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceTemplateInfoFormFragment$2 implements Action1<String> {

final InvoiceTemplateInfoFormFragment fragment;

InvoiceTemplateInfoFormFragment$2(final InvoiceTemplateInfoFormFragment fragment) {
    this.fragment = fragment;
}

@Override
public void call(final String text) {
    this.updateCompanyInfo(text);
}

public void updateCompanyInfo(final String s) {
    this.fragment.viewModel.setHeaderTitle(s);
}
}
