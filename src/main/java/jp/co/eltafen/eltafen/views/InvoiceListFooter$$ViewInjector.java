/*
 * Looks up each of an InvoiceListFooter's 23 view fields by resource id and stores it on the
 * footer, and reset sets the same fields back to null. inject has to run after the footer's layout
 * is inflated, since every lookup searches inside source.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvoiceListFooter$$ViewInjector {
  /**
   * Binds each field by resource id within this view. findRequiredView throws, naming the field,
   * when any id is missing, so every id must exist in invoice_list_footer. These bindings must
   * finish before the constructor passes basicInfoView and templateInfoView to ViewCompat.setElevation.
   */
  public static void inject(ButterKnife.Finder finder, jp.co.eltafen.eltafen.views.InvoiceListFooter target, Object source) {
    // The casts assume each id names a view of the field's type; a mismatched view in the layout
    // fails here with a ClassCastException.
    target.taxAtSourceLabel = (TextView) finder.findRequiredView(source, 2131690078, "field 'taxAtSourceLabel'");
    target.subTotal = (TextView) finder.findRequiredView(source, 2131690079, "field 'subTotal'");
    target.taxAtSource = (TextView) finder.findRequiredView(source, 2131690080, "field 'taxAtSource'");
    target.vat = (TextView) finder.findRequiredView(source, 2131690081, "field 'vat'");
    target.total = (TextView) finder.findRequiredView(source, 2131690082, "field 'total'");
    target.labelReferenceId = (TextView) finder.findRequiredView(source, 2131689850, "field 'labelReferenceId'");
    target.referenceId = (TextView) finder.findRequiredView(source, 2131690084, "field 'referenceId'");
    target.partnerTitle = (TextView) finder.findRequiredView(source, 2131690085, "field 'partnerTitle'");
    target.labelIssueDate = (TextView) finder.findRequiredView(source, 2131689854, "field 'labelIssueDate'");
    target.issueDate = (TextView) finder.findRequiredView(source, 2131689793, "field 'issueDate'");
    // Whole rows are bound next to their text fields because refresh hides entire rows, not just
    // their text.
    target.paymentDateLayout = (LinearLayout) finder.findRequiredView(source, 2131690086, "field 'paymentDateLayout'");
    target.paymentDate = (TextView) finder.findRequiredView(source, 2131690087, "field 'paymentDate'");
    target.taxAtSourceStatusRow = (LinearLayout) finder.findRequiredView(source, 2131690088, "field 'taxAtSourceStatusRow'");
    // taxAtSourceStatus gets its yes or no text while its row is shown, which refresh decides from
    // the current user's company.
    target.taxAtSourceStatus = (TextView) finder.findRequiredView(source, 2131690089, "field 'taxAtSourceStatus'");
    target.taxEntryMethod = (TextView) finder.findRequiredView(source, 2131690090, "field 'taxEntryMethod'");
    target.invoiceDescription = (TextView) finder.findRequiredView(source, 2131690091, "field 'invoiceDescription'");
    target.partnerInfo = (TextView) finder.findRequiredView(source, 2131690092, "field 'partnerInfo'");
    target.companyInfo = (TextView) finder.findRequiredView(source, 2131690094, "field 'companyInfo'");
    target.bankInfoLayout = (LinearLayout) finder.findRequiredView(source, 2131690095, "field 'bankInfoLayout'");
    target.bankInfo = (TextView) finder.findRequiredView(source, 2131690096, "field 'bankInfo'");
    target.notes = (TextView) finder.findRequiredView(source, 2131690097, "field 'notes'");
    // basicInfoView and templateInfoView are read by the footer once, to set elevation, and never
    // changed afterwards.
    target.basicInfoView = (LinearLayout) finder.findRequiredView(source, 2131690083, "field 'basicInfoView'");
    target.templateInfoView = (LinearLayout) finder.findRequiredView(source, 2131690093, "field 'templateInfoView'");
  }

  /**
   * Clears every field set by inject so the footer no longer references its views; reading any of
   * them afterwards yields null.
   */
  public static void reset(jp.co.eltafen.eltafen.views.InvoiceListFooter target) {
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
    target.basicInfoView = null;
    target.templateInfoView = null;
  }
}
