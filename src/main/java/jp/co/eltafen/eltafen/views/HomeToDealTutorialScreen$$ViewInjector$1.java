/*
 * Click listener that calls dismiss on its tutorial screen, so the fab listener runs before the
 * screen is removed.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;

final class HomeToDealTutorialScreen$$ViewInjector$1 implements View.OnClickListener {
  final HomeToDealTutorialScreen screen;

  HomeToDealTutorialScreen$$ViewInjector$1(HomeToDealTutorialScreen screen) {
    this.screen = screen;
  }

  @Override public void onClick(View view) {
    screen.dismiss();
  }
}
