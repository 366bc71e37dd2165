/*
 * Screen for editing one invoice line: it reads launch arguments into an injected view model,
 * binds views, and on each resume loads selectable data before wiring listeners and filling the
 * fields. Text fields feed the view model through RxJava streams, while view-model subjects for
 * the account item, tax, title and negative flag push changes back into the widgets. Those subject
 * subscriptions are handed to the view model, whose unsubscribeAll runs in onDestroyView. Account
 * item and item pickers return through onActivityResult, and the tax picker is a popup. Saving or
 * deleting ends the activity with an Intent carrying the item index and either the serialized form
 * or a delete flag.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.common.base.Strings;

import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.ItemsActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.TaxSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;

public class InvoiceItemFormFragment extends Fragment {
    /**
     * Holds the form state and the subjects the widgets subscribe to; it is injected in onCreate,
     * so it is null before then.
     */
    @Inject InvoiceItemFormViewModel viewModel;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject AccountItemHistory accountItemHistory;

    /**
     * Bound by the injector in onCreateView and set to null in onDestroyView; use them only while
     * the view exists.
     */
    EditText descriptionInput;
    EditText unitPriceInput;
    EditText qtyInput;
    EditText unitInput;
    CheckBox discountCheckbox;
    EditText vatInput;
    EditText accountItemInput;
    EditText taxInput;
    EditText itemInput;
    EditText sectionInput;
    EditText tagInput;

    LinearLayout deleteButton;
    LinearLayout wrapper;
    LinearLayout qtyRow;
    LinearLayout unitRow;

    /**
     * Null until onCreateOptionsMenu runs; setSaveEnabled checks for that.
     */
    protected MenuItem saveMenuItem;

    /**
     * firstLoad is cleared by the account item subscriber after its first non-null emission;
     * isNewForm is set in populateForm when the form has no account item, and together they decide
     * whether that first emission fetches taxes.
     */
    protected boolean firstLoad = true;
    protected boolean isNewForm = false;

    public InvoiceItemFormFragment() {}
        
    /**
     * Arguments are read in onCreate under the keys index, issue_date, tax_entry_method,
     * amount_fraction, doc_type and invoice_item; request_code is read later in populateForm.
     */
    public static InvoiceItemFormFragment newInstance(Bundle extras) {
        InvoiceItemFormFragment fragment = new InvoiceItemFormFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before readArguments, which writes into viewModel.
        Injector.getComponent().inject(this);
        readArguments();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_item_form, container, false);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        // The action bar title uses the remark set from the doc_type argument during onCreate.
        InvoiceUtils.setActionBarTitle(getResources(), ((BaseActivity) getActivity()), viewModel.getRemark());
        return view;
    }

    /**
     * Runs on every resume, including the return from a picker after onActivityResult, so the
     * load, bindListeners and populateForm repeat each time.
     */
    @Override public void onResume() {
        super.onResume();
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_selectables));
        // The indicator is dismissed whether the load succeeds or fails; errors are shown, and the
        // Boolean result goes to the load subscriber.
        viewModel.loadSelectables()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new InvoiceItemFormFragment$1(this));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without extras are ignored. Codes 304 and 302 match
        // openAccountItemSelect and openItemSelect; any other code is ignored.
        if (resultCode != android.app.Activity.RESULT_OK || data == null || data.getExtras() == null) return;

        switch (requestCode) {
        case 304: handleAccountItemResult(data); break;
        case 302: handleItemResult(data); break;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The view fields are dropped first, then the view model's subscriptions are released.
        ButterKnife.reset(this);
        viewModel.unsubscribeAll();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
        case R.id.invoice_item_form_save_menu_item:
            saveInvoiceItem();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }


        return result;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        saveMenuItem = menu.findItem(R.id.invoice_item_form_save_menu_item);
        // The initial state checks only the description; later updates come from the combined
        // validation stream set up in bindListeners.
        setSaveEnabled(!Strings.isNullOrEmpty(viewModel.getDescription()));
    }

    void setSaveEnabled(boolean enabled) {
        if (saveMenuItem != null) saveMenuItem.setEnabled(enabled);
    }

    private void saveInvoiceItem() {
        // saveToForm must run first so getForm returns the edited values; the account item is also
        // added to the history under the income code.
        viewModel.saveToForm();
        accountItemHistory.add("income", viewModel.getAccountItem());
        Intent extras = IntentBuilder.create()
                                     .putInt("index", viewModel.getItemIndex())
                                     .putSerializable("invoice_item", viewModel.getForm())
                                     .build();
        getActivity().setResult(android.app.Activity.RESULT_OK, extras);
        getActivity().finish();
    }

    /**
     * This result carries only the index and should_delete set to true, with no form.
     */
    private void sendDeleteResult() {
        Intent extras = IntentBuilder.create()
                                     .putInt("index", viewModel.getItemIndex())
                                     .putBoolean("should_delete", true)
                                     .build();
        getActivity().setResult(android.app.Activity.RESULT_OK, extras);
        getActivity().finish();
    }

    private void handleItemResult(Intent data) {
        // A missing item extra leaves the title unchanged.
        Item item = (Item) BundleUtils.getSerializableOrNull(data.getExtras(), "item");
        if (item != null) viewModel.setTitle(item.getName());
    }

    private void handleAccountItemResult(Intent data) {
        AccountItem accountItem = (AccountItem) BundleUtils.getSerializableOrNull(data.getExtras(), "account_item");
        if (accountItem != null) viewModel.setAccountItem(accountItem);
    }

    /**
     * Each int argument is compared with -1, which the code treats as not supplied. For example, a
     * tax_entry_method of 2 sets the item type id and, for a new form, the form's tax entry
     * method.
     */
    private void readArguments() {
        int index = BundleUtils.getIntOrDefault(getArguments(), "index");
        if (index != -1) viewModel.setItemIndex(index);

        DateTime issueDate = (DateTime) BundleUtils.getSerializableOrNull(getArguments(), "issue_date");
        if (issueDate != null) viewModel.setIssueDate(issueDate);

        int taxEntryMethod = BundleUtils.getIntOrDefault(getArguments(), "tax_entry_method");
        if (taxEntryMethod != -1) viewModel.setItemTypeId(taxEntryMethod);

        int amountFraction = BundleUtils.getIntOrDefault(getArguments(), "amount_fraction");
        if (amountFraction != -1) viewModel.setDayOffset(amountFraction);

        String docType = BundleUtils.getStringOrNull(getArguments(), "doc_type");
        if (docType != null) viewModel.setRemark(docType);

        InvoiceItemForm form;

        // An existing form from the invoice_item argument is used as it is; otherwise a new form
        // starts with quantity 1 and the tax entry method when one was supplied.
        if (BundleUtils.getSerializableOrNull(getArguments(), "invoice_item") != null) {
            form = (InvoiceItemForm) getArguments().getSerializable("invoice_item");
        } else {
            form = new InvoiceItemForm();
            form.setQty(1.0);
            if (taxEntryMethod != -1) form.setTaxEntryMethod(taxEntryMethod);
        }
        viewModel.setForm(form);
    }

    /**
     * loadFromForm copies the form into the view model before any getter is read; the fields then
     * mirror that state.
     */
    final void populateForm() {
        viewModel.loadFromForm();

        descriptionInput.setText(viewModel.getDescription());
        unitPriceInput.setText(NumberUtils.formatNumber(viewModel.getAmount()));
        unitPriceInput.setTextColor(viewModel.getTextColor(getResources()));
        qtyInput.setText(NumberUtils.formatNumber(viewModel.getTotal()));
        unitInput.setText(Strings.nullToEmpty(viewModel.getMemo()));
        discountCheckbox.setChecked(viewModel.isNegative());

        // A form without an account item is marked new, so the first account item emission also
        // fetches matching taxes.
        if (viewModel.getAccountItem() == null) {
            isNewForm = true;
            viewModel.selectDefaultAccountItem();
        } else {
            accountItemInput.setText(viewModel.getAccountItem().getName());
        }

        if (viewModel.getTax() != null) {
            taxInput.setText(viewModel.getTax().getName());
        }

        // A non-empty title is set again to its own value; the item field is filled only by the
        // title subscriber, never directly here.
        if (!Strings.isNullOrEmpty(viewModel.getTitle())) {
            viewModel.setTitle(viewModel.getTitle());
        }

        // restoreDiscount runs before the VAT field is filled from getDiscountAmount.
        viewModel.restoreDiscount();
        vatInput.setText(String.valueOf(viewModel.getDiscountAmount()));

        // The delete button is shown only when the request_code argument is 201.
        int requestCode = BundleUtils.getIntOrDefault(getArguments(), "request_code");
        if (requestCode == 201) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the load subscriber after the widgets are bound and before populateForm.
     */
    final void bindListeners() {
        wrapper.setOnClickListener(new InvoiceItemFormFragment$2(this));

        EltafenObservable.from(descriptionInput)
                       .subscribe(new InvoiceItemFormFragment$3(this));

        EltafenObservable.from(unitPriceInput)
                       .subscribe(new InvoiceItemFormFragment$4(this));

        EltafenObservable.from(qtyInput)
                       .subscribe(new InvoiceItemFormFragment$5(this));

        EltafenObservable.from(unitInput)
                       .subscribe(new InvoiceItemFormFragment$6(this));


        // Only subscriptions to view-model subjects are handed back to the view model; the
        // text-field subscriptions are not stored.
        Subscription negativeSubscription = viewModel.getNegativeSubject()
                                                    .subscribe(new InvoiceItemFormFragment$7(this));
        viewModel.setAmountSubscription(negativeSubscription);

        discountCheckbox.setOnCheckedChangeListener(new InvoiceItemFormFragment$8(this));

        EltafenObservable.from(vatInput)
                       .subscribe(new InvoiceItemFormFragment$9(this));

        Subscription accountSubscription = viewModel.getAccountItemSubject()
                                                   .subscribe(new InvoiceItemFormFragment$10(this));
        viewModel.setAccountSubscription(accountSubscription);

        accountItemInput.setOnTouchListener(new InvoiceItemFormFragment$11(this));

        Subscription taxSubscription = viewModel.getTaxSubject()
                                               .subscribe(new InvoiceItemFormFragment$12(this));
        viewModel.setTaxSubscription(taxSubscription);

        taxInput.setOnTouchListener(new InvoiceItemFormFragment$13(this));
        
        Subscription titleSubscription = viewModel.getTitleSubject()
                                                  .subscribe(new InvoiceItemFormFragment$14(this));
        viewModel.setTitleSubscription(titleSubscription);

        itemInput.setOnTouchListener(new InvoiceItemFormFragment$15(this));

        // Recomputes the total whenever the unit price, quantity or tax text changes;
        // combineLatest emits only after all three have produced a value.
        Observable<String> unitPriceObservable = EltafenObservable.from(unitPriceInput);
        Observable<String> qtyObservable = EltafenObservable.from(qtyInput);
        Observable<String> taxObservable = EltafenObservable.from(taxInput);
        Observable.combineLatest(unitPriceObservable,
                               qtyObservable,
                               taxObservable,
                               new InvoiceItemFormFragment$17(this))
                  .subscribe(new InvoiceItemFormFragment$16(this));

        // Only the unit price field gets the blank-to-zero focus behaviour.
        attachFocusClear(unitPriceInput);

        // Save enablement follows the validation of description, unit price and quantity, and each
        // result is fed to setSaveEnabled.
        Observable<String> descriptionObservable = EltafenObservable.from(descriptionInput);
        Observable.combineLatest(descriptionObservable,
                               EltafenObservable.from(unitPriceInput),
                               EltafenObservable.from(qtyInput),
                               new InvoiceItemFormFragment$19(this))
                  .subscribe(new InvoiceItemFormFragment$18(this));
    }

    private void attachFocusClear(EditText input) {
        input.setOnFocusChangeListener(new InvoiceItemFormFragment$20(this, input));
    }

    /**
     * The picker's result returns in onActivityResult with code 304 and an account_item extra.
     */
    final void openAccountItemSelect() {
        Intent extras = IntentBuilder.create(getActivity(), AccountItemSelectablesActivity.class)
                                     .putString("code", "income")
                                     .build();
        startActivityForResult(extras, 304);
    }

    final void openTaxSelect() {
        // The tax chosen in the popup is applied by its item-click listener.
        List<Tax> selectableTaxes = viewModel.getSelectableTaxes();
        SelectBoxWindow window = new SelectBoxWindow(new TaxSelectBoxAdapter(getActivity(), selectableTaxes), new InvoiceItemFormFragment$21(this));
        window.showAt(taxInput);
    }

    /**
     * The picker's result returns in onActivityResult with code 302 and an item extra.
     */
    final void openItemSelect() {
        Intent extras = IntentBuilder.create(getActivity(), ItemsActivity.class)
                                     .putBoolean("return_to_invoice_item", true)
                                     .build();
        startActivityForResult(extras, 302);
    }

    /**
     * Observes the taxes that match the current state and passes the result to a subscriber that
     * sets the view model's tax; the indicator is dismissed on completion or error.
     */
    final void fetchDefaultAccountItem() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_default_account_item));
        viewModel.observeMatchingTaxes()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new InvoiceItemFormFragment$22(this));
    }

    /**
     * Bound by the injector to the inner delete view; it ends the screen with a delete result.
     */
    public void onDeleteButtonClick() {
        sendDeleteResult();
    }
}
