/*
 * Drives an invoice creation form whose state lives in an injected InvoiceFormViewModel. onCreate
 * injects dependencies and copies the arguments into the view model. onCreateView binds views and
 * builds the list with its header, footer and item adapter. onResume loads company info and form
 * selectables unless a template is already applied, then refreshes the views. Results from pickers
 * and editors arrive through onActivityResult and update the view model and adapter, and the save
 * menu item posts JSON from an overridable method, returning to the invoice list on success.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.InvoicesActivity;
import jp.co.eltafen.eltafen.activities.PartnersActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CompanyInfo;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.views.CreateInvoiceListFooter;
import jp.co.eltafen.eltafen.views.CreateInvoiceListHeader;
import jp.co.eltafen.eltafen.views.adapters.CreateInvoiceListAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Func2;
import rx.observers.EmptyObserver;

/**
 * 請求書を新規に作成するための画面。
 * 各セルをタップすることで各種設定ができます。
 */
public class CreateInvoiceFragment extends Fragment {
    /**
     * Stays null until the options menu is created, which can happen after the first refresh;
     * setSaveEnabled checks for that.
     */
    protected MenuItem saveMenuItem; // 保存ボタンの有効・無効を切り替えるために保持

    @InjectView(R.id.invoice_header) protected LinearLayout invoiceHeader;
    @InjectView(R.id.partner_name_input) protected TextView partnerNameInput; // 取引先名のView
    @InjectView(R.id.invoice_amount_input) protected TextView amountInput; // 請求金額のView
    @InjectView(R.id.invoice_items_list) protected ListView invoiceItemListView;

    /**
     * Created in setupViews, so it is null before onCreateView runs.
     */
    protected CreateInvoiceListAdapter itemAdapter; // 明細項目のアダプター
    protected CreateInvoiceListHeader header;
    protected CreateInvoiceListFooter footer;

    // Build dependencies
    @Inject protected InvoiceFormViewModel viewModel;
    /**
     * Supplies the error action attached to both the load and the save observables.
     */
    @Inject protected ErrorDisplayer errorDisplayer;

    /**
     * The arguments read by this class are "partner" and "doc_type".
     */
    public static CreateInvoiceFragment newInstance(Bundle args) {
        CreateInvoiceFragment fragment = new CreateInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 依存解決
        Injector.getComponent().inject(this);

        // ViewModelに値をセットする
        initFromArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // 保存ボタンで保存する
        saveMenuItem = menu.findItem(R.id.save_invoice_menu_item);
        // The view model may already be ready when the menu appears, so the item's state is set
        // here as well as after each amount update.
        setSaveEnabled(viewModel.isReadyToSave());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.save_invoice_menu_item:
                save();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_invoice, container, false);

        // injection
        ButterKnife.inject(this,rootView);

        // action bar
        setHasOptionsMenu(true);

        // views
        setupViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // ロードする
        if ( ! viewModel.isTemplateApplied()) {
            // When isTemplateApplied is true no request is made and the current view model is only
            // redrawn.
            AndroidObservable.bindFragment(this, createLoadObservable())
                    .subscribe(new EmptyObserver<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            // EmptyObserver ignores errors and completion; failures are reported
                            // by the doOnError step in createLoadObservable.
                            onLoadComplete(aVoid);
                        }

                        public void onLoadComplete(Void aVoid) {
                            // Default Title
                            if (Strings.isNullOrEmpty(viewModel.getTitle())) {
                                // Only reached when the title is null or empty, so a title already
                                // in the view model is kept.
                                viewModel.applyDefaultTitle(getResources());
                            }

                            // ロード完了したからビューをリフレッシュする
                            refreshViews();
                        }
                    });

        } else {
            // ロード完了したからビューをリフレッシュする
            refreshViews();
        }
    }

    /**
     * 引数の内容をViewModelに反映する
     */
    protected void initFromArguments() {
        // partner
        Partner partner = (Partner) BundleUtils.getSerializableOrNull(getArguments(), "partner");
        // Without a "partner" argument the message is left as the view model has it.
        if (partner != null) {
            viewModel.setMessage(partner.getName());
        }

        // ドキュメントタイプの設定 (payment_noteになっているけど…)
        String paymentNote = BundleUtils.getStringOrNull(getArguments(), "doc_type");
        if (paymentNote != null) {
            viewModel.setPaymentNote(paymentNote);
        }
    }

    /**
     * combineLatest emits only after both sources have emitted, and again whenever either emits
     * later, so the block below can run more than once and each run leads to a refresh. finallyDo
     * dismisses the indicator whether the sequence completes or fails.
     */
    private Observable<Void> createLoadObservable() {
        // ロード中のスピナー
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.spinner_invoice_drafted));

        // 自社情報を読み込む
        return Observable.combineLatest(
                viewModel.fetchCompanyInfo(),
                viewModel.loadDealFormSelectables(),
                new Func2<CompanyInfo, Boolean, Void>() {
                    @Override
                    public Void call(CompanyInfo company, Boolean defaultValuesActive) {
                        // 自社情報を反映する
                        viewModel.applyCompanyInfo(company);

                        // デフォルト値が有効な場合
                        if (defaultValuesActive) {
                            // Default handling runs only when the selectables result is true;
                            // taxes are resolved only when the header is also locked.
                            viewModel.findOwnerDrawingItem();

                            if (viewModel.isHeaderLocked()) {
                                viewModel.resolveTaxes();
                            }
                        }

                        // Only the side effects matter; the emitted value is always null and
                        // serves as a completion signal.
                        return null;
                    }
                }
        ).finallyDo(indicator.dismissAction()).doOnError(errorDisplayer.createErrorAction(getActivity()));
    }

    /**
     * Cancelled results and results without data are ignored, as are request codes other than
     * those below. The platform calls this before onResume, which refreshes the views afterwards,
     * so the handlers only update the model and adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            // 明細項目の追加
            case 101:
                addInvoiceItemFromIntent(data);
                break;

            // 明細項目の更新・削除
            case 201:
                handleInvoiceItemResult(data);
                break;

            // 請求書の更新
            case 202:
            // Both codes carry an edited invoice under "invoice".
            case 203:
                handleInvoiceResult(data);
                break;

            // 取引先画面より選択
            case 303:
                // 303 is the request code used by openPartnerPicker.
                handlePartnerResult(data);
                break;
        }
    }

    public void resetForm() {
        // Only asks the view model to snapshot its calc mode; the views are not touched.
        viewModel.snapshotCalcMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is destroyed; onCreateView binds
        // them again.
        ButterKnife.reset(this);
    }

    protected void addInvoiceItemFromIntent(Intent data) {
        // 明細項目新規追加
        InvoiceItemForm invoiceItem = (InvoiceItemForm) data.getSerializableExtra("invoice_item");
        if (invoiceItem != null) {
            // The item goes to both the view model's added list and the adapter; a null extra
            // changes nothing.
            viewModel.addAddedItem(invoiceItem);
            itemAdapter.add(invoiceItem);
        }
    }

    protected void handleInvoiceItemResult(Intent data) {
        // 既存の明細項目
        int index = data.getIntExtra("index", -1);
        // -1 is the default when no "index" extra exists, and then nothing is changed.
        if (index != -1) {
            // 明細項目削除
            if (data.getBooleanExtra("should_delete", false)) {
                // The item is recorded as removed and is also taken out of the adapter and the
                // added list; a null item at the index changes nothing.
                InvoiceItemForm item = itemAdapter.getItem(index);
                if (item != null) {
                    viewModel.addRemovedItem(item);
                    itemAdapter.remove(item);
                    viewModel.removeAddedItem(item);
                }
            }
            // 明細項目更新
            else {
                InvoiceItemForm newItem = (InvoiceItemForm) data.getSerializableExtra("invoice_item");
                if (newItem != null) {
                    // The item at the index is replaced in the view model's items, in its added
                    // list and in the adapter.
                    InvoiceItemForm oldItem = itemAdapter.getItem(index);
                    viewModel.replaceInvoiceItem(oldItem, newItem);
                    viewModel.replaceAddedItem(oldItem, newItem);
                    itemAdapter.replaceItem(index, newItem);
                }
            }
        }
    }

    private void handleInvoiceResult(Intent data) {
        InvoiceForm invoice = (InvoiceForm) data.getSerializableExtra("invoice");
        if (invoice != null) {
            viewModel.setInvoice(invoice);
            // Item taxes are recalculated after the invoice is replaced.
            viewModel.recalculateItemTaxes();
        }
    }

    private void handlePartnerResult(Intent data) {
        Partner partner = (Partner) data.getSerializableExtra("partner");
        if (partner != null) {
            viewModel.setMessage(partner.getName());
        }
    }

    // ///////////////////////
    // setup & refresh views
    // ///////////////////////
    protected void setupViews() {
        // Raises the fixed header above the list by 5 elevation units; on platforms without
        // elevation the ViewCompat call does nothing.
        ViewCompat.setElevation(invoiceHeader, 5.0F);

        // creates the state header & footer as views and add them
        header = new CreateInvoiceListHeader(this);
        header.setViewModel(viewModel);
        footer = new CreateInvoiceListFooter(this);
        footer.setViewModel(viewModel);

        // setup created views to the list view
        itemAdapter = new CreateInvoiceListAdapter(this, viewModel.getTaxableItems());
        itemAdapter.setFormViewModel(viewModel);

        // ヘッダー・フッターにアダプターをセットする
        header.setAdapter(itemAdapter);
        footer.setAdapter(itemAdapter);

        // List
        invoiceItemListView.addHeaderView(header, null, false);
        invoiceItemListView.addFooterView(footer, null, false);
        invoiceItemListView.setAdapter(itemAdapter);

        // タイトルをセットする
        InvoiceUtils.setActionBarTitle(getResources(), (BaseActivity) getActivity(), viewModel.getInvoiceType());
    }

    private void refreshViews() {
        partnerNameInput.setText(viewModel.getNote());
        updateAmounts();
        header.updateEmptyState();
        footer.updateViews();
    }

    // ////////////////
    // update views
    // ////////////////
    private void updateAmounts() {
        // The list is redrawn first, then the adapter's current items replace the view model's
        // taxable items before totals are recalculated, so the amount shown and the save state
        // follow the latest edits.
        itemAdapter.notifyDataSetChanged();

        // 再計算する
        viewModel.setTaxableItems(itemAdapter.getItems());
        viewModel.recalculateTotals();

        // セルに反映する
        amountInput.setText(viewModel.getMessage());

        // 保存ボタン
        setSaveEnabled(viewModel.isReadyToSave());
    }

    // //////////
    // saving
    // //////////
    private void save() {

        // ConvertInvoiceFragment overrides buildInvoiceJson, so the request body depends on the
        // concrete fragment.
        JsonObject json = buildInvoiceJson();
        LoadingIndicator spinner = LoadingIndicator.createWithMessage(getActivity(), viewModel.getCreateLabel(getResources()));
        final Observable<InvoiceFormViewModel.CreatedInvoiceWrapper> observable = viewModel.createInvoice(json);
        // Errors are shown by doOnError and the spinner is dismissed either way; the observer from
        // createObserver handles only success.
        AndroidObservable.bindFragment(this,
                observable.finallyDo(spinner.dismissAction()).doOnError(errorDisplayer.createErrorAction(getActivity())))
        .subscribe(createObserver());
    }

    protected JsonObject buildInvoiceJson() {
        return viewModel.buildRequestJson(getResources(), "sent");
    }

    /**
     * Subclasses replace this to change what is tracked on success.
     */
    public EmptyObserver<InvoiceFormViewModel.CreatedInvoiceWrapper> createObserver() {
        // そのまま請求書の一覧に戻る
        return new EmptyObserver<InvoiceFormViewModel.CreatedInvoiceWrapper>() {
            @Override
            public void onNext(InvoiceFormViewModel.CreatedInvoiceWrapper createdInvoiceWrapper) {
                onInvoiceCreated(createdInvoiceWrapper);
            }

            public void onInvoiceCreated(InvoiceFormViewModel.CreatedInvoiceWrapper invoice) {
                ApsalarTracker.trackEvent(viewModel.getCreateAction());
                navigateToInvoices();
            }
        };
    }

    protected void navigateToInvoices() {
        // 請求書の一覧画面に戻る
        Intent intent = IntentBuilder.create(getActivity(), InvoicesActivity.class).build();
        // With CLEAR_TOP, if the invoice list is already in the task, the activities above it,
        // this screen included, are finished and it is brought to the front instead of a new copy
        // being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // ///////
    // other
    // ///////
    private void setSaveEnabled(boolean enabled) {
        // メニューが作成済みの場合のみ反映する
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(enabled);
        }
    }

    // ////////////////
    // partner picker
    // ////////////////
    @OnClick(R.id.partner_name_input)
    public void onPartnerAreaClick() {
        openPartnerPicker();
    }

    private void openPartnerPicker() {
        // Passes "return_to_invoice" as true; the picked partner comes back through
        // onActivityResult with code 303.
        startActivityForResult(IntentBuilder.create(getActivity(), PartnersActivity.class)
                .putBoolean("return_to_invoice", true)
                .build(),
                303);
    }
}
