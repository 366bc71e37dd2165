/*
 * Sends a POST whose body is a multipart form with one part, named by RECEIPT_IMAGE_PARAM_NAME and
 * streamed from a content URI, while the primitive JSON parameters go in the URL query string. The
 * constructor builds the entity once and opens the stream through the injected Context, so
 * injection has to happen before buildMultipartEntity runs. Volley then takes the content type and
 * body from that one entity, and cancel and deliverError close the stream. A successful response
 * yields the body text, or the given file path when one was supplied.
 */
package jp.co.eltafen.eltafen.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;

public class MultipartRequest extends EltafenRequest {
	private static final String RECEIPT_IMAGE_PARAM_NAME = "receipt";
	@Inject Context context;
	private final Uri uri;
	final String contentType;
	/**
	 * Built once and read by both getBodyContentType and getBody, so the boundary in the header is
	 * the same one written into the body.
	 */
	private MultipartEntity entity;
	private final String filePath;
	/**
	 * Kept so that cancel and deliverError can close the stream opened for the part.
	 */
	private InputStream receiptStream;


	public MultipartRequest(
			final String url,
			Response.Listener<String> responseListener,
			Response.ErrorListener errorListener,
			Uri uri,
			final String contentType,
			JsonObject requestParams,
			String filePath) {
		super(Request.Method.POST,
				makeUrl(url, requestParams),
				requestParams,
				responseListener,
				errorListener);
		// Must run before buildMultipartEntity, which reads context; uri and contentType are
		// assigned before that call for the same reason.
		Injector.getComponent().inject(this);
		this.uri = uri;
		this.contentType = contentType;
		this.entity = buildMultipartEntity();
		this.filePath = filePath;
	}

	public static String makeUrl(String url, JsonObject requestParams) {
		// Example: url "/r" with {"a":"x y","b":1} gives "/r?a=x+y&b=1"; with no primitive entries
		// the URL ends in a bare "?".
		return url + "?" + toQueryString(requestParams);
	}

	public MultipartEntity buildMultipartEntity() {

		MultipartEntity builder = createMultipartEntity();
		final ContentResolver cr = context.getContentResolver();
		String mimeType = contentType;
		try {
			// A URI that cannot be opened raises FileNotFoundException, which is rethrown
			// unchecked, so construction fails instead of sending a form with no part.
			InputStream is = cr.openInputStream(uri);
			receiptStream = is;
			// getMimeType returns the contentType field, the same value passed to the constructor.
			InputStreamBody isb = new InputStreamBody(is, mimeType) {
				@Override
				public String getMimeType() {
					return contentType;
				}
			};
			builder.addPart(RECEIPT_IMAGE_PARAM_NAME, isb);
		} catch (FileNotFoundException e){
			throw new RuntimeException(e);
		}
		return builder;
	}

	public static String toQueryString(JsonObject parameters) {
		StringBuilder sb = new StringBuilder();

		Iterator<Map.Entry<String, JsonElement>> it = parameters.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, JsonElement> pair = (Map.Entry<String, JsonElement>) it.next();
			// Only primitives are sent, so objects, arrays and JSON null are skipped; keys are
			// appended as they are, while values go through URLEncoder, so a space becomes "+".
			if(pair.getValue().isJsonPrimitive()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				try {
					sb.append(pair.getKey()).append("=")
							.append(URLEncoder.encode(pair.getValue().getAsString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// Every Java platform must support UTF-8, so this branch only logs.
					Log.wtf("EltafenRequest", e.getMessage());
				}
			}
		}
		return sb.toString();
	}

	protected MultipartEntity createMultipartEntity() {
		return new MultipartEntity();
	}

	@Override
	public String getBodyContentType() {
		return entity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// An IOException fails the request rather than returning a partly written body.
			entity.writeTo(bos);
		} catch (final IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
			throw new RuntimeException(e);
		}
		// The whole entity, including the streamed part, is buffered in memory before Volley sends
		// it.
		return bos.toByteArray();
	}

	@Override
	public void cancel() {
		super.cancel();
		// The request is marked canceled first, then the stream is released.
		closeReceiptStream();
	}

	@Override
	public void deliverError(VolleyError error) {
		// The stream is closed before the error listener runs, so it is released even if the
		// listener throws.
		closeReceiptStream();
		super.deliverError(error);
	}

	private void closeReceiptStream() {
		if (receiptStream != null) {
			try {
				receiptStream.close();
			} catch (IOException e) {
				// A failed close is only logged, so cancel and error delivery still finish.
				VolleyLog.e("IOException closing receipt stream");
			}
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		if (filePath == null || filePath.isEmpty()) {
			// With no file path, the body bytes are decoded with the platform default charset.
			return Response.success(new String(response.data), getCacheEntry());
		} else {
			// With a file path, the response body is ignored and the path itself goes to the
			// listener.
			return Response.success(filePath, getCacheEntry());
		}
	}

}
