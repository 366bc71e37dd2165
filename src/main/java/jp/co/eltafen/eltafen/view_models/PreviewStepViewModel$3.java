/*
 * Rx mapping step that parses a response body string into a tax income summary with the shared
 * Gson instance. fetchTaxIncomeSummary applies it to its request.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.TaxIncomeSummary;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PreviewStepViewModel$3 implements Func1 {
  final PreviewStepViewModel viewModel;

  PreviewStepViewModel$3(PreviewStepViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object call(Object body) {
    return parseTaxIncomeSummary((String) body);
  }

  public TaxIncomeSummary parseTaxIncomeSummary(String body) {
    return GsonFactory.getGson().fromJson(body, TaxIncomeSummary.class);
  }
}
