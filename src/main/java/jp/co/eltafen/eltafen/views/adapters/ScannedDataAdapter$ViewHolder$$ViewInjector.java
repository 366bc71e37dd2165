/*
 * Binds the single image view of a scanned image row by resource id, and reset clears it; the
 * lookup fails if the id is absent.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

public class ScannedDataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ScannedDataAdapter$ViewHolder holder, Object source)
  {
    holder.image = (ImageView) finder.findRequiredView(source, 2131689551, "field 'image'");
  }
  
  public static void reset(ScannedDataAdapter$ViewHolder holder)
  {
    holder.image = null;
  }
}
