/*
 * Header row holder that turns a section key into display text: the constructor fills a lookup
 * table from string resources once per holder, and setLabel hands the looked-up text to the base
 * holder's name view.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.res.Resources;
import android.view.View;

import java.util.HashMap;

public class WalletableAdapter$HeaderViewHolder extends WalletableAdapter$ViewHolder {
    final WalletableAdapter adapter;
    private HashMap<String, String> labels;

    public WalletableAdapter$HeaderViewHolder(WalletableAdapter ad, View view) {
        super(view);
        this.adapter = ad;

        Resources res = view.getContext().getResources();
        labels = new HashMap<String, String>();
        labels.put("wallet_99", res.getString(2131231387));
        labels.put("bank_account", res.getString(2131231385));
        labels.put("credit_card", res.getString(2131231389));
        labels.put("wallet", res.getString(2131231404));
    }

    @Override
    public void setLabel(String str) {
        // A key other than the four put in the constructor looks up null, and that null is passed
        // on unchanged.
        super.setLabel(labels.get(str));
    }

}
