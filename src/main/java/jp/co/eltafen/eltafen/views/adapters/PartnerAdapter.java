/*
 * Lists partners by name and reuses row views. A row is inflated and tagged with a new holder only
 * when convertView is null. Otherwise the holder stored in the tag is reused. bindPartner then
 * writes the name.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Partner;

public class PartnerAdapter extends ArrayAdapter<Partner> {
    private LayoutInflater inflater;

    public PartnerAdapter(Context context, List<Partner> partners) {
        super(context, 0, partners);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Partner item = getItem(position);
        PartnerAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.partner_list_item, parent, false);
            holder = new PartnerAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PartnerAdapter$ViewHolder) convertView.getTag();
        }

        bindPartner(item, holder);
        return convertView;
    }

    /**
     * getView is final, so overriding this method is the one way a subclass can change what a row
     * shows.
     */
    protected void bindPartner(Partner partner, PartnerAdapter$ViewHolder holder) {
        holder.nameText.setText(partner.getName());
    }
}
