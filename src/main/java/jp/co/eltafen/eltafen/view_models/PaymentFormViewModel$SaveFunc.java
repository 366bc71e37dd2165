/*
 * Rx mapping step that turns a raw response body string into a Deal. It parses the wrapper with
 * the shared Gson instance and then unwraps its deal field. The create, update and delete payment
 * calls each map their response through it.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PaymentFormViewModel$SaveFunc implements Func1 {
  final PaymentFormViewModel viewModel;

  PaymentFormViewModel$SaveFunc(PaymentFormViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object call(Object body) {
    return parseDeal((String) body);
  }

  public Deal parseDeal(String body) {
    return GsonFactory.getGson().fromJson(body, PaymentFormViewModel$DealWrapper.class).getDeal();
  }
}
