/*
 * Lists Item objects by name in an ArrayAdapter. getView inflates a fresh row on each call without
 * using convertView, tags it with a ViewHolder and hands it to bindItem. bindItem reads the holder
 * back from the tag.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.eltafen.eltafen.models.Item;

public class ItemAdapter extends ArrayAdapter<Item> {

    private LayoutInflater inflater;

    public ItemAdapter(Context context, List<Item> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Declared final, so subclasses can change a row's content only by overriding bindItem.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);

        View view = inflater.inflate(2130968745, parent, false);
        view.setTag(new ItemAdapter$ViewHolder(view));

        bindItem(item, view);

        return view;
    }

    public void bindItem(Item item, View view) {
        ItemAdapter$ViewHolder vh = (ItemAdapter$ViewHolder) view.getTag();
        vh.name.setText(item.getName());
    }


}
