/*
 * Guava predicate that matches a settlement item whose id equals the captured id.
 * findSettlementItem passes it to Iterables.find.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.base.Predicate;

import jp.co.eltafen.eltafen.models.PrivateSettlementItem;

class PaymentFormViewModel$1 implements Predicate<PrivateSettlementItem> {
  final PaymentFormViewModel viewModel;
  final String itemId;

  PaymentFormViewModel$1(PaymentFormViewModel paymentFormViewModel, String id) {
    viewModel = paymentFormViewModel;
    itemId = id;
  }

  @Override
  public boolean apply(PrivateSettlementItem input) {
    // Calls equals on the item's id, so an item with a null id throws, while a null captured id
    // never matches.
    return input.getId().equals(itemId);
  }
}
