/*
 * Footer of the invoice creation list. It inflates its layout, receives ErrorDisplayer and
 * CurrentUser from the dependency component, binds its child views, and then renders totals,
 * invoice details and company info from an InvoiceFormViewModel. The owner must call setViewModel
 * and setAdapter before updateViews or any tap handler, because updateViews and every tap handler
 * dereference viewModel, and updateViews also reads adapter. Taps on the add-item, basic-info and
 * template rows start form activities through the owning fragment with request codes 101, 202 and
 * 203. The save and draft buttons send invoice JSON as either an update or a create, with a
 * loading indicator shown until the request ends.
 */
package jp.co.eltafen.eltafen.views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.InvoiceBasicInfoFormActivity;
import jp.co.eltafen.eltafen.activities.InvoiceItemFormActivity;
import jp.co.eltafen.eltafen.activities.InvoiceTemplateInfoFormActivity;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.CreateInvoiceListAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.android.observables.AndroidObservable;
import rx.observers.EmptyObserver;

public class CreateInvoiceListFooter extends LinearLayout {

    /**
     * The owning fragment supplies the activity used for inflation and intents, receives the form
     * results, and is the target the Rx subscriptions are bound to.
     */
    final CreateInvoiceFragment fragment;

    /**
     * Set by the dependency component in the constructor, before view binding. Both this field and
     * currentUser are null until then.
     */
    ErrorDisplayer errorDisplayer;
    CurrentUser currentUser;

    /**
     * These fields are package-private so the generated view injector can assign them. They are
     * null before the constructor's ButterKnife call and after the injector's reset.
     */
    LinearLayout addInvoiceItemView;
    TextView addInvoiceItemOrder;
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

    LinearLayout basicInfoLayout;
    LinearLayout templateInfoLayout;

    LinearLayout saveButtonLayout;
    TextView docSaveButtonText;
    LinearLayout draftButtonLayout;
    TextView draftButtonText;

    /**
     * The view model this footer instance shows and submits.
     */
    private InvoiceFormViewModel viewModel;
    /**
     * Only its empty state and item count are read, to number and show or hide the add-item row.
     */
    private CreateInvoiceListAdapter adapter;

    public CreateInvoiceListFooter(CreateInvoiceFragment fragment) {
        this(fragment, null);
    }

    public CreateInvoiceListFooter(CreateInvoiceFragment fragment, AttributeSet attrs) {
        // The fragment must already be attached to an activity when the footer is built, since
        // that activity is the view's context and the inflater's source.
        super(fragment.getActivity(), attrs);
        this.fragment = fragment;

        // The layout is inflated into this footer as its parent, so the ids bound below are found
        // under this view.
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_create_invoice_list_footer, this);

        // Fills errorDisplayer and currentUser. ButterKnife then binds the child views, which the
        // elevation calls need because they touch three of the bound rows. The value 5 is in
        // pixels.
        Injector.getComponent().inject(this);
        ButterKnife.inject(this);
        ViewCompat.setElevation(addInvoiceItemView, 5);
        ViewCompat.setElevation(basicInfoLayout, 5);
        ViewCompat.setElevation(templateInfoLayout, 5);
    }

    public void setViewModel(InvoiceFormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setAdapter(CreateInvoiceListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Re-renders the whole footer. The enabled state is applied last, after updateSaveButtonText
     * may have shown the draft row, so setSaveButtonsEnabled can still hide that row for a locked,
     * flagged invoice.
     */
    public void updateViews() {
        updateItemCount();
        updateAmounts();
        updateInvoiceDetails();
        updateCompanyInfo();
        updateSaveButtonText();
        setSaveButtonsEnabled(viewModel.isReadyToSave());
    }

    private void updateItemCount() {
        if (adapter.isEmpty()) {
            addInvoiceItemView.setVisibility(View.GONE);
        } else {
            // The add-item row shows the next item's ordinal: with 3 items in the adapter it reads
            // "4.". When the adapter is empty this row is hidden, and the header's
            // updateEmptyState shows its own add-item row instead.
            int itemCount = adapter.getCount() + 1;
            addInvoiceItemOrder.setText(String.valueOf(itemCount) + ".");
            addInvoiceItemView.setVisibility(View.VISIBLE);
        }
    }

    private void updateAmounts() {
        subTotal.setText(viewModel.getInvoice().getSubTotalNumberText());

        // The tax-at-source pair shows only when isOrgCodeOne is false and withholding is on. Its
        // value text is refreshed only while shown, so a hidden value keeps its last text.
        if (currentUser.getCompany().isOrgCodeOne() || !viewModel.isWithholding()) {
            taxAtSourceLabel.setVisibility(GONE);
            taxAtSource.setVisibility(GONE);
        } else {
            taxAtSourceLabel.setVisibility(VISIBLE);
            taxAtSource.setText(viewModel.formatTotal());
            taxAtSource.setVisibility(VISIBLE);
        }

        vat.setText(viewModel.formatSubtotal());
        total.setText(viewModel.getSubject());
    }

    private void updateInvoiceDetails() {
        labelReferenceId.setText(viewModel.getTitleText(getResources()));
        labelIssueDate.setText(viewModel.getDueDateText(getResources()));
        referenceId.setText(viewModel.getCustomerName());
        partnerTitle.setText(viewModel.getDisplayTitle(getResources()));
        issueDate.setText(viewModel.getDueDateRaw());

        Resources resources = this.getResources();
        // The withholding status row follows the same company rule as the amounts: it is hidden
        // when isOrgCodeOne is true, and otherwise shows one of two strings chosen by
        // isWithholding.
        if (currentUser.getCompany().isOrgCodeOne()) {
            taxAtSourceStatusRow.setVisibility(View.GONE);
        } else {
            taxAtSourceStatusRow.setVisibility(View.VISIBLE);
            if (viewModel.isWithholding()) {
                taxAtSourceStatus.setText(resources.getString(R.string.invoice_withholding_tax));
            } else {
                taxAtSourceStatus.setText(resources.getString(R.string.invoice_not_withholding_tax));
            }
        }

        // Only calc mode 1 maps to the tax-included label. Every other value, including 0 and any
        // unknown mode, falls through to the not-included label.
        switch (viewModel.getCalcMode()) {
            case 1:
                taxEntryMethod.setText(resources.getString(R.string.tax_entry_method_included));
                break;

            default:
                taxEntryMethod.setText(resources.getString(R.string.tax_entry_method_not_included));
        }

        // The payment date row, like the bank info row, is shown only while the total is
        // tax-included and hidden again otherwise.
        if (viewModel.isTaxIncludedTotal()) {
            paymentDateLayout.setVisibility(View.VISIBLE);
            paymentDate.setText(viewModel.getPaymentMethod());
        } else {
            paymentDateLayout.setVisibility(View.GONE);
        }

        invoiceDescription.setText(viewModel.getBankInfo());
        partnerInfo.setText(viewModel.getAccountNumber());
    }

    private void updateCompanyInfo() {
        companyInfo.setText(viewModel.getPostalCode());
        notes.setText(viewModel.getCompanyName());
        // bankInfo's text is set only while its row is visible, so a hidden row keeps its previous
        // text.
        if (viewModel.isTaxIncludedTotal()) {
            bankInfoLayout.setVisibility(View.VISIBLE);
            bankInfo.setText(viewModel.getAddress());
        } else {
            bankInfoLayout.setVisibility(View.GONE);
        }
    }

    private void updateSaveButtonText() {
        String docType = viewModel.getTypeName(getResources());
        // When the total is tax-included and the invoice flag is clear, the main button gets a
        // fixed save label and the draft row is shown. Otherwise the label is formatted with the
        // document type name, and the draft row's visibility is left as it was, since this method
        // never hides it.
        if (viewModel.isTaxIncludedTotal() && !viewModel.isInvoiceFlagSet()) {
            docSaveButtonText.setText(getResources().getString(R.string.create_submit_save));
            draftButtonLayout.setVisibility(View.VISIBLE);
        } else {
            docSaveButtonText.setText(getResources().getString(R.string.create_submit, docType));
        }
    }

    private void setSaveButtonsEnabled(boolean enabled) {
        // The draft row is hidden only when the header is locked and the invoice flag is set. Both
        // button rows share one enabled flag, and the draft text colour is picked by
        // getStatusColor from that same flag.
        if (viewModel.isHeaderLocked() && viewModel.isInvoiceFlagSet()) {
            draftButtonLayout.setVisibility(View.GONE);
        }

        saveButtonLayout.setEnabled(enabled);
        draftButtonLayout.setEnabled(enabled);
        draftButtonText.setTextColor(viewModel.getStatusColor(this.getResources(), enabled));
    }

    /**
     * The extras match the header's openInvoiceItemForm except that the header also sends
     * amount_fraction. Both use request code 101, so the fragment receives the result the same way
     * from either row.
     */
    public void openInvoiceItemForm() {
        Intent intent = IntentBuilder.create(fragment.getActivity(), InvoiceItemFormActivity.class)
                .putSerializable("issue_date", viewModel.getInvoice().getIssueDate())
                .putInt("tax_entry_method", viewModel.getInvoice().getDecimalPlaces())
                .putString("doc_type", viewModel.getInvoiceType())
                .build();
        fragment.startActivityForResult(intent, 101);
    }

    public void openBasicInfoForm() {
        // resetForm runs on the fragment before the basic-info form opens. The whole invoice is
        // passed as a Serializable extra, and the result returns under code 202.
        fragment.resetForm();

        Intent intent = IntentBuilder.create(fragment.getActivity(), InvoiceBasicInfoFormActivity.class)
                .putSerializable("invoice", viewModel.getInvoice())
                .build();
        fragment.startActivityForResult(intent, 202);
    }

    public void openTemplateInfoForm() {
        Intent intent = IntentBuilder.create(fragment.getActivity(), InvoiceTemplateInfoFormActivity.class)
                .putSerializable("invoice", viewModel.getInvoice())
                .build();
        fragment.startActivityForResult(intent, 203);
    }

    /**
     * When isHeaderLocked is true, the invoice is sent as an update with the "sent" status and the
     * host activity finishes on the first emitted value. Otherwise it is sent as a create, and the
     * fragment's own observer handles the result.
     */
    public void submitInvoice() {
        JsonObject obj;
        if (viewModel.isHeaderLocked()) {
            obj = viewModel.buildUpdateJson(getResources(), "sent");

            LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                    fragment.getActivity(),
                    viewModel.getSaveLabel(fragment.getResources()));

            // finallyDo dismisses the indicator on both completion and error, and doOnError shows
            // the error through errorDisplayer before it reaches the subscriber. bindFragment ties
            // delivery to the fragment.
            AndroidObservable.bindFragment(fragment,
                    viewModel.updateInvoice(obj)
                            .finallyDo(loadingIndicator.dismissAction())
                            .doOnError(errorDisplayer.errorHandler(fragment.getActivity())))
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onNext(Object o) {
                            finishWithResult((InvoiceFormViewModel.UpdatedInvoiceWrapper) o);
                        }

                        // The wrapper is not read. The activity returns RESULT_OK with an empty
                        // Intent and then finishes.
                        public void finishWithResult(InvoiceFormViewModel.UpdatedInvoiceWrapper wrapper) {
                            Intent intent = new Intent();
                            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                            fragment.getActivity().finish();
                        }
                    });
        } else {
            obj = viewModel.buildRequestJson(getResources(), "sent");

            LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                    fragment.getActivity(),
                    viewModel.getCreateLabel(fragment.getResources()));
            AndroidObservable.bindFragment(fragment,
                    viewModel.createInvoice(obj)
                            .finallyDo(loadingIndicator.dismissAction())
                            .doOnError(errorDisplayer.errorHandler(fragment.getActivity())))
                    .subscribe(fragment.createObserver());
        }
    }

    public void saveDraft() {
        JsonObject obj;
        // The draft flag is set on the view model before either branch builds its JSON.
        viewModel.setAsDraft(true);
        if (viewModel.isHeaderLocked()) {
            obj = viewModel.buildUpdateJson(getResources(), "draft");

            LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                    fragment.getActivity(), viewModel.getSaveLabel(fragment.getResources()));

            // This follows the same flow as submitInvoice but with the "draft" status: a locked
            // header is updated and the activity finishes, otherwise the invoice is created and
            // the fragment's observer handles the result.
            AndroidObservable.bindFragment(fragment, viewModel.updateInvoice(obj)
                    .finallyDo(loadingIndicator.dismissAction())
                    .doOnError(errorDisplayer.errorHandler(fragment.getActivity())))
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onNext(Object o) {
                            finishWithResult((InvoiceFormViewModel.UpdatedInvoiceWrapper) o);
                        }

                        public void finishWithResult(InvoiceFormViewModel.UpdatedInvoiceWrapper wrapper) {
                            Intent intent = new Intent();
                            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                            fragment.getActivity().finish();
                        }
                    });
        } else {
            obj = viewModel.buildRequestJson(getResources(), "draft");

            LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                    fragment.getActivity(), viewModel.getCreateLabel(fragment.getResources()));

            AndroidObservable.bindFragment(fragment, viewModel.createInvoice(obj)
                    .finallyDo(loadingIndicator.dismissAction())
                    .doOnError(errorDisplayer.errorHandler(fragment.getActivity())))
                    .subscribe(fragment.createObserver());
        }
    }
}
