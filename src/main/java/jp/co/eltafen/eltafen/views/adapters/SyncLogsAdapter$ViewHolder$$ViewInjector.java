/*
 * Binds the four view fields of a SyncLogsAdapter row holder from its layout, and nulls them in
 * reset. Each lookup is required, so a layout missing one of these ids fails at bind time. The
 * cast after each lookup must match the widget type in the layout.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SyncLogsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.SyncLogsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690174, "field 'syncStatus'");
    target.syncStatus = (ImageView) view;
    view = finder.findRequiredView(source, 2131690175, "field 'syncStatusiSyncing'");
    target.syncingProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, 2131690176, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, 2131690177, "field 'date'");
    target.date = (TextView) view;
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.SyncLogsAdapter.ViewHolder target) {
    // Only injected fields are cleared; the holder's rootView is left untouched.
    target.syncStatus = null;
    target.syncingProgress = null;
    target.message = null;
    target.date = null;
  }
}
