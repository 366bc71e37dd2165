/*
 * Holds an account item row's name and help labels, which ButterKnife binds on construction.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class SearchAccountItemAdapter$ViewHolder
  {
    TextView name;
    TextView help;
    
    SearchAccountItemAdapter$ViewHolder(View view)
    {
      ButterKnife.inject(this, view);
    }
  }
