/*
 * Binds the invoice-list footer's child views to 29 package-private fields on the footer and
 * attaches five click listeners that forward taps to the footer's own methods. inject must run
 * after the footer's layout has been inflated, because every lookup is required and there is no
 * fallback for a missing id. Five views are both assigned to a field and given a listener: the
 * add-item row, the basic-info row, the template row, the save button and the draft button. The
 * rest are plain assignments the footer later fills with text or shows and hides. reset nulls the
 * same 29 fields that inject sets.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

// Looks up the footer's views and wires their click handlers.
public class CreateInvoiceListFooter$$ViewInjector {
    /**
     * source is the root the lookups search, and target receives the fields. target is final so
     * the anonymous listeners below can capture it.
     */
    public static void inject(Finder finder, final CreateInvoiceListFooter target, Object source) {
        View view;
        // The local view is reused for each element that gets both a field and a listener. The
        // description string names the binding for the failure raised when the id is not in the
        // layout.
        view = finder.findRequiredView(source, R.id.add_invoice_item_view, "field 'addInvoiceItemView' and method 'onAddInvoiceItemClick'");
        target.addInvoiceItemView = (LinearLayout) view;
        // A tap on the add-item row calls openInvoiceItemForm, which starts the item form for a
        // result under request code 101.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        ((CreateInvoiceListFooter) target).openInvoiceItemForm();
                    }
                });
        // These are plain field bindings with no listener. Each cast assumes the layout declares
        // that id with the widget type written here; any other type throws ClassCastException
        // during inject.
        target.addInvoiceItemOrder = (TextView) finder.findRequiredView(source, R.id.add_invoice_item_order, "field 'addInvoiceItemOrder'");
        target.taxAtSourceLabel = (TextView) finder.findRequiredView(source, R.id.tax_at_source_label, "field 'taxAtSourceLabel'");
        target.subTotal = (TextView) finder.findRequiredView(source, R.id.sub_total_value, "field 'subTotal'");
        target.taxAtSource = (TextView) finder.findRequiredView(source, R.id.tax_at_source_value, "field 'taxAtSource'");
        target.vat = (TextView) finder.findRequiredView(source, R.id.vat_value, "field 'vat'");
        target.total = (TextView) finder.findRequiredView(source, R.id.total_value, "field 'total'");
        target.labelReferenceId = (TextView) finder.findRequiredView(source, R.id.label_ref_id, "field 'labelReferenceId'");
        target.referenceId = (TextView) finder.findRequiredView(source, R.id.reference_id_value, "field 'referenceId'");
        target.partnerTitle = (TextView) finder.findRequiredView(source, R.id.partner_title_value, "field 'partnerTitle'");
        target.labelIssueDate = (TextView) finder.findRequiredView(source, R.id.label_issue_date, "field 'labelIssueDate'");
        target.issueDate = (TextView) finder.findRequiredView(source, R.id.issue_date_value, "field 'issueDate'");
        // paymentDateLayout, taxAtSourceStatusRow and bankInfoLayout are whole rows whose
        // visibility the footer toggles, separate from the value TextViews inside them.
        target.paymentDateLayout = (LinearLayout) finder.findRequiredView(source, R.id.payment_date_row, "field 'paymentDateLayout'");
        target.paymentDate = (TextView) finder.findRequiredView(source, R.id.payment_date_value, "field 'paymentDate'");
        target.taxAtSourceStatusRow = (LinearLayout) finder.findRequiredView(source, R.id.tax_at_source_status_row, "field 'taxAtSourceStatusRow'");
        target.taxAtSourceStatus = (TextView) finder.findRequiredView(source, R.id.tax_at_source_status_value, "field 'taxAtSourceStatus'");
        target.taxEntryMethod = (TextView) finder.findRequiredView(source, R.id.tax_entry_method_value, "field 'taxEntryMethod'");
        target.invoiceDescription = (TextView) finder.findRequiredView(source, R.id.invoice_description_value, "field 'invoiceDescription'");
        target.partnerInfo = (TextView) finder.findRequiredView(source, R.id.partner_info_value, "field 'partnerInfo'");
        target.companyInfo = (TextView) finder.findRequiredView(source, R.id.company_info_value, "field 'companyInfo'");
        target.bankInfoLayout = (LinearLayout) finder.findRequiredView(source, R.id.bank_info_row, "field 'bankInfoLayout'");
        target.bankInfo = (TextView) finder.findRequiredView(source, R.id.bank_info_value, "field 'bankInfo'");
        target.notes = (TextView) finder.findRequiredView(source, R.id.notes_value, "field 'notes'");
        // A tap on the basic-info row calls openBasicInfoForm, which resets the fragment's form
        // before starting the basic-info activity under request code 202.
        view = finder.findRequiredView(source, R.id.create_invoice_basic_info_view, "field 'basicInfoView' and method 'onBasicInfoClick'");
        target.basicInfoLayout = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        ((CreateInvoiceListFooter) target).openBasicInfoForm();
                    }
                });
        // A tap on the template row opens the template form under request code 203.
        view = finder.findRequiredView(source, R.id.create_template_info_view, "field 'templateInfoView' and method 'onTemplateInfoClick'");
        target.templateInfoLayout = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        ((CreateInvoiceListFooter) target).openTemplateInfoForm();
                    }
                });
        // A tap on the save button calls submitInvoice. Whether the row accepts taps is decided by
        // setSaveButtonsEnabled on each updateViews.
        view = finder.findRequiredView(source, R.id.doc_save_button_layout, "field 'saveButton' and method 'onSaveButtonClick'");
        target.saveButtonLayout = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        ((CreateInvoiceListFooter) target).submitInvoice();
                    }
                });
        target.docSaveButtonText = (TextView) finder.findRequiredView(source, R.id.doc_save_button_text, "field 'docSaveButtonText'");
        // A tap on the draft button calls saveDraft. The footer also toggles this row's
        // visibility, so it can be bound here and still be hidden.
        view = finder.findRequiredView(source, R.id.draft_button_layout, "field 'draftButton' and method 'onDraftButtonClick'");
        target.draftButtonLayout = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        ((CreateInvoiceListFooter) target).saveDraft();
                    }
                });
        target.draftButtonText = (TextView) finder.findRequiredView(source, R.id.draft_button_text, "field 'draftButtonText'");
    }

    /**
     * Drops every reference that inject assigned, covering the same 29 fields. It does not change
     * the views themselves or the listeners set on them.
     */
    public static void reset(CreateInvoiceListFooter target) {
        target.addInvoiceItemView = null;
        target.addInvoiceItemOrder = null;
        target.taxAtSourceLabel = null;
        target.subTotal = null;
        target.taxAtSource = null;
        target.vat = null;
        target.total = null;
        target.labelReferenceId = null;
        target.referenceId = null;
        target.partnerTitle = null;
        target.labelIssueDate = null;
        target.issueDate = null;
        target.paymentDateLayout = null;
        target.paymentDate = null;
        target.taxAtSourceStatusRow = null;
        target.taxAtSourceStatus = null;
        target.taxEntryMethod = null;
        target.invoiceDescription = null;
        target.partnerInfo = null;
        target.companyInfo = null;
        target.bankInfoLayout = null;
        target.bankInfo = null;
        target.notes = null;
        target.basicInfoLayout = null;
        target.templateInfoLayout = null;
        target.saveButtonLayout = null;
        target.docSaveButtonText = null;
        target.draftButtonLayout = null;
        target.draftButtonText = null;
    }
}
