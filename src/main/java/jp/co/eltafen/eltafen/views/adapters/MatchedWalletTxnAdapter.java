/*
 * Adapts wallet transactions grouped by date into a sectioned list of cards, each offering to
 * reconcile its transaction as a payment. Headers and rows are inflated only when no view is
 * recycled, tagged with a holder, and rebound on every call. Each row holder captures the fragment
 * and the payment view model when it is created. setPaymentViewModel therefore has to be called
 * before the list first builds rows, and holders made earlier keep the earlier value.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.List;

import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.SectionableAdapter.IndexPath;

import org.joda.time.DateTime;

public class MatchedWalletTxnAdapter extends SectionableAdapter<DateTime, WalletTxnWithOverride> {

    private Fragment fragment;
    private int minSectionHeight;
    private CreateInvoicePaymentViewModel paymentViewModel;

    public MatchedWalletTxnAdapter(Fragment fragment, List<DateTime> sectionKeys, List<List<WalletTxnWithOverride>> sections) {
        // The fragment's activity serves as the context, and the constructor reads resources from
        // it, so the fragment must already be attached when the adapter is built.
        super(fragment.getActivity(), sectionKeys, sections);
        this.fragment = fragment;
        this.minSectionHeight = (int) context.getResources().getDimension(2131362022);
    }

    public void setPaymentViewModel(CreateInvoicePaymentViewModel paymentViewModel) {
        this.paymentViewModel = paymentViewModel;
    }

    @Override
    public View getHeaderView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(2130968742, null);
            convertView.setMinimumHeight(minSectionHeight);
            convertView.setTag(new MatchedWalletTxnAdapter$SectionViewHolder(convertView));
        }
        bindSection(items.get(position), convertView);

        return convertView;
    }

    @Override
    public View getItemView(View convertView, IndexPath indexPath) {
        if (convertView == null) {
            convertView = inflater.inflate(2130968743, null);
            // Item rows get no minimum height, unlike headers.
            convertView.setTag(new MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder(convertView, fragment, paymentViewModel));
        }
        bindTxn(sections.get(indexPath.section).get(indexPath.row), convertView);

        return convertView;
    }

    public void bindSection(DateTime date, View view) {
        ((MatchedWalletTxnAdapter$SectionViewHolder) view.getTag()).bindDate(date);
    }

    public void bindTxn(WalletTxnWithOverride txn, View view) {
        MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder vh = (MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder) view.getTag();
        // Elevation is reapplied on every bind; ViewCompat leaves it unset on platforms without
        // elevation support.
        ViewCompat.setElevation(vh.cardView, 5.0f);

        // A later card click reconciles the transaction stored here, so a recycled card switches
        // to the new row's transaction at this point.
        vh.setTxn(txn);

        Resources resources = context.getResources();

        // 入金 or 出金
        if ( txn.isExpense() ) {
            vh.isExpense.setText(resources.getString(2131231529));
            vh.isExpense.setBackgroundResource(2130837831);
        } else {
            vh.isExpense.setText(resources.getString(2131231530));
            vh.isExpense.setBackgroundResource(2130837829);
        }

        // 口座/クレジットカード名
        vh.walletableName.setText(txn.getWalletableName());

        // 金額
        vh.amount.setText(txn.getFormattedAmount());

        vh.dealContent.setContentsText(txn.getDescription());
    }

    /**
     * Rows are not enabled as list items; taps are handled by the card's own click listener
     * instead.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
