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

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.SettlementLine;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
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

/**
 * Edits or deletes the payment "settlement_line" of the deal "deal", on the payment form. The deal
 * the server returns goes back under "deal".
 */
public class EditPaymentFragment extends Fragment implements OnDateSetListener {
    @InjectView(R.id.main_scroll_view) ScrollView scrollView;
    @InjectView(R.id.deal_form_payment_date) EditText dateInput;
    @InjectView(R.id.deal_form_payment_amount) EditText amountInput;
    @InjectView(R.id.deal_form_walletable) EditText walletInput;
    MenuItem saveItem;

    @Inject PaymentFormViewModel viewModel;
    @Inject ErrorDisplayer errorDisplayer;

    public static EditPaymentFragment newInstance(Bundle args) {
        EditPaymentFragment fragment = new EditPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EditPaymentFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);

        // Both extras are required: the form opens on the payment's own date and amount.
        Deal deal = (Deal) getArguments().getSerializable("deal");
        SettlementLine settlementLine = (SettlementLine) getArguments().getSerializable("settlement_line");
        viewModel.setDeal(deal);
        viewModel.setSettlementLine(settlementLine);
        // The view model is shared with the create form, so a walletable chosen there is dropped.
        viewModel.setWalletable(null);

        viewModel.setDate(settlementLine.getTxnDate());
        viewModel.setAmount(Long.toString(settlementLine.getAmount()));
        viewModel.updateAmount(settlementLine.getAmount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_payment_edit, menu);
        saveItem = menu.findItem(R.id.menu_payment_save);
        // Save stays disabled until the form is valid.
        setSaveEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_payment_save:
                save();
                break;
            case R.id.action_delete:
                // The payment is deleted only after the user confirms.
                DialogUtils.createDeleteConfirmDialog(getActivity(), new DialogUtils$DialogCallbacks() {
                    @Override
                    public void onConfirmed() {
                        delete();
                    }
                }).show();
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

        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.message_being_loaded));
        viewModel.fetchSelectables()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables selectables) {
                        selectPaymentWalletable();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The settlement line names its walletable only by name, so the form preselects the first
     * walletable with that name. A walletable the user has already picked is kept.
     */
    final void selectPaymentWalletable() {
        if (viewModel.getWalletable() != null) {
            return;
        }
        String walletableName = viewModel.getSettlementLine().getWalletableName();
        for (Walletable walletable : viewModel.getWalletables()) {
            if (walletable.getName() != null && walletable.getName().equals(walletableName)) {
                viewModel.setWalletable(walletable);
                walletInput.setText(walletable.getName());
                return;
            }
        }
    }

    private void bindInputs() {
        AndroidObservable.bindFragment(this, viewModel.getDateSubject())
            .subscribe(new Action1<DateTime>() {
                @Override
                public void call(DateTime dateTime) {
                    // Same format as the create form, with the weekday in Japanese.
                    dateInput.setText(dateTime.toString("yyyy\u5e74MM\u6708dd\u65e5 (E)", Locale.JAPAN));
                }
            });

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
                    DatePicker.showDatePicker((BaseActivity) getActivity(), EditPaymentFragment.this, viewModel.getDate());

                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                // Consumed, so the date changes only through the picker.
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

        amountInput.setRawInputType(InputType.TYPE_CLASS_PHONE);

        AndroidObservable.bindFragment(this, EltafenObservable.textChanges(amountInput))
            .subscribe(new Action1<String>() {
                @Override
                public void call(String amount) {
                    // The amount sent to the server is the text as typed.
                    viewModel.setAmount(amount);
                }
            });

        // Valid when the payment date is not before the issue date, a wallet is chosen and the
        // amount is positive and does not exceed the deal amount, as on the create form.
        Observable.combineLatest(
                EltafenObservable.textChanges(dateInput),
                EltafenObservable.textChanges(walletInput),
                EltafenObservable.textChanges(amountInput),
                new Func3<String, String, String, Boolean>() {
                    @Override
                    public Boolean call(String date, String wallet, String amount) {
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
                        // Results that arrive before the menu exists are dropped.
                        if (saveItem != null) {
                            setSaveEnabled(isValid);
                        }
                    }
                });
    }

    /**
     * Callers must make sure saveItem is non-null.
     */
    private void setSaveEnabled(boolean enabled) {
        saveItem.setEnabled(enabled);
    }

    public void save() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.item_saving));

        viewModel.updatePayment(viewModel.buildJsonWithDate())
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {
                    @Override
                    public void onNext(Deal deal) {
                        finishWithDeal(deal);
                    }
                });
    }

    final void delete() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.deleting));

        viewModel.deletePayment()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {
                    @Override
                    public void onNext(Deal deal) {
                        finishWithDeal(deal);
                    }
                });
    }

    /**
     * The deal is returned under "deal", the key the arguments use.
     */
    private void finishWithDeal(Deal deal) {
        Intent data = new Intent();
        data.putExtra("deal", deal);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    final void showWalletPicker() {
        List<Walletable> walletables = viewModel.getWalletables();

        SelectBoxWindow<Walletable> popup = new SelectBoxWindow<Walletable>(
                new WalletableSelectBoxAdapter(getActivity(), walletables),
                new SelectBoxWindow.OnItemClickListener<Walletable>() {
                    @Override
                    public void onItemSelected(Walletable walletable) {
                        // Set before the text, so the check run by the text change sees it.
                        viewModel.setWalletable(walletable);

                        walletInput.setText(walletable.getName());
                    }
                }
        );
        popup.showAt(walletInput);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based; Joda months start at 1.
        viewModel.setDate(new DateTime(year, (monthOfYear + 1), dayOfMonth, 0, 0, 0));
    }
}
