/*
 * Click listener on the update button that forwards every click to onUpdateClicked, which
 * regenerates the return when it is available or offers an upgrade.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;

final class PrepareDocumentView$$ViewInjector$2 implements View.OnClickListener {
  final PrepareDocumentView prepareDocumentView;

  PrepareDocumentView$$ViewInjector$2(PrepareDocumentView prepareDocumentView) {
    this.prepareDocumentView = prepareDocumentView;
  }

  @Override
  public void onClick(View view) {
    prepareDocumentView.onUpdateClicked();
  }
}
