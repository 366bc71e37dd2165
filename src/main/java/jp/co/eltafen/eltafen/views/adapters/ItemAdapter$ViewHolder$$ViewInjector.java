/*
 * Stores the name TextView of an item row on ItemAdapter$ViewHolder by resource ID and fails with
 * the field name if it is absent; reset clears it.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ItemAdapter$ViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final ItemAdapter$ViewHolder target, Object source)
  {
    target.name = ((TextView)finder.findRequiredView(source, 2131689752, "field 'name'"));
  }
  
  public static void reset (ItemAdapter$ViewHolder target)
  {
    target.name = null;
  }
}
