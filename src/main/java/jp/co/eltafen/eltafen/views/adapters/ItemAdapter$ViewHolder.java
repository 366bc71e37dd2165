/*
 * Holds the name view of one item row, bound through ButterKnife in the constructor.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class ItemAdapter$ViewHolder
{
  TextView name;
  
  public ItemAdapter$ViewHolder (View view)
  {
    ButterKnife.inject(this, view);
  }
}
