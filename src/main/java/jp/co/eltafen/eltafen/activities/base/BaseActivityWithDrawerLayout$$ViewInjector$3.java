/*
 * Touch listener for the drawer panel that returns preventUnderLayerTouch's result. A true result
 * consumes the touch, so it does not reach the views beneath the drawer.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.view.MotionEvent;
import android.view.View;

final class BaseActivityWithDrawerLayout$$ViewInjector$3 implements View.OnTouchListener {
  final BaseActivityWithDrawerLayout target;

  BaseActivityWithDrawerLayout$$ViewInjector$3(BaseActivityWithDrawerLayout target) {
    this.target = target;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return target.preventUnderLayerTouch();
  }
}
