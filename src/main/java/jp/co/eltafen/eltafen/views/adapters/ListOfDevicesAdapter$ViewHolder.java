/*
 * Holds the device name and MAC address views of one row, bound through ButterKnife.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ListOfDevicesAdapter$ViewHolder
{
  TextView macAddress;
  TextView name;
  
  public ListOfDevicesAdapter$ViewHolder (View view)
  {
    ButterKnife.inject(this, view);
  }
}
