/*
 * List header for the invoice payment screen whose label is hidden when the model reports no
 * matched transactions. It is built from a fragment's activity, inflates its layout, then injects
 * dependencies and views; setViewModel must come before updateVisibility.
 */
package jp.co.eltafen.eltafen.views;

import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;

public class CreateInvoicePaymentListHeader extends LinearLayout {

    /**
     * Static, so all headers share whichever model was set last.
     */
    private static CreateInvoicePaymentViewModel viewModel;

    TextView label;

    public CreateInvoicePaymentListHeader(CreateInvoicePaymentFragment fragment) {
        this(fragment, null);
    }

    public CreateInvoicePaymentListHeader(CreateInvoicePaymentFragment fragment, AttributeSet attrs) {
        super(fragment.getActivity(), attrs);

        inflate(fragment.getActivity(), R.layout.create_invoice_payment_list_header, this);

        Injector.getComponent().inject(this);

        ButterKnife.inject(this);
    }

    public void setViewModel(CreateInvoicePaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Mirrors the footer, which also shows its label only when some transactions matched.
     */
    public void updateVisibility() {
        if (viewModel.hasNoMatchedTxns()) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
        }
    }

}
