/*
 * Binds the date TextView of a matched transaction section header by resource ID and fails with
 * the field name if it is absent; reset drops the reference.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MatchedWalletTxnAdapter$SectionViewHolder$$ViewInjector
{
  public static void inject (Finder finder, final MatchedWalletTxnAdapter$SectionViewHolder target, Object source)
  {
    target.groupedDate = ((TextView)finder.findRequiredView(source, 2131690114, "field 'groupedDate'"));
  }
  
  public static void reset (MatchedWalletTxnAdapter$SectionViewHolder target)
  {
    target.groupedDate = null;
  }
}
