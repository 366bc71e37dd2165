/*
 * Edits three text blocks of an InvoiceForm. loadFromForm copies company info, bank info and notes
 * into headerTitle, footerText and signatureText, the setters change them, and saveToForm writes
 * them back in the same pairing. setForm must be called before either copy method.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.InvoiceForm;

public class InvoiceTemplateInfoFormViewModel {
    private InvoiceForm form;

    private String headerTitle;
    private String footerText;
    private String signatureText;

    public InvoiceTemplateInfoFormViewModel() {
        Injector.getComponent().inject(this);
    }

    public InvoiceForm getForm() {
        return form;
    }

    public void setForm(InvoiceForm form) {
        this.form = form;
    }

    public void loadFromForm() {
        headerTitle = form.getCompanyInfo();
        footerText = form.getBankInfo();
        signatureText = form.getNotes();
    }

    /**
     * Overwrites all three form fields with the current values, including fields that were never
     * edited.
     */
    public void saveToForm() {
        form.setCompanyInfo(headerTitle);
        form.setBankInfo(footerText);
        form.setNotes(signatureText);
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getSignatureText() {
        return signatureText;
    }

    public void setSignatureText(String signatureText) {
        this.signatureText = signatureText;
    }
}
