/*
 * Holds the four text views of one invoice item row; the constructor fills them through
 * ButterKnife from the given row view.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class InvoiceItemListAdapter$ViewHolder
{
  TextView amount;
  TextView description;
  TextView order;
  TextView qty;
  
  InvoiceItemListAdapter$ViewHolder (View view)
  {
    ButterKnife.inject(this, view);
  }
}
