/*
 * Binds the transaction row holder's views from a row layout. Each required view is looked up by
 * resource id and assigned to its holder field. The reconcile and ignore views also get click
 * listeners that call the holder's handlers. reset nulls every field so the holder drops its view
 * references.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class WalletTxnViewHolder$$ViewInjector {
  public static void inject(Finder finder, final WalletTxnViewHolder target, Object source) {
    View view;
    // Every field is found with findRequiredView, so each of these ids must be present in every
    // layout given to a WalletTxnViewHolder; the description string names the field when a lookup
    // fails.
    view = finder.findRequiredView(source, 2131690133, "field 'isExpense'");
    target.isExpense = (TextView) view;
    view = finder.findRequiredView(source, 2131690134, "field 'walletableName'");
    target.walletableName = (TextView) view;
    view = finder.findRequiredView(source, 2131689797, "field 'amountLabel'");
    target.amountLabel = (TextView) view;
    view = finder.findRequiredView(source, 2131690191, "field 'frontView'");
    target.frontView = view;
    view = finder.findRequiredView(source, 2131690209, "field 'leftBack'");
    target.leftBack = view;
    view = finder.findRequiredView(source, 2131690211, "field 'rightBack'");
    target.rightBack = view;
    view = finder.findRequiredView(source, 2131690247, "field 'buttonsContainer'");
    target.buttonsContainer = view;
    view = finder.findRequiredView(source, 2131690190, "field 'matchedDeal'");
    target.matchedDeal = (TextView) view;
    view = finder.findRequiredView(source, 2131690249, "field 'reconcileButton' and method 'onClickReconcileButton'");
    target.reconcileButton = (TextView) view;
    // The listener captures target, so each click reaches the holder that was injected here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onClickReconcileButton();
        }
      });
    view = finder.findRequiredView(source, 2131690248, "field 'ignoreButton' and method 'onClickIgnoreButton'");
    target.ignoreButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onClickIgnoreButton();
        }
      });
    // cancelButton gets no listener here; its clicks are exposed as an observable by cancelClicks
    // instead.
    view = finder.findRequiredView(source, 2131689702, "field 'cancelButton'");
    target.cancelButton = view;
  }

  /**
   * Clears all eleven view fields; the click listeners set during inject stay on the views.
   */
  public static void reset(WalletTxnViewHolder target) {
    target.isExpense = null;
    target.walletableName = null;
    target.amountLabel = null;
    target.frontView = null;
    target.leftBack = null;
    target.rightBack = null;
    target.buttonsContainer = null;
    target.matchedDeal = null;
    target.reconcileButton = null;
    target.ignoreButton = null;
    target.cancelButton = null;
  }
}
