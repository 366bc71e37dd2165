/*
 * Binds and unbinds the view fields of a CreateInvoicePaymentFragment. inject looks up each view
 * by resource id in the given source through the ButterKnife Finder and casts it to the field's
 * widget type. reset clears the same eight fields, so inject and reset must always list the same
 * set.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class CreateInvoicePaymentFragment$$ViewInjector
{
    /**
     * Every lookup is required, so a layout that lacks one of these ids makes the lookup fail
     * instead of leaving the field null; the quoted text names the field in that failure.
     */
    public static void inject(Finder finder, final CreateInvoicePaymentFragment target, Object source)
    {
        target.partnerName = (TextView) finder.findRequiredView(source, R.id.partner_name, "field 'partnerName'");
        target.statusIcon = (ImageView) finder.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
        target.statusText = (TextView) finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
        target.amount = (TextView) finder.findRequiredView(source, R.id.amount, "field 'amount'");
        target.dueAmountRow = (ViewGroup) finder.findRequiredView(source, R.id.due_amount_row, "field 'dueAmountRow'");
        target.dueAmount = (TextView) finder.findRequiredView(source, R.id.due_amount, "field 'dueAmount'");
        target.invoiceHeader = (ViewGroup) finder.findRequiredView(source, R.id.invoice_header, "field 'invoiceHeader'");
        target.walletTxnsListView = (ListView) finder.findRequiredView(source, R.id.wallet_txns_list, "field 'walletTxnsListView'");
    }

    /**
     * The fragment's onDestroyView calls ButterKnife.reset, which leads here, so a fragment whose
     * view is gone no longer keeps the old views reachable.
     */
    public static void reset(CreateInvoicePaymentFragment target)
    {
        target.partnerName = null;
        target.statusIcon = null;
        target.statusText = null;
        target.amount = null;
        target.dueAmountRow = null;
        target.dueAmount = null;
        target.invoiceHeader = null;
        target.walletTxnsListView = null;
    }
}
