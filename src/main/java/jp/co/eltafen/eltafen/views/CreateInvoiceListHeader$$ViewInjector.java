/*
 * Binds the header's single add-item row to its field and routes taps on that row to the header's
 * openInvoiceItemForm. reset clears the field again.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

// Looks up the header's view and wires its click handler.
public class CreateInvoiceListHeader$$ViewInjector {
    public static void inject(Finder finder, final CreateInvoiceListHeader target, Object source) {
        View view;
        // This uses the same id as the footer's add-item row but is looked up in the header's own
        // layout. The lookup is required, so that layout must contain the id.
        view = finder.findRequiredView(source, R.id.add_invoice_item_view, "field 'addInvoiceItem' and method 'onAddItemClick'");
        target.addInvoiceItemView = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        ((CreateInvoiceListHeader) target).openInvoiceItemForm();
                    }
                });
    }

    public static void reset(CreateInvoiceListHeader target) {
        target.addInvoiceItemView = null;
    }
}
