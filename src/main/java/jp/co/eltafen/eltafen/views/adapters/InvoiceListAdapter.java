/*
 * Adapts invoices grouped by date into a sectioned list, with a date header for each section and a
 * row for each invoice. The constructor reads two minimum heights once. getHeaderView and
 * getItemView inflate a view only when none is recycled, attach a holder in its tag, and then
 * delegate to bindSection or bindInvoice, which read that tag back. The inherited items and
 * sections lists supply the header dates and the invoices addressed by section and row.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter.IndexPath;

import org.joda.time.DateTime;

public class InvoiceListAdapter extends SectionableAdapter<DateTime, Invoice>  {

    private int sectionMinHeight;
    private int rowMinHeight;

    public InvoiceListAdapter(Context context, List<DateTime> sectionKeys, List<List<Invoice>> sections) {
        super(context, sectionKeys, sections);

        // getDimension returns pixels as a float and the cast truncates, so 48.7 becomes 48.
        sectionMinHeight = (int) context.getResources().getDimension(2131362022);
        rowMinHeight = (int) context.getResources().getDimension(2131362013);
    }

    @Override
    public View getHeaderView(View convertView, int position) {
        if (convertView == null) {
            // With a null parent the root's layout attributes from XML are not applied, so the
            // height floor is set in code on the next line.
            convertView = inflater.inflate(2130968740, null);
            convertView.setMinimumHeight(sectionMinHeight);
            convertView.setTag(new InvoiceListAdapter$SectionViewHolder(convertView));
        }
        bindSection(items.get(position), convertView);

        return convertView;
    }

    @Override
    public View getItemView(View convertView, IndexPath indexPath) {
        if (convertView == null) {
            convertView = inflater.inflate(2130968744, null);
            convertView.setMinimumHeight(rowMinHeight);
            convertView.setTag(new InvoiceListAdapter$ViewHolder(convertView));
        }
        bindInvoice(sections.get(indexPath.section).get(indexPath.row), convertView);

        return convertView;
    }

    public void bindSection(DateTime date, View view) {
        ((InvoiceListAdapter$SectionViewHolder)view.getTag()).bindDate(date);
    }

    public void bindInvoice(Invoice invoice, View view) {
        InvoiceListAdapter$ViewHolder vh = (InvoiceListAdapter$ViewHolder) view.getTag();
        vh.partnerName.setText(invoice.getPartnerNameWithTitle());
        vh.description.setText(invoice.getDescription());
        vh.amount.setText(invoice.getAmountCurrencyText());
        // Deal states are tested in order, so a settled deal gets code 1 even if a later check
        // would also hold. Invoices without a deal get code 0.
        if ( invoice.hasDeal() ) {
            if ( invoice.isDealSettled() ) {
                vh.setPaymentStatus(1);
            } else if ( invoice.isDealPartlySettled() ) {
                vh.setPaymentStatus(2);
            } else if ( invoice.isDealOverdue() ) {
                vh.setPaymentStatus(3);
            } else if ( invoice.isDealUnsettled() ) {
                vh.setPaymentStatus(4);
            }
        } else {
            vh.setPaymentStatus(0);
        }

        if ( invoice.isCreatedWithinWeek() ) {
            vh.setNewLabelVisible(View.VISIBLE);
        } else {
            vh.setNewLabelVisible(View.GONE);
        }
    }

}
