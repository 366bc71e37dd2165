/*
 * Binds the tutorial screen's fab by resource id and, on the same view, installs a listener that
 * calls dismiss. reset clears the field only; the listener stays attached to the view.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class HomeToDealTutorialScreen$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, jp.co.eltafen.eltafen.views.HomeToDealTutorialScreen target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690245, "field 'fab' and method 'onScreenFabClick'");
    target.fab = (FloatingActionButton) view;
    view.setOnClickListener(
      new jp.co.eltafen.eltafen.views.HomeToDealTutorialScreen$$ViewInjector$1(
        target));
  }

  public static void reset(jp.co.eltafen.eltafen.views.HomeToDealTutorialScreen target) {
    target.fab = null;
  }
}
