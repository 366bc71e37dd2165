/*
 * Holds the labels of a deal summary row. It offers four styles, each of which sets the entry side
 * badge's text and background color from resources and leaves the amount and account item labels
 * untouched.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class ReceiptDealSummariesAdapter$ViewHolder
  {
    TextView entrySide;
    TextView amountLabel;
    TextView accountItemNameLabel;
    
    public ReceiptDealSummariesAdapter$ViewHolder(View view)
    {
      ButterKnife.inject(this, view);
    }
    
    /**
     * Used by the adapter for income deals.
     */
    public void applyPrimaryStyle(Resources resources)
    {
      this.entrySide.setText(2131231390);
      this.entrySide.setBackgroundColor(resources.getColor(2131558577));
    }
    
    /**
     * Used by the adapter when a summary is none of income, transfer or manual journal.
     */
    public void applyFallbackStyle(Resources resources)
    {
      this.entrySide.setText(2131231393);
      this.entrySide.setBackgroundColor(resources.getColor(2131558579));
    }
    
    /**
     * Used by the adapter for transfers.
     */
    public void applyWarningStyle(Resources resources)
    {
      this.entrySide.setText(2131231401);
      this.entrySide.setBackgroundColor(resources.getColor(2131558601));
    }
    
    /**
     * Used by the adapter for manual journals.
     */
    public void applyAlertStyle(Resources resources)
    {
      this.entrySide.setText(2131231395);
      this.entrySide.setBackgroundColor(resources.getColor(2131558512));
    }
  }
