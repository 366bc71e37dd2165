/*
 * Header of the invoice item list. It shows an add-item row only while the list adapter is empty
 * and opens the item form when that row is tapped. The owner must call setAdapter before
 * updateEmptyState and setViewModel before the row can be tapped, since both methods dereference
 * those fields without checks. Its visibility rule is the reverse of the footer's add-item row, so
 * exactly one of the two is visible after both are updated.
 */
package jp.co.eltafen.eltafen.views;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.InvoiceItemFormActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.CreateInvoiceListAdapter;

public class CreateInvoiceListHeader extends LinearLayout {
    private final Fragment fragment;

    LinearLayout addInvoiceItemView;
    /**
     * The view model this header instance reads. This field is separate from the footer's.
     */
    private InvoiceFormViewModel viewModel;
    private CreateInvoiceListAdapter adapter;

    public CreateInvoiceListHeader(Fragment fragment) {
        this(fragment, null);
    }

    /**
     * The fragment must be attached, since its activity is the context for this view and for the
     * inflater.
     */
    public CreateInvoiceListHeader(Fragment fragment, AttributeSet attrs) {
        super(fragment.getActivity(), attrs);
        this.fragment = fragment;

        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_create_invoice_list_header, this);

        Injector.getComponent().inject(this);
        ButterKnife.inject(this);
        ViewCompat.setElevation(addInvoiceItemView, 5);
    }

    public void setViewModel(InvoiceFormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setAdapter(CreateInvoiceListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * An empty adapter shows the row and a non-empty one hides it. This method must be called
     * again whenever items change.
     */
    public void updateEmptyState() {
        if (adapter.isEmpty()) {
            addInvoiceItemView.setVisibility(View.VISIBLE);
        } else {
            addInvoiceItemView.setVisibility(View.GONE);
        }
    }

    public void openInvoiceItemForm() {
        // This uses the view's own context rather than the fragment's activity. Besides the
        // footer's extras it sends amount_fraction from getDisplayMode, and the result returns to
        // the fragment under request code 101.
        Intent intent = IntentBuilder.create(this.getContext(), InvoiceItemFormActivity.class)
                .putSerializable("issue_date", viewModel.getInvoice().getIssueDate())
                .putInt("tax_entry_method", viewModel.getInvoice().getDecimalPlaces())
                .putInt("amount_fraction", viewModel.getInvoice().getDisplayMode())
                .putString("doc_type", viewModel.getInvoiceType())
                .build();
        fragment.startActivityForResult(intent, 101);
    }
}
