/*
 * Binds PartnersFragment's floating button, list and empty-state group to views by id, and routes
 * the list's item clicks to the fragment's onItemClick. reset clears the three fields but does not
 * remove the click listener from the list view.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import jp.co.eltafen.eltafen.R;

public class PartnersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.PartnersFragment target, Object source) {
    target.floatingActionButton = (FloatingActionButton) finder.findRequiredView(source, R.id.fab, "field 'floatingActionButton'");
    View view;
    // A single lookup serves both the field and the listener, so its description names both for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.partners_list, "field 'partnersListView' and method 'onItemClick'");
    target.partnersListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    target.noPartnersBalloon = (ViewGroup) finder.findRequiredView(source, R.id.no_partners_balloon, "field 'noPartnersBalloon'");
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.PartnersFragment target) {
    target.floatingActionButton = null;
    target.partnersListView = null;
    target.noPartnersBalloon = null;
  }
}
