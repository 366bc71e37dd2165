/*
 * Binds ItemsFragment's view fields from an inflated layout and clears them again. inject looks up
 * the floating action button and the list view by resource id through findRequiredView, which
 * fails if either is missing, and attaches the row click listener. reset nulls both fields so the
 * fragment keeps no views once its view is destroyed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class ItemsFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ItemsFragment itemsFragment, Object source)
    {
        itemsFragment.floatingActionButton = ((FloatingActionButton)finder.findRequiredView(source, 2131689809, "field 'floatingActionButton'"));
        // The same view is stored as the list field and used as the click source.
        View listView = finder.findRequiredView(source, 2131689900, "field 'itemsListView' and method 'onItemClick'");
        itemsFragment.itemsListView = ((ListView)listView);
        ((AdapterView)listView).setOnItemClickListener(new ItemsFragment$$ViewInjector$1(itemsFragment));
    }

    public static void reset(ItemsFragment itemsFragment)
    {
        itemsFragment.floatingActionButton = null;
        itemsFragment.itemsListView = null;
    }
}
