/*
 * Action that dismisses the loading indicator it was built with. chooseBasicPlan passes it to
 * finallyDo, so it runs after either completion or an error.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.functions.Action0;

class PlanChoiceFragment$3 implements Action0 {
  final PlanChoiceFragment fragment;
  final LoadingIndicator loadingIndicator;

  PlanChoiceFragment$3(PlanChoiceFragment fragment, LoadingIndicator loadingIndicator) {
      this.fragment = fragment;
      this.loadingIndicator = loadingIndicator;
  }

  @Override
  public void call() {
    loadingIndicator.dismiss();
  }
}
