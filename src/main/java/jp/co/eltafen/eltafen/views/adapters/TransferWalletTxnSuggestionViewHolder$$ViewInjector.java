/*
 * Binds the two suggested-transfer labels of TransferWalletTxnSuggestionViewHolder after first
 * running the WalletTxnViewHolder binder for the inherited fields. reset clears the parent fields
 * and then these two labels.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TransferWalletTxnSuggestionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.TransferWalletTxnSuggestionViewHolder target, Object source) {
    jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    // Both lookups are required, so the layout must contain these ids, and each view must be a
    // TextView for the cast to pass.
    view = finder.findRequiredView(source, 2131690218, "field 'transferWalletLabelSuggested'");
    target.transferWalletLabelSuggested = (TextView) view;
    view = finder.findRequiredView(source, 2131690219, "field 'transferToWalletLabelSuggested'");
    target.transferToWalletLabelSuggested = (TextView) view;
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.TransferWalletTxnSuggestionViewHolder target) {
    jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder$$ViewInjector.reset(target);
    target.transferWalletLabelSuggested = null;
    target.transferToWalletLabelSuggested = null;
  }
}
