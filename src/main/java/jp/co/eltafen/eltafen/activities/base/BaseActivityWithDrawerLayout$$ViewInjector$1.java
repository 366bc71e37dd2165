/*
 * Item-click listener for the drawer list; it forwards the clicked position to selectItem, which
 * maps it to a destination.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.view.View;
import android.widget.AdapterView;

final class BaseActivityWithDrawerLayout$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final BaseActivityWithDrawerLayout target;

  BaseActivityWithDrawerLayout$$ViewInjector$1(BaseActivityWithDrawerLayout target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    target.selectItem(position);
  }
}
