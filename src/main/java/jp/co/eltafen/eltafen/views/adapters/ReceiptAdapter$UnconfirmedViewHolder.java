/*
 * Row holder for an unconfirmed receipt. It adds an actions area that can be shown or hidden, and
 * turns confirm and delete clicks into listener calls that carry the position fixed at
 * construction.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReceiptAdapter$UnconfirmedViewHolder
    extends ReceiptAdapter$ViewHolder
  {
    ImageView picture2;
    TextView unregisteredStatus2;
    TextView attachedStatus2;
    TextView date2;
    ViewGroup actions;
    /**
     * Fixed when the holder is built; ReceiptAdapter builds a new holder on every getView, so it
     * matches the row being bound.
     */
    private int position;
    private ReceiptAdapter$OnUnconfirmedActionListener listener;
    
    public ReceiptAdapter$UnconfirmedViewHolder(View view, int position)
    {
      super(view);
      this.position = position;
      ButterKnife.inject(this, view);
    }
    
    public void showActions()
    {
      // 0 is View.VISIBLE in the Android API.
      this.actions.setVisibility(0);
    }
    
    public void hideActions()
    {
      // 8 is View.GONE, so the actions area takes no space in the row.
      this.actions.setVisibility(8);
    }
    
    public void setListener(ReceiptAdapter$OnUnconfirmedActionListener listener)
    {
      this.listener = listener;
    }
    
    public void onClickConfirm()
    {
      // With no listener set, clicks are ignored.
      if (this.listener != null) {
        this.listener.onConfirm(this.position);
      }
    }
    
    public void onClickDelete()
    {
      if (this.listener != null) {
        this.listener.onDelete(this.position);
      }
    }
  }
