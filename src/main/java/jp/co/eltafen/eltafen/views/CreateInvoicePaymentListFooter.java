/*
 * List footer for the invoice payment screen that either offers manual payment or shows an
 * empty-wallet view, and starts the matching activities. The constructor inflates the layout, runs
 * dependency injection, then binds views with ButterKnife, whose bindings also route the two click
 * views to startManualPayment and startWalletables. setViewModel must be called before
 * updateVisibility or startManualPayment, since both read the model.
 */
package jp.co.eltafen.eltafen.views;

import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateInvoiceManualPaymentActivity;
import jp.co.eltafen.eltafen.activities.WalletablesActivity;
import jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;

public class CreateInvoicePaymentListFooter extends LinearLayout {

    private final CreateInvoicePaymentFragment fragment;

    /**
     * Static, so setViewModel on any footer replaces the model that every footer instance reads.
     */
    public static CreateInvoicePaymentViewModel viewModel;

    TextView manualPaymentLabel;
    ViewGroup emptyWalletTxnView;

    public CreateInvoicePaymentListFooter(CreateInvoicePaymentFragment fragment) {
        this(fragment, null);
    }

    public CreateInvoicePaymentListFooter(CreateInvoicePaymentFragment fragment, AttributeSet attrs) {
        super(fragment.getActivity(), attrs);

        this.fragment = fragment;

        inflate(fragment.getActivity(), R.layout.create_invoice_payment_list_footer, this);

        Injector.getComponent().inject(this);

        ButterKnife.inject(this);
    }

    public void setViewModel(CreateInvoicePaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Keeps exactly one of the two views shown: with no matched transactions the empty-wallet view
     * replaces the manual payment label.
     */
    public void updateVisibility() {
        if (viewModel.hasNoMatchedTxns()) {
            manualPaymentLabel.setVisibility(View.GONE);
            emptyWalletTxnView.setVisibility(View.VISIBLE);
        } else {
            manualPaymentLabel.setVisibility(View.VISIBLE);
            emptyWalletTxnView.setVisibility(View.GONE);
        }
    }

    public void startManualPayment() {
        // The invoice goes into the intent as a Serializable extra stored under the key "invoice".
        Intent intent = IntentBuilder.create(fragment.getActivity(), CreateInvoiceManualPaymentActivity.class)
                .putSerializable("invoice", viewModel.getInvoice())
                .build();
        fragment.startActivity(intent);
    }

    public void startWalletables() {
        Intent intent = new Intent(fragment.getActivity(), WalletablesActivity.class);
        fragment.startActivity(intent);
    }
}
