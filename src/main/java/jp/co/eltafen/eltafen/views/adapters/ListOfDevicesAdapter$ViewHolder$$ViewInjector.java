/*
 * Stores the name and MAC address text views of a device row on ListOfDevicesAdapter$ViewHolder by
 * resource ID. Each must exist in the row layout, and reset clears both.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ListOfDevicesAdapter$ViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final ListOfDevicesAdapter$ViewHolder target, Object source)
  {
    target.name = ((TextView)finder.findRequiredView(source, 2131689595, "field 'name'"));
    target.macAddress = ((TextView)finder.findRequiredView(source, 2131690117, "field 'macAddress'"));
  }
  
  public static void reset (ListOfDevicesAdapter$ViewHolder target)
  {
    target.name = null;
    target.macAddress = null;
  }
}
