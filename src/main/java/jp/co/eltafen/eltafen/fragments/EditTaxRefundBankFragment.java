/*
 * Lets the user pick a yucho or an other-bank account, edit its details and save it. onCreate
 * injects the view model and seeds it from the "tax_refund_bank" argument. onCreateView binds the
 * views, copies view-model values into them and subscribes text streams so each edit is written
 * back into the view model. Type fields open select windows instead of the keyboard, and a
 * combined validity stream enables the save item. Saving shows a loading indicator, reports errors
 * and finishes the activity on success.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel;
import jp.co.eltafen.eltafen.views.adapters.StringSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow.OnItemClickListener;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.observers.EmptyObserver;

public class EditTaxRefundBankFragment extends Fragment {

    /**
     * The bundle is read in onCreate, where a TaxRefundBank stored under "tax_refund_bank"
     * preloads the form.
     */
    public static EditTaxRefundBankFragment newInstance(Bundle arguments) {
        EditTaxRefundBankFragment fragment = new EditTaxRefundBankFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Set by the members injector during onCreate, and null before that.
     */
    EditTaxRefundBankViewModel viewModel;
    ErrorDisplayer errorDisplayer;

    /**
     * Filled by ButterKnife in onCreateView and nulled in onDestroyView, so these fields are
     * usable only while the view exists.
     */
    RadioGroup bankRadioGroup;
    ViewGroup otherBankView;
    EditText otherBankName;
    EditText otherBankType;
    EditText otherBranchName;
    EditText otherBranchType;
    EditText otherBankAccountType;
    EditText otherBankAccountNumber;
    ViewGroup yuchoView;
    EditText yuchoBranchName;
    EditText yuchoBankAccountSign;
    EditText yuchoBankAccountNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because restoreBankFromArguments writes into viewModel, which
        // is null until injected.
        Injector.getComponent().inject(this);
        restoreBankFromArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_tax_refund_bank, container, false);
        // Views must be bound before bindBankFields and bindListeners, which dereference every
        // field.
        ButterKnife.inject(this, view);

        setHasOptionsMenu(true);
        bindBankFields();
        bindListeners();

        return view;
    }

    /**
     * Null until onCreateOptionsMenu runs; setUpdateMenuEnabled skips changes while it is null.
     */
    private MenuItem updateMenuItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only looks up the save item here; if the menu has no R.id.menu_save, findItem returns
        // null and enabling is skipped.
        this.updateMenuItem = menu.findItem(R.id.menu_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;

        switch (item.getItemId()) {
        case R.id.menu_save:
            saveBank();
            break;

        default:
            success = super.onOptionsItemSelected(item);
            break;
        }

        return success;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Validity values that arrive before the menu item is found are dropped, leaving the item in
     * whatever state the menu gave it.
     */
    private void setUpdateMenuEnabled(boolean enabled) {
        if (updateMenuItem != null) {
            updateMenuItem.setEnabled(enabled);
        }
    }

    private void restoreBankFromArguments() {
        // When this yields null, the view model is left as it was injected.
        TaxRefundBank bank = (TaxRefundBank) BundleUtils.getSerializableOrNull(getArguments(), "tax_refund_bank");
        if (bank != null) {
            viewModel.setTaxRefundBank(bank);
        }
    }

    private void bindBankFields() {
        // Checks the matching radio button and shows only that option's panel; both panels are
        // filled below regardless, so switching options later shows the stored values.
        if (viewModel.isUseYucho()) {
            bankRadioGroup.check(R.id.bank_option_yucho);
            yuchoView.setVisibility(View.VISIBLE);
            otherBankView.setVisibility(View.GONE);
        } else {
            bankRadioGroup.check(R.id.bank_option_other);
            yuchoView.setVisibility(View.GONE);
            otherBankView.setVisibility(View.VISIBLE);
        }

        otherBankName.setText(viewModel.getBankName());
        otherBankType.setText(viewModel.getBankNameKana());
        otherBranchName.setText(viewModel.getBranchName());
        otherBranchType.setText(viewModel.getBranchNameKana());
        otherBankAccountType.setText(viewModel.getBankAccountHolder());
        otherBankAccountNumber.setText(viewModel.getBankAccountNumber());
        yuchoBranchName.setText(viewModel.getYuchoBranchName());
        yuchoBankAccountSign.setText(viewModel.getYuchoAccountNumber1());
        yuchoBankAccountNumber.setText(viewModel.getYuchoAccountNumber2());
    }

    private void bindListeners() {
        // Each free-text field writes its text into the view model as it changes, so saving needs
        // no read from the views.
        EltafenObservable.textChanges(otherBankName)
                .subscribe(new Action1<String>() {
                    @Override public void call(String name) { setOtherBankName(name); }
                    public void setOtherBankName(String name) { viewModel.setBankName(name); }
                });

        // Type fields are never typed into: the touch listener opens a selector, and the
        // show*Selector methods convert the chosen name to a code.
        otherBankType.setOnTouchListener(new SelectBoxTouchListener() {
            @Override protected void onSelectBoxTouched() { showBankTypeSelector(); }
        });

        EltafenObservable.textChanges(otherBranchName)
                .subscribe(new Action1<String>() {
                    @Override public void call(String name) { setOtherBranchName(name); }
                    public void setOtherBranchName(String name) { viewModel.setBranchName(name); }
                });

        otherBranchType.setOnTouchListener(new SelectBoxTouchListener() {
            @Override protected void onSelectBoxTouched() { showBranchTypeSelector(); }
        });

        otherBankAccountType.setOnTouchListener(new SelectBoxTouchListener() {
            @Override protected void onSelectBoxTouched() { showAccountTypeSelector(); }
        });

        EltafenObservable.textChanges(otherBankAccountNumber)
                .subscribe(new Action1<String>() {
                    @Override public void call(String number) { setOtherBankAccountNumber(number); }
                    public void setOtherBankAccountNumber(String number) { viewModel.setBankAccountNumber(number); }
                });

        EltafenObservable.textChanges(yuchoBranchName)
                .subscribe(new Action1<String>() {
                    @Override public void call(String name) { setYuchoBranchName(name); }
                    public void setYuchoBranchName(String name) { viewModel.setYuchoBranchName(name); }
                });
        EltafenObservable.textChanges(yuchoBankAccountSign)
                .subscribe(new Action1<String>() {
                    @Override public void call(String sign) { setYuchoBankAccountSign(sign); }
                    public void setYuchoBankAccountSign(String sign) { viewModel.setYuchoAccountNumber1(sign); }
                });
        EltafenObservable.textChanges(yuchoBankAccountNumber)
                .subscribe(new Action1<String>() {
                    @Override public void call(String number) { setYuchoBankAccountNumber(number); }
                    public void setYuchoBankAccountNumber(String number) { viewModel.setYuchoAccountNumber2(number); }
                });

        observeFormValid()
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean valid) { updateSaveMenu(valid); }
                    public void updateSaveMenu(Boolean valid) { setUpdateMenuEnabled(valid); }
                });
    }

    /**
     * The field shows the chosen name, while the view model stores the code
     * TaxRefundBank.getBankTypeCode returns for it.
     */
    final void showBankTypeSelector() {
        showSelectBox(otherBankType, TaxRefundBank.getBankTypeNames(), new OnItemClickListener<String>() {
            @Override public void onItemSelected(String item) { onBankTypeSelected(item); }
            public void onBankTypeSelected(String item) {
                otherBankType.setText(item);
                viewModel.setBankType(TaxRefundBank.getBankTypeCode(item));
            }
        });
    }

    /**
     * Same pattern for branch type, using the branch-type names and codes.
     */
    final void showBranchTypeSelector() {
        showSelectBox(otherBranchType, TaxRefundBank.getBranchTypeNames(), new OnItemClickListener<String>() {
            @Override public void onItemSelected(String item) { onBranchTypeSelected(item); }
            public void onBranchTypeSelected(String item) {
                otherBranchType.setText(item);
                viewModel.setBranchType(TaxRefundBank.getBranchTypeCode(item));
            }
        });
    }

    final void showAccountTypeSelector() {
        showSelectBox(otherBankAccountType, TaxRefundBank.getAccountTypeNames(), new OnItemClickListener<String>() {
            @Override public void onItemSelected(String item) { onAccountTypeSelected(item); }
            public void onAccountTypeSelected(String item) {
                otherBankAccountType.setText(item);
                viewModel.setAccountType(TaxRefundBank.getAccountTypeCode(item));
            }
        });
    }

    /**
     * A new window is built on each call and anchored to the touched field, listing the given
     * strings.
     */
    private void showSelectBox(TextView anchor, List<String> items, OnItemClickListener<String> onItemClickListener) {
        new SelectBoxWindow(new StringSelectBoxAdapter(getActivity(), items), onItemClickListener).showAt(anchor);
    }

    // Opens a select box on release and keeps the soft keyboard hidden
    public class SelectBoxTouchListener implements View.OnTouchListener {
        /**
         * Returns true for every event, consuming it so the EditText never handles the touch
         * itself; the selector, focus and keyboard hiding happen on release only.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onSelectBoxTouched();
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                KeyboardUtils.hideSoftKeyboard(getActivity(), v);
            }
            return true;
        }

        /**
         * No-op by default; each field's anonymous subclass overrides it to open its own selector.
         */
        protected void onSelectBoxTouched() {
        }
    }

    /**
     * combineLatest emits only after all three sources have emitted at least once, then
     * re-evaluates on each change.
     */
    private Observable<Boolean> observeFormValid() {
        return Observable.combineLatest(
                EltafenObservable.checkedChanges(bankRadioGroup)
                        .map(new Func1<Integer, Boolean>() {
                            @Override public Boolean call(Integer id) { return isYuchoSelected(id); }
                            public Boolean isYuchoSelected(Integer id) {
                                // True only for the yucho button's ID; any other ID, including the
                                // other-bank button, counts as not yucho.
                                return id.intValue() == R.id.bank_option_yucho;
                            }
                        }),

                EltafenObservable.textChanges(yuchoBankAccountSign)
                        .map(new Func1<String, Boolean>() {
                            @Override public Boolean call(String sign) { return isYuchoSignValid(sign); }
                            public Boolean isYuchoSignValid(String sign) {
                                // The sign must be exactly five characters: "12345" passes, while
                                // "1234" and "123456" fail.
                                return !Strings.isNullOrEmpty(sign) && sign.length() == 5;
                            }
                        }),

                EltafenObservable.textChanges(yuchoBankAccountNumber)
                        .map(new Func1<String, Boolean>() {
                            @Override public Boolean call(String number) { return isYuchoAccountNumberValid(number); }
                            public Boolean isYuchoAccountNumberValid(String number) {
                                // The number must be two to eight characters long: "1" fails, "12"
                                // and "12345678" pass, "123456789" fails. Only length is checked.
                                return !Strings.isNullOrEmpty(number) && number.length() > 1 && number.length() < 9;
                            }
                        }),

                new Func3<Boolean, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean useYucho, Boolean yuchoSignValid, Boolean yuchoAccountNumberValid) {
                        return isFormValid(useYucho, yuchoSignValid, yuchoAccountNumberValid);
                    }

                    public Boolean isFormValid(Boolean useYucho, Boolean yuchoSignValid, Boolean yuchoAccountNumberValid) {
                        // Other-bank mode always counts as valid here, since its fields are not
                        // checked, whereas yucho mode needs both checks. For example,
                        // useYucho=true with a valid sign but number "1" gives false.
                        return !useYucho || (yuchoSignValid && yuchoAccountNumberValid);
                    }
                });
    }

    private void saveBank() {
        // The indicator is dismissed in finallyDo, so it closes after either completion or an
        // error.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.on_process));
        // Errors are shown through errorDisplayer before reaching the observer. EmptyObserver
        // ignores onError and onCompleted, so only a delivered bank leads to onBankSaved.
        AndroidObservable.bindFragment(this, viewModel.fetchTaxRefundBank()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.displayErrorsOn(getActivity())))
                .subscribe(new EmptyObserver<TaxRefundBank>() {
                    @Override
                    public void onNext(TaxRefundBank savedBank) { onBankSaved(savedBank); }

                    public void onBankSaved(TaxRefundBank savedBank) {
                        // On success a tracking event is recorded and the hosting activity is
                        // finished, closing the screen.
                        ApsalarTracker.trackEvent("update_tax_refund_bank");
                        getActivity().finish();
                    }
                });
    }

    /**
     * Called for the two option buttons wired by the view injector, and unknown IDs do nothing.
     * The radio group feeds observeFormValid separately, so this only updates the view-model flag
     * and the panel visibility.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bank_option_other:
            viewModel.setUseYucho(false);
            yuchoView.setVisibility(View.GONE);
            otherBankView.setVisibility(View.VISIBLE);
            break;

        case R.id.bank_option_yucho:
            viewModel.setUseYucho(true);
            yuchoView.setVisibility(View.VISIBLE);
            otherBankView.setVisibility(View.GONE);
            break;
        }
    }
}
