/*
 * Rx error action that writes the throwable to the debug log under the PreviewStep tag. Every
 * fetch in PreviewStepViewModel attaches it.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import rx.functions.Action1;

class PreviewStepViewModel$2 implements Action1 {
  final PreviewStepViewModel viewModel;

  PreviewStepViewModel$2(PreviewStepViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void call(Object throwable) {
    logError((Throwable) throwable);
  }

  public void logError(Throwable throwable) {
    Log.d("PreviewStep", "e:" + throwable);
  }
}
