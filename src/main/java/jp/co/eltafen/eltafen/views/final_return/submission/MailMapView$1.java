/*
 * Warning-dialog callback used when no app can open the tax office map: on confirmation it records
 * an analytics event, calls refresh on the view, then opens the Play Store URL that the viewModel
 * supplies.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

class MailMapView$1 implements DialogUtils$DialogCallbacks {
  final MailMapView mailMapView;

  MailMapView$1(MailMapView mailMapView) {
    this.mailMapView = mailMapView;
  }

  @Override
  public void onConfirmed() {
    ApsalarTracker.trackEvent("show_map_app_install");

    mailMapView.refresh();

    mailMapView.activity.startActivity(IntentBuilder.fromUrl(
        mailMapView.viewModel.getPlayStoreUrl()).build());
  }
}
