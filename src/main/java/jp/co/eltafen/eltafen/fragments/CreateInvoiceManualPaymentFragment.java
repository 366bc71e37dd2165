/*
 * Screen for recording a manual payment against an invoice. onCreate injects the view model and
 * error displayer, then loads the invoice from the arguments. onCreateView binds views and starts
 * loading selectable data; each emission runs refresh, which fills the header, wires input
 * listeners and sets defaults. Inputs feed the walletable, date and amount into the shared view
 * model, and the combined validity switches registration on or off. Registering posts the payment
 * through the view model and, on success, opens the invoice screen.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel;
import jp.co.eltafen.eltafen.views.adapters.WalletableSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.observables.AndroidObservable;

public class CreateInvoiceManualPaymentFragment extends Fragment {
    protected CreateInvoiceManualPaymentViewModel viewModel;
    protected ErrorDisplayer errorDisplayer;

    TextView partnerName;
    ImageView statusIcon;
    TextView statusText;
    TextView amount;
    ViewGroup dueAmountRow;
    TextView dueAmount;
    LinearLayout invoiceHeader;
    EditText settlementWalletableInput;
    EditText settlementDateInput;
    EditText settlementAmountInput;
    Button registerPaymentButton;

    LinearLayout wrapper;

    MenuItem registerMenuItem;

    /**
     * The arguments should carry the invoice as a Serializable under "invoice", which loadInvoice
     * reads in onCreate.
     */
    public static CreateInvoiceManualPaymentFragment newInstance(Bundle args) {
        CreateInvoiceManualPaymentFragment fragment = new CreateInvoiceManualPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadInvoice, because viewModel and errorDisplayer stay null
        // until the injector sets them.
        Injector.getComponent().inject(this);
        loadInvoice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_invoice_manual_payment, container, false);
        // Views are bound before any listener or refresh touches the fields;
        // setHasOptionsMenu(true) is what makes onCreateOptionsMenu run.
        ButterKnife.inject(this, v);
        setHasOptionsMenu(true);
        LoadingIndicator loading = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));
        // finallyDo dismisses the loading dialog whether the load completes or fails, and errors
        // are shown by the error displayer.
        Observable<Boolean> loadSelectables = viewModel.loadSelectables()
                .finallyDo(loading.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()));
        AndroidObservable.bindFragment(this, loadSelectables).subscribe(new CreateInvoiceManualPaymentFragment$1(this));
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        registerMenuItem = menu.findItem(R.id.action_register);
        // setRegisterEnabled ignores calls while registerMenuItem is null, so the current validity
        // is applied here once the item exists.
        setRegisterEnabled(viewModel.isValid());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_register:
                registerPayment();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected void loadInvoice() {
        Invoice invoice = (Invoice)BundleUtils.getSerializableOrNull(getArguments(), "invoice");
        // If the lookup yields null, the view model is left without an invoice being set.
        if (invoice != null) {
            viewModel.setInvoice(invoice);
        }
    }

    /**
     * Listeners are bound before defaults are set, so the walletable and date subscribers and the
     * amount watcher are already attached when initDefaults writes the values.
     */
    public void refresh() {
        updateHeader();
        bindListeners();
        initDefaults();
    }

    private void updateHeader() {
        ViewCompat.setElevation(invoiceHeader, 5);
        partnerName.setText(viewModel.getCustomerName());
        amount.setText(viewModel.getInvoiceCurrency());

        // Status 1 shows completed, 2 unpaid, and 3 or 4 awaiting payment; any other value leaves
        // the icon and text as they were.
        switch(viewModel.getInvoiceStatus()) {
            case 1:
                statusIcon.setImageResource(R.drawable.icon_completed);
                statusText.setText(getString(R.string.completed));
                break;
            case 2:
                statusIcon.setImageResource(R.drawable.icon_unpaid);
                statusText.setText(getString(R.string.unpaid));
                break;
            case 3:
            case 4:
                statusIcon.setImageResource(R.drawable.icon_awaiting);
                statusText.setText(getString(R.string.awaiting_pay));
                break;
        }

        // When there is no partial payment, the due-amount row is hidden with GONE, so it takes no
        // space.
        if (viewModel.hasPartialPayment()) {
            dueAmount.setText(viewModel.getInvoiceMemo());
            dueAmountRow.setVisibility(View.VISIBLE);
        }
        else {
            dueAmountRow.setVisibility(View.GONE);
        }
    }

    private void initDefaults() {
        // Defaults are the cash walletable, the current date and the remaining amount; a remaining
        // amount of 5000 puts "5000" into both the view model and the amount field.
        viewModel.setSelectedWalletable(viewModel.findCashWalletable());
        viewModel.setPaymentDate(DateTime.now());
        viewModel.setAmountText(String.valueOf(viewModel.getRemainingAmount()));
        settlementAmountInput.setText(String.valueOf(viewModel.getRemainingAmount()));
    }

    private void bindListeners() {
        wrapper.setOnClickListener(new CreateInvoiceManualPaymentFragment$2(this));

        // The two subject subscriptions are handed to the view model so that unsubscribeAll in
        // onDestroyView can release them.
        viewModel.setWalletableSubscription(viewModel.getWalletableSubject().subscribe(new CreateInvoiceManualPaymentFragment$3(this)));
        settlementWalletableInput.setOnTouchListener(new CreateInvoiceManualPaymentFragment$4(this));
        viewModel.setDateSubscription(viewModel.getDateSubject().subscribe(new CreateInvoiceManualPaymentFragment$5(this)));
        settlementDateInput.setOnTouchListener(new CreateInvoiceManualPaymentFragment$6(this));

        EltafenObservable.textChanges(settlementAmountInput).subscribe(new CreateInvoiceManualPaymentFragment$7(this));

        // combineLatest emits only after both fields have produced a value, then again on each
        // later change to either.
        Observable.combineLatest(EltafenObservable.textChanges(settlementDateInput), EltafenObservable.textChanges(settlementAmountInput), new CreateInvoiceManualPaymentFragment$9(this))
                .subscribe(new CreateInvoiceManualPaymentFragment$8(this));
    }

    final void showWalletableSelectBox() {
        // A new select box is built on each call from the view model's current walletables.
        List<Walletable> walletables = viewModel.getAvailableWalletables();
        SelectBoxWindow<Walletable> walletableSelectBox = new SelectBoxWindow<Walletable>(
                new WalletableSelectBoxAdapter(getActivity(), walletables),
                new CreateInvoiceManualPaymentFragment$10(this));
        walletableSelectBox.showAt(settlementWalletableInput);
    }

    private void registerPayment() {
        // Follows the same pattern as the selectables load: the dialog is dismissed on completion
        // or error, errors are displayed, and a returned Deal opens the invoice.
        LoadingIndicator loading = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.registering));
        Observable<Deal> registerPayment = viewModel.registerPayment()
                .finallyDo(loading.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()));
        AndroidObservable.bindFragment(this, registerPayment).subscribe(new CreateInvoiceManualPaymentFragment$11(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        viewModel.unsubscribeAll();
    }

    void setRegisterEnabled(boolean enabled) {
        // The button changes too only once the menu item exists; before that the call affects
        // neither.
        if (registerMenuItem != null) {
            registerMenuItem.setEnabled(enabled);
            registerPaymentButton.setEnabled(enabled);
        }
    }

    public void onRegisterPaymentClick() {
        registerPayment();
    }
}
