package jp.co.eltafen.eltafen.fragments.tablet.final_return;

import jp.co.eltafen.eltafen.fragments.EditTaxRefundBankFragment;

/**
 * Named only by DaggerEltafenComponent, whose injector for it delegates to
 * EditTaxRefundBankFragment's.
 */
public class EditTaxRefundBankTabletFragment extends EditTaxRefundBankFragment {
}
