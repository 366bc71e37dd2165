/*
 * Footer for an invoice list that shows the document's amounts, partner and company details,
 * payment and bank rows, and notes, all read from an InvoiceViewModel. The constructor inflates
 * the layout, injects currentUser, binds the views and lifts the two info containers with
 * elevation. Callers set the model with setViewModel and then call refresh, which fills the amount
 * rows, the partner section and the bank section in turn. Rows that apply only to invoices or to
 * some companies are switched between VISIBLE and GONE on every refresh, so refreshing with
 * another model resets them.
 */
package jp.co.eltafen.eltafen.views;

import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.InvoiceFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceViewModel;

import rx.functions.Action1;

public class InvoiceListFooter extends LinearLayout {

    /**
     * Filled by the dependency injection call in the constructor; updatePartnerDetails reads its
     * company on every refresh.
     */
    CurrentUser currentUser;

    /**
     * Each footer holds its own model, set by setViewModel.
     */
    private InvoiceViewModel viewModel;

    TextView taxAtSourceLabel;
    TextView subTotal;
    TextView taxAtSource;
    TextView vat;
    TextView total;
    TextView labelReferenceId;
    TextView referenceId;
    TextView partnerTitle;
    TextView labelIssueDate;
    TextView issueDate;
    LinearLayout paymentDateLayout;
    TextView paymentDate;
    LinearLayout taxAtSourceStatusRow;
    TextView taxAtSourceStatus;
    TextView taxEntryMethod;
    TextView invoiceDescription;
    TextView partnerInfo;
    TextView companyInfo;
    LinearLayout bankInfoLayout;
    TextView bankInfo;
    TextView notes;
    LinearLayout basicInfoView;
    LinearLayout templateInfoView;

    public InvoiceListFooter(InvoiceFragment fragment) {
        this(fragment, null);
    }

    public InvoiceListFooter(final InvoiceFragment fragment, AttributeSet attrs) {
        super(fragment.getActivity(), attrs);

        // Inflating first matters, since ButterKnife.inject searches this view's children for
        // every id.
        inflate(fragment.getActivity(), R.layout.invoice_list_footer, this);

        Injector.getComponent().inject(this);

        ButterKnife.inject(this);

        ViewCompat.setElevation(basicInfoView, 1.0f);
        ViewCompat.setElevation(templateInfoView, 1.0f);
    }

    public void setViewModel(InvoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Needs setViewModel first, since each step reads viewModel; it can be called again after the
     * model changes.
     */
    public void refresh() {
        updateAmounts();
        updatePartnerDetails();
        updateBankDetails();
    }

    private void updateAmounts() {
        // Header (Amounts)
        subTotal.setText(viewModel.getFormattedTotal());
        vat.setText(viewModel.getFormattedInvoiceTotal());
        total.setText(viewModel.getIssueDate());

        // Tax at source
        if (viewModel.hasDiscount()) {
            taxAtSource.setText(viewModel.getFormattedDiscount());
            // The label and the amount share one visibility, so a label never shows without its
            // value.
            taxAtSourceLabel.setVisibility(View.VISIBLE);
            taxAtSource.setVisibility(View.VISIBLE);
        } else {
            taxAtSourceLabel.setVisibility(View.GONE);
            taxAtSource.setVisibility(View.GONE);
        }
    }

    private void updatePartnerDetails() {
        // Kept final so the tax-type subscriber below can use it.
        final Resources resources = getResources();

        // Partner details
        labelReferenceId.setText(viewModel.getTaxLabel(resources));
        labelIssueDate.setText(viewModel.getTaxRateLabel(resources));
        referenceId.setText(viewModel.getInvoice().getDocReferenceId());
        partnerTitle.setText(viewModel.getInvoice().getDocTitleText());
        issueDate.setText(viewModel.getInvoice().getIssueDateText());

        // Payment date
        if (viewModel.getInvoice().isInvoice()) {
            // The row is shown only for invoices and hidden for other document types.
            paymentDateLayout.setVisibility(View.VISIBLE);
            // Unset dates are written as empty text so a date from an earlier refresh does not
            // linger in the reused view.
            if (!DateUtils.isUnset(viewModel.getInvoice().getPaymentDate())) {
                paymentDate.setText(viewModel.getInvoice().getPaymentDateText());
            } else {
                paymentDate.setText("");
            }
        } else {
            paymentDateLayout.setVisibility(View.GONE);
        }

        // Tax at source status.
        if (!currentUser.getCompany().isOrgCodeOne()) {
            // The row is shown for every company except those where isOrgCodeOne is true; its yes
            // or no text follows hasDiscount, the same flag that controls the tax-at-source
            // amount.
            taxAtSourceStatusRow.setVisibility(VISIBLE);
            if (viewModel.hasDiscount()) {
                taxAtSourceStatus.setText(getResources().getString(R.string.text_tax_at_source_yes));
            } else {
                taxAtSourceStatus.setText(getResources().getString(R.string.text_tax_at_source_no));
            }
        } else {
            taxAtSourceStatusRow.setVisibility(GONE);
        }

        // Tax entry method.
        viewModel.observeTaxTypes()
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        // Each emitted value is cast to Integer, so the observable must emit
                        // integers; a value of another type fails with ClassCastException.
                        updateTaxEntryMethod((Integer) t);
                    }

                    private void updateTaxEntryMethod(Integer selectedId) {
                        // Example: an emitted 1 shows the tax-excluded text; 0, 2 or any other
                        // value shows tax-included.
                        if (selectedId.intValue() == 1) {
                            taxEntryMethod.setText(resources.getString(R.string.text_tax_excluded));
                        } else {
                            taxEntryMethod.setText(resources.getString(R.string.text_tax_included));
                        }
                    }
                });

        // Description
        invoiceDescription.setText(viewModel.getInvoice().getDescription());

        // Partner info
        partnerInfo.setText(viewModel.getInvoice().getPartnerInfo());
    }

    /**
     * Company info and notes are set for every document type; only the bank row depends on
     * isInvoice.
     */
    private void updateBankDetails() {

        // Company info
        companyInfo.setText(viewModel.getInvoice().getCompanyInfo());

        // Bank details
        if (viewModel.getInvoice().isInvoice()) {
            // Like the payment date row, this is shown only for invoices.
            bankInfoLayout.setVisibility(View.VISIBLE);
            bankInfo.setText(viewModel.getInvoice().getBankInfo());
        } else {
            bankInfoLayout.setVisibility(View.GONE);
        }

        // Note
        notes.setText(viewModel.getInvoice().getNotes());
    }

}
