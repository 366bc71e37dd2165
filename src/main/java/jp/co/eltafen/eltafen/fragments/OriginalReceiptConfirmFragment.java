/*
 * Shows a receipt image and lets the user pick a storage target before confirming. The receipt
 * arrives in the "receipt" argument and is handed to the view model in onCreate; onCreateView then
 * loads the receipt image sized to the screen and enables the confirm button only while the target
 * field has text. Picking an option writes its label to that field and its list position to the
 * view model. Confirming calls the view model and, on success, finishes the host activity with
 * RESULT_OK.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.ElectronicBookStoragePreference;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.ImageTransformation;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.SelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observers.EmptyObserver;

public class OriginalReceiptConfirmFragment extends Fragment {
    ImageView receiptImageView;

    EditText targetTypeSelector;

    Button confirmOriginalReceiptButton;

    CurrentUser currentUser;

    Picasso picasso;

    OriginalReceiptConfirmViewModel viewModel;

    ErrorDisplayer errorDisplayer;

    /**
     * The bundle is expected to hold a serializable Receipt under "receipt", which onCreate reads
     * back.
     */
    public static OriginalReceiptConfirmFragment newInstance(Bundle bundle) {
        OriginalReceiptConfirmFragment fragment = new OriginalReceiptConfirmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because viewModel, used on the next lines, is an injected field.
        Injector.getComponent().inject(this);

        Receipt receipt = (Receipt) BundleUtils.getSerializableOrNull(getArguments(), "receipt");
        viewModel.setReceipt(receipt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_original_receipt_confirm, container, false);
        ButterKnife.inject(this, view);

        // The image URL is requested at the screen's pixel width, e.g. 1080 on a display 1080
        // pixels wide.
        int CANONICAL_WIDTH = getResources().getDisplayMetrics().widthPixels;
        Uri imageUri = Uri.parse(viewModel.getReceipt().getImageUrl(CANONICAL_WIDTH, currentUser));
        loadReceiptImage(imageUri);
        // Views are bound by the time this runs, since the button state is driven by the bound
        // target field.
        bindConfirmButtonState();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClickConfirmOriginalReceipt() {
        ApsalarTracker.trackEvent("click_confirm_original_receipt_button");
        LoadingIndicator indicator = LoadingIndicator.createTitleOnly(getActivity(), getString(R.string.updating_original_receipt));

        // bindFragment wraps the whole chain; finallyDo dismisses the indicator on success or
        // error, doOnError shows errors, and the observer acts only on onNext.
        AndroidObservable.bindFragment(this, viewModel.confirm()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity())))
                .subscribe(createConfirmObserver());
    }

    public void onClickTargetTypeSelector() {
        final List<String> list = buildTargetTypeOptions();
        SelectBoxAdapter<String> adapter = new SelectBoxAdapter<String>(getActivity(), list) {
            @Override
            public void bindView(String data, int position, View convertView) {
                // The row's tag has to hold a ListItemViewHolder, otherwise this cast fails.
                ListItemViewHolder holder = (ListItemViewHolder) convertView.getTag();
                holder.text.setText(data);
            }
        };

        SelectBoxWindow.OnItemClickListener<String> listener = new SelectBoxWindow.OnItemClickListener<String>() {
            @Override
            public void onItemSelected(String data) {
                targetTypeSelector.setText(data);

                // The label's position becomes the storage target: 0 for the combined deal/journal
                // option, 1 for the trading-partner option; indexOf returns the first match, so
                // equal labels both map to the lower index.
                int index = list.indexOf(data);
                viewModel.setStorageTarget(index);
            }
        };

        SelectBoxWindow selectBoxWindow = new SelectBoxWindow(adapter, listener);
        selectBoxWindow.showAt(targetTypeSelector);
    }

    private EmptyObserver<Receipt> createConfirmObserver() {
        return new EmptyObserver<Receipt>() {
            @Override
            public void onNext(Receipt receipt) {
                finishWithResult(receipt);
            }

            void finishWithResult(Receipt receipt) {
                Intent resultIntent = new Intent();
                // The host receives RESULT_OK with an empty intent and is then finished.
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        };
    }

    // The first option joins the labels of every enabled storage target
    private List<String> buildTargetTypeOptions() {
        // Each option is built from the company's storage preference on every open, so a changed
        // preference shows up the next time the selector opens.
        ElectronicBookStoragePreference preference = currentUser.getCompany().getElectronicBookStoragePreference();

        List<String> list = Lists.newArrayList();

        StringBuilder typeOfReceipt = new StringBuilder();
        // Labels are concatenated with no separator, e.g. both flags on gives the deal label
        // followed directly by the journal label; with neither on the first option is "", and
        // picking it leaves the field empty so confirm stays disabled.
        if (preference.isDealTarget()) {
            typeOfReceipt.append(getString(R.string.deal));
        }
        if (preference.isJournalTarget()) {
            typeOfReceipt.append(getString(R.string.journal));
        }
        list.add(typeOfReceipt.toString());

        list.add(getString(R.string.trading_partner));

        return list;
    }

    private void bindConfirmButtonState() {
        AndroidObservable.bindFragment(this, EltafenObservable.textChanges(targetTypeSelector).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Any non-empty label enables the button, e.g. "" gives false and a storage label
                // gives true.
                return s.length() > 0;
            }
        })).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                confirmOriginalReceiptButton.setEnabled(enabled);
            }
        });
    }

    private void loadReceiptImage(Uri imageUri) {
        int CANONICAL_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // The transformation gets the full screen size read from display metrics, e.g. 1080 by
        // 1920 pixels.
        int CANONICAL_HEIGHT = this.getResources().getDisplayMetrics().heightPixels;

        // A placeholder shows while loading, and a separate drawable replaces the image if the
        // load fails.
        picasso.load(imageUri)
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_thumbnail)
                .transform(new ImageTransformation(CANONICAL_WIDTH, CANONICAL_HEIGHT))
                .into(receiptImageView);
    }
}
