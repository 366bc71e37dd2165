/*
 * Keeps the owning adapter and the row's image view, which ButterKnife binds when the holder is
 * built.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ScannedDataAdapter$ViewHolder
  {
    final ScannedDataAdapter adapter;
    ImageView image;
    
    public ScannedDataAdapter$ViewHolder(ScannedDataAdapter adapter, View view)
    {
      this.adapter = adapter;
      ButterKnife.inject(this, view);
    }
  }
