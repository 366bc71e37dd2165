package jp.co.eltafen.eltafen.api;

import android.net.Uri;

import com.android.volley.Response;
import com.google.gson.JsonObject;

/**
 * Runs a MultipartRequest in place of a plain EltafenRequest. The false passed to super means a 401
 * is reported directly, with no token refresh.
 */
public class MultipartRequestSubscriber extends RequestSubscriber {
	private final JsonObject params;
	private final Uri uri;
	private final String contentType;
	private final String filePath;

	public MultipartRequestSubscriber(int method, String path, JsonObject params, Uri uri, String contentType, String filePath) {
		super(method, path, params, false);
		this.params = params;
		this.uri = uri;
		this.contentType = contentType;
		this.filePath = filePath;
	}

	@Override
	protected EltafenRequest makeRequest(String url, Response.Listener<String> responseListener, EltafenRequestErrorListener errorListener) {
		return new MultipartRequest(url, responseListener, errorListener, uri, contentType, params, filePath);
	}
}
