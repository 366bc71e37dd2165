/*
 * Rx mapping step that parses a response body string into final return progresses with the shared
 * Gson instance. fetchProgresses applies it to its request.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PreviewStepViewModel$5 implements Func1 {
  final PreviewStepViewModel viewModel;

  PreviewStepViewModel$5(PreviewStepViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object call(Object body) {
    return parseProgresses((String) body);
  }

  public FinalReturnProgresses parseProgresses(String body) {
    return GsonFactory.getGson().fromJson(body, FinalReturnProgresses.class);
  }
}
