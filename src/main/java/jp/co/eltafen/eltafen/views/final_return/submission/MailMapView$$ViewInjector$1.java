/*
 * Click listener for the map button that holds the view it was built for and forwards every click
 * to that view's openTaxOfficeMap.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;

final class MailMapView$$ViewInjector$1 implements View.OnClickListener {
  final MailMapView mailMapView;

  MailMapView$$ViewInjector$1(MailMapView mailMapView) {
    this.mailMapView = mailMapView;
  }

  @Override
  public void onClick(View view) {
    mailMapView.openTaxOfficeMap();
  }
}
