package com.belnonex.pfu.mobile.device;

/**
 * Slot of a ScanSession (its primary and secondary fields). Nothing reads it.
 */
class ScanSlot {
}
