/*
 * Binds the name and help text views of an account item search row by resource id, and reset nulls
 * both. Either missing id makes the lookup fail.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchAccountItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SearchAccountItemAdapter$ViewHolder holder, Object source)
  {
    holder.name = (TextView) finder.findRequiredView(source, 2131689595, "field 'name'");
    holder.help = (TextView) finder.findRequiredView(source, 2131689602, "field 'help'");
  }
  
  public static void reset(SearchAccountItemAdapter$ViewHolder holder)
  {
    holder.name = null;
    holder.help = null;
  }
}
