/*
 * Observer for generator state changes that passes each state code to showStatus, so the buttons
 * and labels follow it.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import rx.observers.EmptyObserver;

class PrepareDocumentView$2 extends EmptyObserver<Integer> {
  final PrepareDocumentView owner;

  PrepareDocumentView$2(PrepareDocumentView owner) {
    this.owner = owner;
  }

  @Override
  public void onNext(Integer code) {
    owner.showStatus(code);
  }
}
