/*
 * Static list header that inflates invoice_list_header into itself using the fragment's activity
 * as context; it holds no state and binds no views.
 */
package jp.co.eltafen.eltafen.views;

import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import jp.co.eltafen.eltafen.R;

public class InvoiceListHeader extends LinearLayout {

    public InvoiceListHeader(Fragment fragment) {
        this(fragment, null);
    }

    public InvoiceListHeader(Fragment fragment, AttributeSet attrs) {
        super(fragment.getActivity(), attrs);

        inflate(fragment.getActivity(), R.layout.invoice_list_header, this);
    }

}
