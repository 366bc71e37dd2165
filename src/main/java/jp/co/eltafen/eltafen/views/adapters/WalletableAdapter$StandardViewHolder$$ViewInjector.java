/*
 * ButterKnife binding for the standard row holder: inject lets the base injector set the name
 * view, then looks up the sync icon, spinner, sync text and contents layout in the source. reset
 * clears the same fields after the base reset.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class WalletableAdapter$StandardViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WalletableAdapter$StandardViewHolder target, Object source) {
    // Base fields come first, so a holder injected here also has nameView set before any of its
    // own views.
    WalletableAdapter$ViewHolder$$ViewInjector.inject(finder, target, source);
    target.syncStatus = (ImageView) finder.findRequiredView(source, R.id.syncStatus, "field 'syncStatus'");
    target.syncStatusSyncing = (ProgressBar) finder.findRequiredView(source, R.id.syncStatusSyncing, "field 'syncStatusiSyncing'");
    target.syncText = (TextView) finder.findRequiredView(source, R.id.sync, "field 'sync'");
    target.contentsLayout = (LinearLayout) finder.findRequiredView(source, R.id.contentsLayout, "field 'contentsLayout'");
  }

  public static void reset(WalletableAdapter$StandardViewHolder target) {
    WalletableAdapter$ViewHolder$$ViewInjector.reset(target);
    target.syncStatus = null;
    target.syncStatusSyncing = null;
    target.syncText = null;
    target.contentsLayout = null;
  }
}
