/*
 * Holds a receipt row's picture, status labels, date and timestamp icon, which are bound on
 * construction, and toggles the icon.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReceiptAdapter$ViewHolder
  {
    ImageView picture;
    TextView unregisteredStatus;
    TextView attachedStatus;
    TextView date;
    ImageView timestampIconView;
    
    public ReceiptAdapter$ViewHolder(View view)
    {
      ButterKnife.inject(this, view);
    }
    
    public void showTimestampIcon()
    {
      this.timestampIconView.setVisibility(0);
    }
    
    public void hideTimestampIcon()
    {
      // 4 is View.INVISIBLE: the icon keeps its space, so the row layout does not shift.
      this.timestampIconView.setVisibility(4);
    }
  }
