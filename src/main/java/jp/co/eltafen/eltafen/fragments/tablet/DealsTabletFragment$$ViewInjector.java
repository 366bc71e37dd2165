/*
 * Binds the deals tablet layout's views into DealsTabletFragment's fields and attaches the list
 * and add-button listeners. inject must run after the layout is inflated, since it looks up views
 * inside source. reset clears the same four fields when the view is torn down.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import jp.co.eltafen.eltafen.views.DealsSnackBar;

public class DealsTabletFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, DealsTabletFragment fragment, Object source)
  {
    // This is a required lookup, so a view with this id must exist in source. The text names the
    // field and method this view serves.
    View listView = finder.findRequiredView(source, 2131689807, "field 'dealsListView' and method 'onItemClick'");
    fragment.dealsListView = ((ListView)listView);
    ((AdapterView)listView).setOnItemClickListener(new DealsTabletFragment$$ViewInjector$1(fragment));

    fragment.dateSpinner = ((Spinner)finder.findRequiredView(source, 2131689813, "field 'dateSpinner'"));

    View addButton = finder.findRequiredView(source, 2131689809, "field 'addButton' and method 'onAddButtonClick'");
    fragment.addButton = ((FloatingActionButton)addButton);
    addButton.setOnClickListener(new DealsTabletFragment$$ViewInjector$2(fragment));

    fragment.snackbar = ((DealsSnackBar)finder.findRequiredView(source, 2131689808, "field 'snackbar'"));
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no views after onDestroyView. The
   * listeners that inject attached are left on the views.
   */
  public static void reset(DealsTabletFragment fragment) {
    fragment.dealsListView = null;
    fragment.dateSpinner = null;
    fragment.addButton = null;
    fragment.snackbar = null;
  }
}
