/*
 * Holds a section header's date view and writes a DateTime into it as year/month/day, followed by
 * the Japanese short weekday in parentheses.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Locale;

import org.joda.time.DateTime;

class InvoiceListAdapter$SectionViewHolder
{
  TextView groupedDate;
  
  public InvoiceListAdapter$SectionViewHolder (View view)
  {
    ButterKnife.inject(this, view);
  }
  
  public void bindDate (DateTime date)
  {
    this.groupedDate.setText(date.toString("yyyy/MM/dd (E)", Locale.JAPAN));
  }
}
