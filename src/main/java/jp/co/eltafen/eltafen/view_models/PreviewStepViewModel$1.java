/*
 * Rx mapping step that parses a response body string into a preview summary with the shared Gson
 * instance. fetchPreviewSummary applies it to the reference-information request.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.PreviewStepSummary;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PreviewStepViewModel$1 implements Func1 {
  final PreviewStepViewModel viewModel;

  PreviewStepViewModel$1(PreviewStepViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object call(Object body) {
    return parsePreviewSummary((String) body);
  }

  public PreviewStepSummary parsePreviewSummary(String body) {
    return GsonFactory.getGson().fromJson(body, PreviewStepSummary.class);
  }
}
