/*
 * Binds a DealsFragment's views from its inflated layout into the fragment's fields and connects
 * each view's clicks to a handler method on the fragment. inject looks up each view by id through
 * the ButterKnife Finder, casts it to the field's type, stores it, and where a handler exists
 * attaches a listener that forwards to that handler. reset sets the same eight fields back to null
 * so the fragment stops holding views once its view hierarchy is gone. The listeners capture
 * target, so a click calls the fragment's method as it exists at that moment.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

public class DealsFragment$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, whose description text names the field and the handler
     * to report when a view is absent. The source is the inflated root view passed in by
     * ButterKnife.inject.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.DealsFragment target, Object source) {
        View view;
        // The same view serves as the field value and as the click source for showMonthPicker.
        view = finder.findRequiredView(source, 2131689804, "field 'monthLabel' and method 'showMonthPicker'");
        target.monthLabel = (android.widget.TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.showMonthPicker();
                    }
                });
        // Both arrows forward to the same reloadDeals and pass the clicked view, so that handler
        // tells them apart by the view's id.
        view = finder.findRequiredView(source, 2131689805, "field 'leftArrow' and method 'reloadDeals'");
        target.leftArrow = (android.widget.ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.reloadDeals(
                                clickedView
                        );
                    }
                });
        view = finder.findRequiredView(source, 2131689806, "field 'rightArrow' and method 'reloadDeals'");
        target.rightArrow = (android.widget.ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.reloadDeals(
                                clickedView
                        );
                    }
                });
        // The list needs an item-click listener rather than a click listener, so the view is cast
        // to AdapterView and all four callback arguments are passed through unchanged.
        view = finder.findRequiredView(source, 2131689807, "field 'dealsListView' and method 'onItemClick'");
        target.dealsListView = (android.widget.ListView) view;
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    public void onItemClick(
                            android.widget.AdapterView<?> parent,
                            android.view.View itemView,
                            int position,
                            long id
                    ) {
                        target.onItemClick(
                                parent,
                                itemView,
                                position,
                                id
                        );
                    }
                });
        view = finder.findRequiredView(source, 2131689809, "field 'addButton' and method 'onAddButtonClick'");
        target.addButton = (com.getbase.floatingactionbutton.FloatingActionButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onAddButtonClick();
                    }
                });
        // The balloon only fills a field and gets no listener.
        view = finder.findRequiredView(source, 2131689810, "field 'noDealsBalloon'");
        target.noDealsBalloon = (android.view.ViewGroup) view;
        // The alert is kept as a plain View with no cast, and clicking anywhere on it dismisses
        // the alert through the fragment.
        view = finder.findRequiredView(source, 2131689614, "field 'freeAccountExpiredAlertView' and method 'dismissFreeAccountExpiredAlert'");
        target.freeAccountExpiredAlertView = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.dismissFreeAccountExpiredAlert();
                    }
                });
        view = finder.findRequiredView(source, 2131689808, "field 'snackbar'");
        target.snackbar = (jp.co.eltafen.eltafen.views.DealsSnackBar) view;
    }

    /**
     * Only the fields are cleared. Listeners stay on the views, which are dropped together with
     * the old hierarchy.
     */
    public static void reset(jp.co.eltafen.eltafen.fragments.DealsFragment target) {
        target.monthLabel = null;
        target.leftArrow = null;
        target.rightArrow = null;
        target.dealsListView = null;
        target.addButton = null;
        target.noDealsBalloon = null;
        target.freeAccountExpiredAlertView = null;
        target.snackbar = null;
    }
}
