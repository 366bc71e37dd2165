/*
 * Connects PermissionActivity's fields and click handlers to views in its layout. Each required
 * view is found by id through the Finder, stored in the target's package-visible field, or given a
 * listener that calls the matching target method. reset clears the stored references again.
 */
package jp.co.eltafen.eltafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class PermissionActivity$$ViewInjector {
  /**
   * The text argument of each lookup names the field or method that needs the view, so a missing
   * view can be reported by name.
   */
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.activities.PermissionActivity target, Object source) {
    View view;
    target.title = (TextView) finder.findRequiredView(source, 2131689555, "field 'title'");
    target.description = (TextView) finder.findRequiredView(source, 2131689596, "field 'description'");
    target.contactCell = (LinearLayout) finder.findRequiredView(source, 2131689608, "field 'contactCell'");
    // A single lookup serves both the changeButton field and its click listener.
    view = finder.findRequiredView(source, 2131689611, "field 'changeButton' and method 'onPositiveButtonClick'");
    target.changeButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        target.onPositiveButtonClick();
      }
    });
    // This view is used only for its listener and is not kept in any field.
    view = finder.findRequiredView(source, 2131689612, "method 'onNegativeButtonClick'");
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        target.onNegativeButtonClick();
      }
    });
    // The two lookups fill the list in a fixed order, so the first element is the view found
    // first.
    target.fileboxCells = Finder.listOf((LinearLayout) finder.findRequiredView(source, 2131689609, "fileboxCells"), (LinearLayout) finder.findRequiredView(source, 2131689610, "fileboxCells"));
  }

  /**
   * Only the view references are cleared. The click listeners set in inject stay on the views.
   */
  public static void reset(jp.co.eltafen.eltafen.activities.PermissionActivity target) {
    target.title = null;
    target.description = null;
    target.contactCell = null;
    target.changeButton = null;
    target.fileboxCells = null;
  }
}
