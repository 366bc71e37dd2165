/*
 * Error payload for receipt requests that adds a data object whose error_type tells whether an
 * upload limit was exceeded. isLimitationError is false when data is absent, or when error_type is
 * missing or holds any other value.
 */
package jp.co.eltafen.eltafen.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.eltafen.eltafen.models.EltafenErrorResponse;

public class ReceiptErrorResponse extends EltafenErrorResponse {
	private Data data;

	public boolean isLimitationError() {
		return data != null && data.isLimitationError();
	}

	public static class Data implements Serializable {
		private static final String LIMITATION_ERROR = "ReceiptUploadExceedLimitError";
		@SerializedName("error_type")
		private String errorType;
		/**
		 * Back reference to the enclosing response, supplied through the constructor.
		 */
		final ReceiptErrorResponse receiptErrorResponse;

		public Data(ReceiptErrorResponse receiptErrorResponse) {
			this.receiptErrorResponse = receiptErrorResponse;
		}

		public boolean isLimitationError() {
			return LIMITATION_ERROR.equals(errorType);
		}

	}
}
