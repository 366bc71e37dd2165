/*
 * Binds the companies list view from an inflated layout into the fragment's field and attaches its
 * click listener; reset clears the field when the view is torn down.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

public class CompaniesFragment$$ViewInjector {
  public static void inject(Finder finder, final CompaniesFragment target, Object source) {
    View view;
    // The lookup is required, so a layout without this view makes inject fail instead of leaving
    // the field null.
    view = finder.findRequiredView(source, 2131689689, "field 'companiesListView' and method 'onItemClick'");
    target.companiesListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new CompaniesFragment$$ViewInjector$1(target)
    );
  }

  public static void reset(CompaniesFragment target) {
    target.companiesListView = null;
  }
}
