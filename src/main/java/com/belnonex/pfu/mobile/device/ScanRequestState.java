package com.belnonex.pfu.mobile.device;

/**
 * Outcome of one request to the scanner: the status byte of a refused reply (2 = CHECK CONDITION,
 * 8 = BUSY, 0 otherwise) and the error it was mapped to.
 */
class ScanRequestState {
    int senseCode = 0;
    ErrorCode error = ErrorCode.errNone;
}
