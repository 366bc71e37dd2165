/*
 * Binds the walletable screen's widgets into the fragment, attaches two click listeners, and
 * releases the widgets again in reset. Every lookup is required, so the layout must contain all
 * eleven ids or inject fails at the first missing one. The description string passed with each
 * lookup appears in that failure's message.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class WalletableFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.WalletableFragment target, Object source) {
    // One local is reused so that each clickable view can be stored in a field and given a
    // listener from a single lookup.
    View view;
    view = finder.findRequiredView(source, R.id.alert_view, "field 'alertView' and method 'showTroubleshooting'");
    target.alertView = (android.widget.LinearLayout) view;
    // Tapping the alert banner calls showTroubleshooting on the target.
    view.setOnClickListener(new WalletableFragment$$ViewInjector$1(target));
    target.alertTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.alert_text, "field 'alertTextView'");
    target.nameText = (android.widget.TextView) finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.balanceText = (android.widget.TextView) finder.findRequiredView(source, R.id.balance_text, "field 'balanceText'");
    target.autoSyncText = (android.widget.TextView) finder.findRequiredView(source, R.id.setting_text, "field 'autoSyncText'");
    target.syncListView = (android.widget.ListView) finder.findRequiredView(source, R.id.sync_log_list_view, "field 'syncListView'");
    view = finder.findRequiredView(source, R.id.setting_sync_button, "field 'sendSyncButton' and method 'clickSyncStartWithSetting'");
    target.sendSyncButton = (android.widget.FrameLayout) view;
    // Tapping the sync button calls clickSyncStart on the target.
    view.setOnClickListener(new WalletableFragment$$ViewInjector$2(target));
    target.sendSyncButtonText = (android.widget.TextView) finder.findRequiredView(source, R.id.setting_sync_button_text, "field 'sendSyncButtonText'");
    target.sendSyncDisabledButton = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.sync_disabled_button, "field 'sendSyncDisabedButton'");
    // balanceLayout and syncLogLayout are kept as plain Views because the fragment only changes
    // their visibility.
    target.balanceLayout = finder.findRequiredView(source, R.id.balance_layout, "field 'balanceLayout'");
    target.syncLogLayout = finder.findRequiredView(source, R.id.sync_log_layout, "field 'syncLogLayout'");
  }

  /**
   * Pairs with the fragment's onDestroyView so these fields keep no view alive after its hierarchy
   * is gone. The listeners set in inject are left on the views.
   */
  public static void reset(jp.co.eltafen.eltafen.fragments.WalletableFragment target) {
    target.alertView = null;
    target.alertTextView = null;
    target.nameText = null;
    target.balanceText = null;
    target.autoSyncText = null;
    target.syncListView = null;
    target.sendSyncButton = null;
    target.sendSyncButtonText = null;
    target.sendSyncDisabledButton = null;
    target.balanceLayout = null;
    target.syncLogLayout = null;
  }
}
