/*
 * Drives a form that creates an income or expense deal, either as one entry or as a list of deal
 * lines, with an optional receipt whose suggestion can auto-fill fields. The injected view model
 * holds the form state and emits changes through subjects. setUpListeners binds those subjects to
 * the inputs and OCR icons, and feeds user edits back. Account items, partners and receipts are
 * chosen in other activities and come back through onActivityResult, while type and walletable use
 * pop-up select boxes. A combined validation stream enables the save item, and submitDeal posts
 * the deal and finishes the activity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.PartnersActivity;
import jp.co.eltafen.eltafen.activities.ReceiptUploadActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.models.DealLineParam;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.models.ReceiptSuggest;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.ImageTransformation;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.utils.ListViewUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;
import jp.co.eltafen.eltafen.utils.ScrollViewUtils;
import jp.co.eltafen.eltafen.view_models.DealFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.CodeSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.adapters.NewDealLinesAdapter;
import jp.co.eltafen.eltafen.views.adapters.NewDealLinesAdapter$OnRemoveDealLineListener;
import jp.co.eltafen.eltafen.views.adapters.WalletableSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.DatePicker;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;
import rx.observers.EmptyObserver;

/**
 * Implements OnDateSetListener so the issue date picker opened in setUpListeners reports back
 * through onDateSet.
 */
public class CreateDealFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /** View that wraps all views in this fragment */
    ScrollView scrollView;
    LinearLayout wrapper;

    /** Views that can be touched to display selectable lists */
    ViewGroup codeSelectRow;
    ViewGroup accountItemRow;
    ViewGroup amountRow;
    ViewGroup descriptionRow;
    ViewGroup receiptRow;

    /** EditText that are used to determine if a new deal is ready to be saved */
    EditText codeInput;
    EditText issueDateInput;
    EditText accountItemNameInput;
    EditText amountInput;

    /** Optional fields */
    EditText descriptionInput;
    EditText walletableInput;
    EditText partnerNameInput;

    /** Fields related to detailed mode */
    EditText totalAmountInput;
    ViewGroup switchToDetailedModeButton;
    LinearLayout detailedModeView;
    ListView newDealLinesListView;

    /** Views which relate to receipt images */
    ImageView receiptImageView;
    ViewGroup attachReceiptButton;
    ViewGroup removeReceiptButton;

    /** Views that show if a field is auto-filled by OCR */
    ImageView ocrIconIssueDate;
    ImageView ocrIconAccountItemName;
    ImageView ocrIconAmount;
    ImageView ocrIconPartner;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why setSaveEnabled checks it before use.
     */
    protected MenuItem saveItem;

    @Inject protected DealFormViewModel viewModel;

    @Inject protected CurrentUser currentUser;

    /**
     * Null until showDealLines first runs. It is kept even after the last line is removed, so
     * hasDealLines checks its count as well as its presence.
     */
    protected NewDealLinesAdapter dealLinesAdapter;

    @Inject protected ErrorDisplayer errorDisplayer;

    @Inject protected AccountItemHistory accountItemHistory;

    @Inject protected Picasso picasso;

    /**
     * Set once the user picks a date in the picker. From then on, applySuggest never overwrites
     * the issue date.
     */
    protected boolean issueDateEdited = false;

    /**
     * Makes onResume apply the argument receipt only once, after the first selectables load.
     */
    boolean firstLoad = true;

    /**
     * args may carry a Serializable Receipt under "receipt"; loadArgumentReceipt shows it and
     * applies its suggestion.
     */
    public static CreateDealFragment newInstance(Bundle args) {
        CreateDealFragment fragment = new CreateDealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, so viewModel and the other @Inject fields are
        // set by the time setUpListeners subscribes.
        Injector.getComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_submit is handled here; every other item goes to the superclass.
        boolean result = true;

        switch(item.getItemId()) {
            case R.id.menu_submit:
                submitDeal();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;

        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        saveItem = menu.findItem(R.id.menu_submit);
        // The validation stream may already have set ready before the menu exists, so the item's
        // state is read from the view model here.
        setSaveEnabled(viewModel.isReady());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_deal_view, container, false);
        // Binding must come before setUpListeners, because every listener reads the bound view
        // fields.
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        setUpListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                getActivity(),
                getString(R.string.loading_category));

        // Runs on every resume, including after a picker activity returns. finallyDo dismisses the
        // indicator whether the load succeeds or fails, and errors go to errorDisplayer.
        viewModel.loadSelectables()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSelectablesLoaded((DealFormSelectables) o);
                    }

                    public void onSelectablesLoaded(DealFormSelectables selectables) {
                        // Only the first delivered selectables trigger loadArgumentReceipt. This
                        // places applySuggest's account item and partner lookups after the
                        // selectables arrive, and later resumes cannot reapply the receipt over
                        // the user's edits.
                        if (firstLoad) {
                            firstLoad = false;
                            loadArgumentReceipt();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The next onCreateView binds them again.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and results without extras are dropped here, so every handler below
        // can read data.getExtras() directly.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) return;

        // Codes 303, 304 and 305 match those passed to startActivityForResult by
        // showPartnerSelector, showAccountItemSelector and attachReceipt. 302 carries a deal line
        // position and an item.
        switch (requestCode) {
            case 302:
                onItemSelected(data);
                break;
            case 303:
                onPartnerSelected(data);
                break;
            case 304:
                onAccountItemSelected(data);
                break;
            case 305:
                onReceiptSelected(data);
                break;
        }

    }

    private void onPartnerSelected(Intent data) {
        Partner partner = (Partner) BundleUtils.getSerializableOrNull(data.getExtras(), "partner");
        // If the extra is missing, null reaches setPartner. The partner subscriber then leaves the
        // name text unchanged.
        viewModel.setPartner(partner);
    }

    private void onItemSelected(Intent data) {

        Bundle extras = data.getExtras();
        // The position indexes dealLinesAdapter, so this path needs detailed mode to be active and
        // the position to be in range.
        int position = BundleUtils.getIntOrDefault(extras, "deal_line_position");

        Item item = (Item) BundleUtils.getSerializableOrNull(extras, "item");

        DealLineParam dealLineParam = dealLinesAdapter.getItem(position);
        dealLineParam.setItem(item);

        dealLinesAdapter.notifyDataSetChanged();
    }

    private void onAccountItemSelected(Intent data) {

        Bundle extras = data.getExtras();
        int position = BundleUtils.getIntOrDefault(extras, "deal_line_position");

        AccountItem accountItem = (AccountItem) BundleUtils.getSerializableOrNull(extras, "account_item");

        // -1 marks the single-entry account item row; any other value is a deal line index. Tax is
        // applied only to the single-entry form, while a deal line just stores the item and
        // redraws.
        if (position == -1) {
            viewModel.setAccountItem(accountItem);
            viewModel.applyAccountItemTax(accountItem);
        }
        else {
            DealLineParam dealLineParam = dealLinesAdapter.getItem(position);
            dealLineParam.setAccountItem(accountItem);

            dealLinesAdapter.notifyDataSetChanged();
        }
    }

    private void onReceiptSelected(Intent data) {
        Receipt receipt = (Receipt) BundleUtils.getSerializableOrNull(data.getExtras(), "receipt");
        showReceipt(receipt);
    }

    /**
     * Records the receipt in the view model and swaps the attach button for the image row. It then
     * loads the image from the URL the receipt builds for currentUser, showing the placeholder
     * while loading and the error drawable if loading fails.
     */
    protected void showReceipt(Receipt receipt) {

        viewModel.addReceipt(receipt);

        receiptRow.setVisibility(View.VISIBLE);
        attachReceiptButton.setVisibility(View.GONE);

        if (removeReceiptButton != null) removeReceiptButton.setVisibility(View.VISIBLE);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        picasso.load(Uri.parse(receipt.getImageUrl(currentUser)))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_image_not_found)
                .transform(new ImageTransformation(metrics.widthPixels, -1))
                .into(receiptImageView);
    }

    /**
     * The receipt is read from the arguments, so each call would show it and apply its suggestion
     * again; the firstLoad flag in onResume keeps this to one call.
     */
    protected void loadArgumentReceipt() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Receipt receipt = (Receipt) bundle.getSerializable("receipt");
            if (receipt != null) {
                showReceipt(receipt);
                applySuggest(receipt.getSuggest());
            }
        }
    }

    /**
     * Sets up listeners to dispatch actions based on updates to the data being held in DealFormViewModel
     */
    protected void setUpListeners() {

        // Each subscription below pairs a view-model subject with a view update. Several handlers
        // also reset a flag (saving, loading, editing, deleting) that applySuggest sets to show an
        // OCR icon, so any change to a field hides its icon unless applySuggest sets the flag
        // again afterward. A tap on the wrapper hides the keyboard.
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity(), v);
            }
        });

        // showAccountItemSelector passes the type as "code", so a type change clears the account
        // item as well as the walletable, and returns the form to not ready.
        this.viewModel.getTypeSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                onTransactionTypeChanged((String) input);
            }

            public void onTransactionTypeChanged(String type) {
                // set the type input as an string in the resource file
                if (type.equals("expense")) {
                    codeInput.setText(getResources().getString(R.string.expense));
                } else {
                    codeInput.setText(getResources().getString(R.string.income));
                }

                // clear all the values for account_item and walletable fields
                viewModel.setAccountItem(null);
                accountItemNameInput.getText().clear();

                viewModel.setWalletable(null);
                walletableInput.getText().clear();

                // ready is reset directly here. The validation stream only calls setReady when its
                // result differs from isReady, so its next emission can re-enable save.
                viewModel.setReady(false);
                setSaveEnabled(false);
            }
        });

        // set initial type
        this.viewModel.setType("expense");

        // attach issue date field to a callback
        this.viewModel.getIssueDateSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                onIssueDateChanged((DateTime) input);
            }

            public void onIssueDateChanged(DateTime issueDate) {
                // Locale.JAPAN makes the (E) weekday part come out in Japanese.
                String issueDateString = issueDate.toString("yyyy年MM月dd日 (E)", Locale.JAPAN);
                issueDateInput.setText(issueDateString);
                // Any date change clears the saving flag, which hides the issue date OCR icon.
                // applySuggest sets the flag again afterward when the date came from a receipt.
                viewModel.setSaving(false);
            }
        });

        this.viewModel.getSavingSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                setIssueDateIconVisible((Boolean) input);
            }

            public void setIssueDateIconVisible(Boolean saving) {
                // The saving flag controls only the issue date icon. INVISIBLE keeps the icon's
                // space in the layout, so the row does not shift.
                if (saving) {
                    ocrIconIssueDate.setVisibility(View.VISIBLE);
                } else {
                    ocrIconIssueDate.setVisibility(View.INVISIBLE);
                }
            }
        });


        this.viewModel.getAmountSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                setAmountText((String) input);
            }

            public void setAmountText(String amount) {
                // The total goes to totalAmountInput, the detailed-mode total, not to amountInput.
                totalAmountInput.setText(amount);
            }
        });

        this.viewModel.getLoadingSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                setAmountIconVisible((Boolean) input);
            }

            public void setAmountIconVisible(Boolean loading) {
                // The loading flag controls the amount OCR icon.
                if (loading) {
                    ocrIconAmount.setVisibility(View.VISIBLE);
                } else {
                    ocrIconAmount.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.viewModel.getAccountItemSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                onAccountItemChanged((AccountItem) input);
            }

            public void onAccountItemChanged(AccountItem item) {
                // A null item leaves the text unchanged; the type handler clears that text itself.
                if(item != null) {
                    accountItemNameInput.setText(item.getName());
                }
                viewModel.setEditing(false);
            }
        });

        this.viewModel.getEditingSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                setAccountItemIconVisible((Boolean) input);
            }

            public void setAccountItemIconVisible(Boolean editing) {
                // The editing flag controls the account item OCR icon.
                if (editing) {
                    ocrIconAccountItemName.setVisibility(View.VISIBLE);
                } else {
                    ocrIconAccountItemName.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.viewModel.getPartnerSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                onPartnerChanged((Partner) input);
            }

            public void onPartnerChanged(Partner partner) {
                if(partner != null) {
                    partnerNameInput.setText(partner.getName());
                }
                // Any partner change clears the deleting flag, which hides the partner OCR icon.
                viewModel.setDeleting(false);
            }
        });

        this.viewModel.getDeletingSubject().subscribe(new Action1() {
            @Override
            public void call(Object input) {
                setPartnerIconVisible((Boolean) input);
            }

            public void setPartnerIconVisible(Boolean deleting) {
                // The deleting flag controls the partner OCR icon.
                if (deleting) {
                    ocrIconPartner.setVisibility(View.VISIBLE);
                } else {
                    ocrIconPartner.setVisibility(View.INVISIBLE);
                }
            }
        });

        // send selectable lists with the correct content whenever the user clicks one of the fields
        this.codeInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event blocks the EditText's own touch handling, so no
                // cursor or soft keyboard appears. Only ACTION_UP opens the chooser, and focus is
                // requested by hand because the default handling is skipped.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    showCodeSelectBox();
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), v);
                }
                return true;
            }
        });

        this.issueDateInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    // The picker opens at the current issue date and reports to this fragment's
                    // onDateSet. Unlike the other fields, this one does not hide the keyboard.
                    DatePicker.showDatePicker((BaseActivity)getActivity(), CreateDealFragment.this, viewModel.getIssueDate());
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                return true;
            }
        });

        this.accountItemNameInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    // Opens the account item list; its result returns under code 304.
                    showAccountItemSelector();
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), v);
                }
                return true;
            }
        });

        this.partnerNameInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    showPartnerSelector();
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), v);
                }
                return true;
            }
        });

        this.walletableInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    showWalletableSelectBox();
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), v);
                }
                return true;
            }
        });


        /** Send amountEditText to ViewModel every time the user changes it */
        this.amountInput.setRawInputType(InputType.TYPE_CLASS_PHONE);
        // The raw input type set above gives a phone keypad for digit entry. Each edit is sent to
        // the view model and clears the loading flag, so a typed amount hides the amount OCR icon.
        EltafenObservable.textChanges(amountInput)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String input) {
                        onAmountChanged(input);
                    }

                    public void onAmountChanged(String amount) {
                        viewModel.setAmountText(amount);
                        viewModel.setLoading(false);
                    }
                });

        // Each description edit is copied to the view model. No validation depends on it.
        EltafenObservable.textChanges(descriptionInput)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String input) {
                        onDescriptionChanged(input);
                    }

                    public void onDescriptionChanged(String description) {
                        viewModel.setDescription(description);
                    }
                });

        /** Validate all the inputs and updates if form is ready to be saved */
         Observable.combineLatest(
                 EltafenObservable.textChanges(this.issueDateInput),
                 EltafenObservable.textChanges(this.accountItemNameInput),
                 EltafenObservable.textChanges(this.amountInput),
                 this.viewModel.getValidSubject(),
                 new Func4<String, String, String, Boolean, Boolean>() {
                     @Override
                     public Boolean call(String issueDate, String accountItemName, String amount, Boolean addReceiptFormValid) {
                         if (hasDealLines()) {
                             return !Strings.isNullOrEmpty(issueDate) && addReceiptFormValid;
                         }
                         else {
                             long amountValue = NumberUtils.parseLong(amount);
                             return !Strings.isNullOrEmpty(issueDate) && !Strings.isNullOrEmpty(accountItemName) && amountValue != 0;
                         }
                     }
                 })
                 .subscribe(new Action1<Boolean>() {
                     @Override
                     public void call(Boolean submittable) {
                         onSubmittableChanged(submittable);
                     }

                     public void onSubmittableChanged(Boolean submittable) {
                             // The view model and menu change only when the result flips, so
                             // repeated equal results do nothing.
                             if (!submittable.equals(viewModel.isReady())) {
                                 viewModel.setReady(submittable);
                                 setSaveEnabled(submittable);
                             }
                     }
                 });
    }

    /** Shows a list with selectable types of deals (expense / income)*/
    final void showCodeSelectBox() {
        // prepare the data to populate the list with
        List<String> list = viewModel.getTypes();

        // select the view and set listeners
        SelectBoxWindow selectBoxWindow = new SelectBoxWindow<String>(new CodeSelectBoxAdapter(getActivity(), list),
                new SelectBoxWindow.OnItemClickListener<String>() {
                    @Override
                    public void onItemSelected(String item) {
                        // Routing the choice through setType lets the type subscriber update
                        // codeInput and clear the dependent fields.
                        viewModel.setType(item);
                    }
                });
        // show the view
        selectBoxWindow.showAt(codeInput);
    }

    /** Redirects the user to the corresponding selectable list for account items */
    final void showAccountItemSelector() {
        // The current type is sent as "code" to the account item list; its result returns under
        // code 304.
        Intent intent = IntentBuilder.create(getActivity(), AccountItemSelectablesActivity.class)
                .putString("code", viewModel.getType())
                .build();
        startActivityForResult(intent, 304);
    }

    /** Redirects the user to the corresponding selectable list for partners */
    final void showPartnerSelector() {
        Intent intent = IntentBuilder.create(getActivity(), PartnersActivity.class)
                .putBoolean("return_to_deal", true)
                .build();
        // The partner list's result returns under code 303.
        startActivityForResult(intent, 303);
    }

    /** Shows a list with selectable walletables */
    final void showWalletableSelectBox() {
        List<Walletable> list = viewModel.getWalletables();

        SelectBoxWindow selectBoxWindow = new SelectBoxWindow<Walletable>(new WalletableSelectBoxAdapter(getActivity(), list),
                new SelectBoxWindow.OnItemClickListener<Walletable>() {
                    @Override
                    public void onItemSelected(Walletable walletable) {
                        // No walletable subscriber exists here, so the name is written to the
                        // field directly.
                        viewModel.setWalletable(walletable);
                        walletableInput.setText(walletable.getName());
                    }
                });
        selectBoxWindow.showAt(walletableInput);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based and Joda's is one-based, so monthOfYear 0 becomes month
        // 1. The time is midnight.
        DateTime date = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
        viewModel.setIssueDate(date);
        // Marks the date as chosen by the user, which blocks applySuggest from replacing it.
        issueDateEdited = true;
    }

    public void submitDeal() {
        // Starts empty, so single-entry mode sends no deal lines. Once detailed mode has created
        // the adapter, its lines are sent even if none remain.
        List<DealLineParam> dealLineParams = Lists.newArrayList();
        if (dealLinesAdapter != null) {
            dealLineParams = dealLinesAdapter.getDealLines();
        }

        JsonObject body = viewModel.buildDealJson(dealLineParams);

        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                getActivity(),
                getString(R.string.create_deal_message));

        // On success, the event is tracked and the account item is recorded in history under the
        // type. The deal then goes back to the calling activity as extra "deal" with RESULT_OK,
        // and the activity finishes. On error, the error is shown and the form stays open.
        viewModel.createDeal(body)
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDealCreated((DealFormViewModel.DealWrapper) o);
                    }

                    public void onDealCreated(DealFormViewModel.DealWrapper dealWrapper) {
                        ApsalarTracker.trackEvent("create_deal");
                        accountItemHistory.add(viewModel.getType(), viewModel.getAccountItem());

                        Intent intent = new Intent();
                        intent.putExtra("deal", dealWrapper.getDeal());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
    }

    private void setSaveEnabled(boolean enabled) {
        // Does nothing before the menu exists; onCreateOptionsMenu applies the state later.
        if (saveItem != null) saveItem.setEnabled(enabled);
    }

    public void switchToDetailedMode() {
        // Passing an empty list makes showDealLines seed one line from the single-entry fields.
        showDealLines(Lists.newArrayList());
        ScrollViewUtils.scrollToBottom(scrollView);
    }

    public void showDealLines(List<DealLineParam> dealLineParams) {

        // Detailed mode is shown first, so the single-entry rows are hidden even when the seeded
        // list below fails to build.
        setDetailedMode(true);

        if (dealLineParams == null) {
            dealLineParams = Lists.newArrayList();
        }

        // Seeds one line from the single-entry fields. An empty amount gives 0 and "800" gives
        // 800; the description becomes the memo.
        if (dealLineParams.size() < 1) {
            DealLineParam dealLineParam = new DealLineParam();
            if (viewModel.getAccountItem() != null) {
                dealLineParam.setAccountItem(viewModel.getAccountItem());
            }
            String amount = amountInput.getText().toString();
            dealLineParam.setAmount(Strings.isNullOrEmpty(amount) ? 0 : NumberUtils.parseLong(amount));
            dealLineParam.setMemo(descriptionInput.getText().toString());

            // Pass on an already created deal
            if (viewModel.getDeal() != null) {
                // Links the seed line to the existing deal and its first deal line, so that deal
                // must have at least one line.
                DealLine dealLine = (DealLine) viewModel.getDeal().getDealLines().get(0);
                dealLineParam.setDeal(viewModel.getDeal());
                dealLineParam.setDealLine(dealLine);
            }

            dealLineParams.add(dealLineParam);
        }

        // Each call builds a new adapter, replacing any earlier lines.
        dealLinesAdapter = new NewDealLinesAdapter(CreateDealFragment.this, dealLineParams);
        dealLinesAdapter.setDealFormViewModel(viewModel);
        dealLinesAdapter.setRemoveListener(new NewDealLinesAdapter$OnRemoveDealLineListener() {
            @Override
            public void onDealLineRemoved() {
                // The list height is refit after a removal, because the list sits inside
                // scrollView. When the last line goes, the form returns to single-entry mode.
                ListViewUtils.fitHeightToContent(newDealLinesListView);

                if (isDealLinesEmpty()) {
                    setDetailedMode(false);
                }
            }
        });
        newDealLinesListView.setAdapter(dealLinesAdapter);
        // Fits the list height to its rows so the whole list shows inside the scroll view.
        ListViewUtils.fitHeightToContent(newDealLinesListView);
    }

    private void setDetailedMode(Boolean enabled) {
        // Detailed mode hides the single-entry amount, account item and description rows plus the
        // switch button, and shows the lines view; false reverses all of this.
        if (enabled) {
            amountRow.setVisibility(View.GONE);
            accountItemRow.setVisibility(View.GONE);
            descriptionRow.setVisibility(View.GONE);
            descriptionInput.setVisibility(View.GONE);
            switchToDetailedModeButton.setVisibility(View.GONE);
            detailedModeView.setVisibility(View.VISIBLE);
        }
        else {
            amountRow.setVisibility(View.VISIBLE);
            accountItemRow.setVisibility(View.VISIBLE);
            descriptionRow.setVisibility(View.VISIBLE);
            descriptionInput.setVisibility(View.VISIBLE);
            switchToDetailedModeButton.setVisibility(View.VISIBLE);
            detailedModeView.setVisibility(View.GONE);
        }
    }

    public void addMoreDealLine() {
        // Relies on dealLinesAdapter having been created by showDealLines. The list height is
        // refit and the view scrolls to the new line.
        dealLinesAdapter.add(new DealLineParam());
        ListViewUtils.fitHeightToContent(newDealLinesListView);
        ScrollViewUtils.scrollToBottom(scrollView);
    }

    public void attachReceipt() {
        // Opens receipt upload with "need_photo" set; the chosen receipt returns under code 305.
        Intent intent = IntentBuilder.create(getActivity(), ReceiptUploadActivity.class)
                .putBoolean("need_photo", true)
                .build();
        startActivityForResult(intent, 305);
    }

    public void removeReceipt() {
        // Hides the image row, shows the attach button again and clears the view model's receipts.
        receiptRow.setVisibility(View.GONE);
        attachReceiptButton.setVisibility(View.VISIBLE);
        removeReceiptButton.setVisibility(View.GONE);
        viewModel.clearReceipts();
    }

    final boolean isDealLinesEmpty() {
        // Returns false when the list view is unbound, so no mode switch happens after the view is
        // destroyed.
        return (newDealLinesListView != null) && (newDealLinesListView.getCount() < 1);
    }

    final boolean hasDealLines() {
        // Drives the validation choice: with an adapter holding at least one line, the per-line
        // rules apply.
        return (dealLinesAdapter != null) && (dealLinesAdapter.getCount() > 0);
    }

    public void applySuggest(ReceiptSuggest suggest) {
        // Fills each field from the suggestion only when the user has not set it, and marks it
        // with the field's OCR flag. When the suggestion lacks a value that was auto-filled
        // earlier, it clears that value. Each flag is set after the value because the field's
        // handler resets the flag on change. A null suggest leaves everything unchanged.
        if (suggest != null) {
            if (suggest.getAmount() > 0) {
                // The amount is filled only if the field is empty. For example, a suggested 1200
                // with an empty field becomes "1200" and shows the amount icon.
                if (Strings.isNullOrEmpty(amountInput.getText().toString())) {
                    amountInput.setText(Long.toString(suggest.getAmount()));
                    viewModel.setLoading(true);
                }
            } else {
                // A zero amount clears the field only when the current text was auto-filled.
                if (viewModel.isLoading()) {
                    amountInput.setText("");
                }
                viewModel.setLoading(false);
            }
            if (suggest.getIssueDate() != null) {
                // A date the user picked is never overwritten.
                if (!issueDateEdited) {
                    viewModel.setIssueDate(suggest.getIssueDate());
                    viewModel.setSaving(true);
                }
            } else {
                // The date is cleared only if it came from an earlier suggestion.
                if (viewModel.isSaving()) {
                    viewModel.setIssueDate((DateTime) null);
                }
                viewModel.setSaving(false);
            }
            if (suggest.getAccountItemId() != null) {
                // The account item is set only when none is chosen and the id matches a loaded
                // account item.
                if (viewModel.getAccountItem() == null) {
                    AccountItem accountItem = viewModel.findAccountItemById(suggest.getAccountItemId());
                    if (accountItem != null) {
                        viewModel.setAccountItem(accountItem);
                        viewModel.setEditing(true);
                    }
                }
            } else {
                // The account item is cleared only if an earlier suggestion set it.
                if (viewModel.isEditing()) {
                    viewModel.setAccountItem((AccountItem) null);
                }
                viewModel.setEditing(false);
            }
            if (suggest.getPartnerId() != null) {
                // The partner is set only when none is chosen and the id matches a loaded partner;
                // otherwise a partner from an earlier suggestion is cleared.
                if (viewModel.getPartner() == null) {
                    Partner partner = viewModel.findPartnerById(suggest.getPartnerId());
                    if (partner != null) {
                        viewModel.setPartner(partner);
                        viewModel.setDeleting(true);
                    }
                }
            } else {
                if (viewModel.isDeleting()) {
                    viewModel.setPartner((Partner) null);
                }
                viewModel.setDeleting(false);
            }
        }
    }

}
