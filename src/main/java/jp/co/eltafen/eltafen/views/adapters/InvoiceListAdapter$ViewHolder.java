/*
 * Holds the views of one invoice row and maps a payment status code onto the background of the
 * status image.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class InvoiceListAdapter$ViewHolder
{
  TextView amount;
  TextView description;
  TextView newLabel;
  ImageView paymentStatus;
  TextView partnerName;
  
  public InvoiceListAdapter$ViewHolder (View view)
  {
    ButterKnife.inject(this, view);
  }
  
  public void setNewLabelVisible (int visibility)
  {
    this.newLabel.setVisibility(visibility);
  }
  
  /**
   * Codes 0, 1 and 2 each get their own drawable, while 3 and 4 share one. Any other value returns
   * without changing the current background.
   */
  public void setPaymentStatus (int status)
  {
    switch (status)
    {
    case 0: 
      this.paymentStatus.setBackgroundResource(2130837737);
      return;
    case 1: 
      this.paymentStatus.setBackgroundResource(2130837752);
      return;
    case 2: 
      this.paymentStatus.setBackgroundResource(2130837767);
      return;
    case 3: 
    case 4: 
      this.paymentStatus.setBackgroundResource(2130837778);
      return;
    default: 
      return;
    }
  }
}
