package com.belnonex.pfu.mobile.device;

/**
 * Element type of DeviceStatus.entries. Nothing reads it.
 */
class ScanEntry {
}
