/*
 * Observer for the copy checkbox that stores each new checked state in the viewModel through
 * setIncludeCopy.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import rx.observers.EmptyObserver;

class PrepareDocumentView$1 extends EmptyObserver<Boolean> {
  final PrepareDocumentView owner;

  PrepareDocumentView$1(PrepareDocumentView owner) {
    this.owner = owner;
  }

  @Override
  public void onNext(Boolean isChecked) {
    owner.viewModel.setIncludeCopy(isChecked);
  }
}
