/*
 * Four integer fields, all zero at construction, tied to the PdfNative that created them.
 */
package com.belnonex.pfu.mobile.device;

class Range {
	final PdfNative owner;
	int start;
	int end;
	int count;
	int offset;

	public Range(PdfNative native1) {
		owner = native1;
		start = 0;
		end = 0;
		count = 0;
		offset = 0;
	}
}
