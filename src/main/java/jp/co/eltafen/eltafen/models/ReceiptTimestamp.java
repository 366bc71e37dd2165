/*
 * Empty type that Gson fills from the timestamp JSON object without reading any fields, so callers
 * can only test whether it is null.
 */
package jp.co.eltafen.eltafen.models;

import java.io.Serializable;

public class ReceiptTimestamp implements Serializable {
}
