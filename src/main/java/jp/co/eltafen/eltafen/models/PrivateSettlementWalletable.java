/*
 * Adapts a PrivateSettlementItem into a Walletable by copying its walletable id, name and type
 * into the inherited fields.
 */
package jp.co.eltafen.eltafen.models;

public class PrivateSettlementWalletable extends Walletable {

    public PrivateSettlementWalletable(PrivateSettlementItem psi) {
        super();
        id = psi.getWalletableId();
        name = psi.getWalletableName();
        type = psi.getWalletableType();
    }
}
