/*
 * State holder tied to a PdfNative: two slots, a status, payload and response buffers, a name
 * table, an item list and three counters. Everything starts null or zero except the 10004-entry
 * name table and the empty list.
 */
package com.belnonex.pfu.mobile.device;

import java.util.ArrayList;
import java.util.List;

class ScanSession {
	final PdfNative owner;
	public ScanSlot primary;
	public ScanSlot secondary;
	public int status;
	public byte[] payload;
	public byte[] response;
	public String[] nameTable;
	public List items;
	public int count;
	public int index;
	public int total;

	public ScanSession(PdfNative native1) {
		owner = native1;
		primary = null;
		secondary = null;
		status = 0;
		payload = null;
		response = null;
		nameTable = new String[10004];
		items = new ArrayList();
		count = 0;
		index = 0;
		total = 0;
	}
}
