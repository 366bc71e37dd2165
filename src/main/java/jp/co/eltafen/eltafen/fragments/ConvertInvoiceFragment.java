/*
 * Specializes the invoice creation screen to turn an existing document into an invoice. It keeps
 * the parent's layout, menu and load-on-resume flow. In onCreate it also copies the invoice and
 * source type from the arguments into the shared view model and locks the billed amount. Saving
 * posts JSON from buildCreateJson instead of buildRequestJson, and on success records the convert
 * action before going back to the invoice list.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;

import rx.observers.EmptyObserver;

public class ConvertInvoiceFragment extends CreateInvoiceFragment {
    /**
     * 変換元の請求書と変換元の種類を引数で渡してください。
     *
     * @return インスタンス
     */
    public static ConvertInvoiceFragment newInstance(Bundle args) {
        ConvertInvoiceFragment fragment = new ConvertInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the parent's injection and argument handling before the convert-specific steps
        // below.
        super.onCreate(savedInstanceState);

        // 依存解決
        Injector.getComponent().inject(this);

        // 変換元の明細項目を読み込む
        initFromConvertArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_invoice, container, false);

        // injection
        ButterKnife.inject(this, rootView);

        // action bar
        setHasOptionsMenu(true);

        // view setup
        setupViews();

        return rootView;
    }

    /**
     * With no invoice argument the form keeps the parent's values, but the source type is still
     * set, as an empty string when "convert_from" is missing.
     */
    protected void initFromConvertArguments() {
        // 渡された請求書を反映する
        InvoiceForm invoice = (InvoiceForm) BundleUtils.getSerializableOrNull(getArguments(), "invoice");
        if (invoice != null) {

            // 変換元の明細項目をsetする
            viewModel.setInvoice(invoice);
            viewModel.setInvoiceItems(invoice.getDocItems());
            // Runs after the items are set, so the taxable list is gathered from the source
            // invoice's items.
            viewModel.collectTaxableItems();

            // 請求金額ロック
            viewModel.setFooterLocked(true);
        }

        // 変換元の種類を設定する
        String paymentNote = BundleUtils.getStringOrNull(getArguments(), "convert_from");
        viewModel.setSourceType(Strings.nullToEmpty(paymentNote));
    }

    @Override
    protected JsonObject buildInvoiceJson() {
        // Unlike the parent, builds the request with buildCreateJson; the "sent" argument is the
        // same.
        return viewModel.buildCreateJson(getResources(), "sent");
    }

    @Override
    public EmptyObserver<InvoiceFormViewModel.CreatedInvoiceWrapper> createObserver() {
        return new EmptyObserver<InvoiceFormViewModel.CreatedInvoiceWrapper>() {
            @Override
            public void onNext(InvoiceFormViewModel.CreatedInvoiceWrapper createdInvoiceWrapper) {
                onInvoiceCreated(createdInvoiceWrapper);
            }

            public void onInvoiceCreated(InvoiceFormViewModel.CreatedInvoiceWrapper invoiceWrapper) {
                // Logs the convert action rather than the create action the parent logs.
                ApsalarTracker.trackEvent(viewModel.getConvertAction());
                navigateToInvoices();
            }
        };
    }
}
