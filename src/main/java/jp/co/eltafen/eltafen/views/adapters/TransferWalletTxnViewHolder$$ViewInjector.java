/*
 * Binds the transfer row's source label, target wallet spinner and memo field after the inherited
 * WalletTxnViewHolder fields, and clears them in reset. The memo field is looked up by the same id
 * as in StandardWalletTxnViewHolder's binder.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TransferWalletTxnViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.adapters.TransferWalletTxnViewHolder target, Object source) {
    jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131690216, "field 'transferFromWalletLabel'");
    target.transferFromWalletLabel = (TextView) view;
    // The field named transferWalletLabel is a Spinner, so the layout's view under this id must be
    // one for the cast to pass.
    view = finder.findRequiredView(source, 2131690217, "field 'transferWalletLabel'");
    target.transferWalletLabel = (Spinner) view;
    view = finder.findRequiredView(source, 2131689983, "field 'descriptionLabel'");
    target.descriptionLabel = (EditText) view;
  }

  public static void reset(jp.co.eltafen.eltafen.views.adapters.TransferWalletTxnViewHolder target) {
    jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder$$ViewInjector.reset(target);
    target.transferFromWalletLabel = null;
    target.transferWalletLabel = null;
    target.descriptionLabel = null;
  }
}
