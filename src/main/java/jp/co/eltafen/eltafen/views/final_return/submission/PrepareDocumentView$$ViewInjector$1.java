/*
 * Click listener on the generate button that forwards every click to onGenerateClicked, which
 * checks availability before showing cached files or generating.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;

final class PrepareDocumentView$$ViewInjector$1 implements View.OnClickListener {
  final PrepareDocumentView prepareDocumentView;

  PrepareDocumentView$$ViewInjector$1(PrepareDocumentView prepareDocumentView) {
    this.prepareDocumentView = prepareDocumentView;
  }

  @Override
  public void onClick(View view) {
    prepareDocumentView.onGenerateClicked();
  }
}
