/*
 * Base list dialog whose subclasses supply the title and rows. show calls updateTitle and
 * loadItems before displaying, so both run on each show. loadItems is expected to call
 * bindAdapter, which routes row clicks to onItemSelected and then dismisses. The content view is
 * inflated and bound once, in the constructor.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class ListDialog extends AlertDialog {

    protected NoScrollView noScrollView;
    protected TextView titleView;

    protected Context context;
    private View contentView;

    public ListDialog(Context context) {
        super(new ContextThemeWrapper(context, R.style.AppDialogTheme));
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list_view, null);
        // Must come before any use of noScrollView or titleView, which stay null until this binds
        // them.
        ButterKnife.inject(this, contentView);

        super.setView(contentView);
    }

    protected void updateTitle() {
        // override to set dialog title
    }

    protected void loadItems() {
        // override to load items to dialog
    }

    protected void bindAdapter(NoScrollViewAdapter adapter) {
        if (adapter == null) return;

        adapter.setOnItemClickListener(new ListDialog$1(this));

        noScrollView.setAdapter(adapter);
    }

    protected void onItemSelected(Object item) {
        // override to listen on item click
    }

    @Override
    public void show() {
        updateTitle();
        loadItems();
        super.show();
    }
}
