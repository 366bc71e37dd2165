/*
 * Rx mapping step that parses a response body string into tax refund bank data with the shared
 * Gson instance. fetchTaxRefundBank applies it to its request.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PreviewStepViewModel$4 implements Func1 {
  final PreviewStepViewModel viewModel;

  PreviewStepViewModel$4(PreviewStepViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object call(Object body) {
    return parseTaxRefundBank((String) body);
  }

  public TaxRefundBank parseTaxRefundBank(String body) {
    return GsonFactory.getGson().fromJson(body, TaxRefundBank.class);
  }
}
