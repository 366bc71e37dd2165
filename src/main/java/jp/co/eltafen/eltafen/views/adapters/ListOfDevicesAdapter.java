/*
 * Lists devices and shows each device's name and MAC address. getView reuses a recycled row when
 * it is given one. Otherwise it inflates a row and stores a new ViewHolder in its tag, so each row
 * view gets its holder only once.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belnonex.pfu.mobile.device.PFUDevice;

import java.util.List;

public class ListOfDevicesAdapter extends ArrayAdapter<PFUDevice> {

    private LayoutInflater inflater;

    public ListOfDevicesAdapter(Context context, List<PFUDevice> pfuDevices) {
        super(context, 2130968733, pfuDevices);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PFUDevice pfuDevice = getItem(position);
        ListOfDevicesAdapter$ViewHolder viewHolder;
        View view;

        // A recycled view already carries its holder from the inflate branch, so only the text
        // below needs rebinding.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ListOfDevicesAdapter$ViewHolder) view.getTag();
        } else {
            view = this.inflater.inflate(2130968733, parent, false);
            viewHolder = new ListOfDevicesAdapter$ViewHolder(view);
            view.setTag(viewHolder);
        }

        viewHolder.name.setText(pfuDevice.getDeviceName());
        viewHolder.macAddress.setText(pfuDevice.getMacAddress());

        return view;
    }

}
