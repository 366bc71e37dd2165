/*
 * Records a payment against a deal. onCreate takes the deal from the arguments and seeds the view
 * model with its settlement date, or its issue date, and its amount. onCreateView binds the views,
 * and bindInputs links them with the view model in both directions, opens the date and wallet
 * pickers on tap, and enables saving only while the form passes its validity check. onResume loads
 * the selectables through the view model, and the wallet picker reads its list from there. save
 * posts the payment JSON and hands the returned deal back to the calling activity before it
 * finishes.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreatePaymentActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;
import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.WalletableSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.DatePicker;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.observers.EmptyObserver;

public class CreatePaymentFragment extends Fragment implements OnDateSetListener {
    @InjectView(R.id.main_scroll_view) ScrollView scrollView;
    @InjectView(R.id.deal_form_payment_date) EditText dateInput;
    @InjectView(R.id.deal_form_payment_amount) EditText amountInput;
    @InjectView(R.id.deal_form_walletable) EditText walletInput;
    /**
     * Assigned in onCreateOptionsMenu. The validity subscriber checks it for null because text
     * changes can arrive before the menu exists.
     */
    MenuItem saveItem;

    @Inject PaymentFormViewModel viewModel;
    @Inject ErrorDisplayer errorDisplayer;

    public static CreatePaymentFragment newInstance(Bundle args) {
        CreatePaymentFragment fragment = new CreatePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CreatePaymentFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);

        // The "deal" argument is used without a null check, so callers must always supply it.
        Deal deal = (Deal) getArguments().getSerializable("deal");
        viewModel.setDeal(deal);

        // The settlement date is preferred, with the issue date as a fallback. For example, a deal
        // with no settlement date opens dated on its issue date, which the validity check accepts
        // because equal dates pass.
        DateTime dateTime = (deal.getSettlementDate() != null) ? deal.getSettlementDate() : deal.getIssueDate();
        viewModel.setDate(dateTime);
        viewModel.updateAmount(deal.getAmount());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated here, and save starts disabled until the validity stream enables
        // it.
        inflater.inflate(R.menu.menu_payment_registration, menu);
        saveItem = menu.findItem(R.id.menu_payment_save);
        setSaveEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_payment_save:
                save();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_registration, container, false);
        ButterKnife.inject(this, rootView);

        setHasOptionsMenu(true);

        bindInputs();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the selectables are fetched again each
        // time. onFormReady is called with each loaded result.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.message_being_loaded));
        viewModel.fetchSelectables()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.forActivity(getActivity()))
                .subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables selectables) {
                        onFormReady();
                    }
                });
    }

    // Called once the selectables have been loaded; does nothing here
    public void onFormReady() {
    }

    private void bindInputs() {
        // Each date the view model emits is written to the date input, using the shown pattern in
        // the Japanese locale, so the weekday (E) appears as its Japanese short name.
        AndroidObservable.bindFragment(this, viewModel.getDateSubject())
            .subscribe(new Action1<DateTime>() {
                @Override
                public void call(DateTime dateTime) {
                    String text = dateTime.toString("yyyy\u5e74MM\u6708dd\u65e5 (E)", Locale.JAPAN);
                    dateInput.setText(text);
                }
            });

        // Together with the textChanges subscription further down, this makes the amount flow both
        // ways between the input and the view model.
        AndroidObservable.bindFragment(this, viewModel.getAmountSubject())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String amount) {
                    amountInput.setText(amount);
                }
            });

        dateInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The cast requires the host to be a CreatePaymentActivity. The picker opens
                    // at the view model's current date and reports the choice to onDateSet on this
                    // fragment.
                    DatePicker.showDatePicker((CreatePaymentActivity) getActivity(), CreatePaymentFragment.this, viewModel.getDate());

                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                // Consuming every touch keeps the field from taking typed input, while the focus
                // request still makes it look selected.
                return true;
            }
        });

        walletInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showWalletPicker();

                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), v);
                }
                return true;
            }
        });

        // Shows the phone keypad for the amount without changing how the text is handled.
        amountInput.setRawInputType(InputType.TYPE_CLASS_PHONE);

        AndroidObservable.bindFragment(this, EltafenObservable.textChanges(amountInput))
            .subscribe(new Action1<String>() {
                @Override
                public void call(String amount) {
                    viewModel.setAmount(amount);
                }
            });

        // Valid when the payment date is not before the issue date, a wallet is chosen
        // and the amount is positive and does not exceed the deal amount
        Observable.combineLatest(
                EltafenObservable.textChanges(dateInput),
                EltafenObservable.textChanges(walletInput),
                EltafenObservable.textChanges(amountInput),
                new Func3<String, String, String, Boolean>() {
                    @Override
                    public Boolean call(String date, String wallet, String amount) {
                        // The three strings only trigger the check. The date and wallet are read
                        // from the view model, which onDateSet and the wallet picker set. The
                        // payment date may equal the issue date. For example, with a deal amount
                        // of 10000, "5000" passes, while "0" and "10001" fail.
                        long amountLong = NumberUtils.parseLong(amount);
                        DateTime paymentDate = viewModel.getDate();
                        DateTime issuedDate = viewModel.getDeal().getIssueDate();

                        return (
                                paymentDate != null &&
                                        (paymentDate.equals(issuedDate) || paymentDate.isAfter(issuedDate)) &&
                                        viewModel.getWalletable() != null &&
                                        amountLong > 0L &&
                                        amountLong <= viewModel.getDeal().getAmount()
                        );
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isValid) {
                        if (saveItem != null) {
                            setSaveEnabled(isValid);
                        }
                    }
                });
    }

    /**
     * Unlike the guarded caller, this method does not check saveItem for null. onCreateOptionsMenu
     * assigns it before calling here.
     */
    private void setSaveEnabled(boolean enabled) {
        saveItem.setEnabled(enabled);
    }

    /**
     * buildJsonWithDate builds the payload inside the view model from the state the inputs set. On
     * success, the returned deal goes back as the "deal" extra with RESULT_OK, the same key
     * onCreate reads. Errors are shown, and since EmptyObserver ignores onError, the screen stays
     * open.
     */
    public void save() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.message_being_registered));

        JsonObject payment = viewModel.buildJsonWithDate();

        viewModel.createPayment(payment)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.forActivity(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {
                    @Override
                    public void onNext(Deal deal) {
                        Intent data = new Intent();
                        data.putExtra("deal", deal);
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                });
    }

    /**
     * Uses the wallet list held by the view model. Picking a wallet stores it in the view model,
     * where the validity check reads it, and writes its name to the input. That text change is
     * what makes the check run again.
     */
    final void showWalletPicker() {
        List<Walletable> walletables = viewModel.getWalletables();

        SelectBoxWindow<Walletable> popup = new SelectBoxWindow<Walletable>(
                new WalletableSelectBoxAdapter(getActivity(), walletables),
                new SelectBoxWindow.OnItemClickListener<Walletable>() {
                    @Override
                    public void onItemSelected(Walletable walletable) {
                        viewModel.setWalletable(walletable);

                        walletInput.setText(walletable.getName());
                    }
                }
        );
        popup.showAt(walletInput);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The month is shifted by one into DateTime's 1-based months. For example, monthOfYear 0
        // and dayOfMonth 15 become month 1, day 15, at midnight in the default time zone.
        DateTime date = new DateTime(year, (monthOfYear + 1), dayOfMonth, 0, 0, 0);

        viewModel.setDate(date);
    }
}
