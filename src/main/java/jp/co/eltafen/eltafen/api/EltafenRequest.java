/*
 * A Volley string request that sends a JsonObject as a JSON body, or for GET and DELETE as a query
 * string that toQueryString builds and makeUrl appends. The constructor builds the full url before
 * super runs, keeps the params for getBody, and sets a retry policy with no retries.
 */
package jp.co.eltafen.eltafen.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class EltafenRequest extends StringRequest {
    private final JsonObject params;
    /**
     * Volley's DefaultRetryPolicy reads this value as its initial timeout in milliseconds.
     */
    private static final Integer TIMEOUT_SECONDS = 10000;

    public EltafenRequest(int method, String url, JsonObject params,
                        Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {

        super(method, makeUrl(method, url, params), listener, errorListener);
        this.params = params;
        // Zero retries with multiplier 1.0 means a request that times out fails without a second
        // attempt.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_SECONDS,
                0,
                1.0F));
    }

    /**
     * url is a path appended to the fixed host, so it must begin with "/". For example, GET with
     * "/deals.json" and {"page":2} gives the host followed by "/deals.json?page=2", while the same
     * call as POST leaves the path bare. An empty JsonObject still adds "?", giving
     * "/deals.json?".
     */
    public static String makeUrl(int method, String url, JsonObject params) {
        if ((method == Method.GET || method == Method.DELETE) &&
                params != null) {
            url += "?" + toQueryString(params);
        }
        return "https://api.accounting.example" + url;
    }

    /**
     * Example: {"a":1,"ids":[2,3],"q":"c d"} gives "a=1&ids[]=2&ids[]=3&q=c+d". Nested objects and
     * JSON nulls are skipped. Keys and values are URL-encoded (UTF-8); the "[]" of array keys is not.
     */
    protected static String toQueryString(JsonObject jObj) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, JsonElement>> i =
                     jObj.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<String, JsonElement> entry = i.next();
            // Each primitive writes one key=value pair; the first pair gets no leading "&" because
            // sb is still empty.
            if (entry.getValue().isJsonPrimitive()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(encode(entry.getKey())).append("=")
                        .append(encode(entry.getValue().getAsString()));
            } else if (entry.getValue().isJsonArray()) {
                // An empty array writes nothing for its key.
                JsonArray array = entry.getValue().getAsJsonArray();
                for (int j = 0; j < array.size(); j++) {
                    // A separator precedes every pair except the first one written.
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(encode(entry.getKey())).append("[]").append("=")
                            .append(encode(array.get(j).getAsString()));
                }
            }
        }
        return new String(sb);
    }

    /**
     * Java always supports UTF-8, so the catch is not expected to run; it rethrows unchecked so
     * callers need not handle a checked exception.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        // Sends the same params serialized as JSON; for GET and DELETE, makeUrl has already put
        // them in the url.
        return params.toString().getBytes();
    }

    /**
     * Returns the stored object itself, so subclasses see any later changes to it.
     */
    protected JsonObject getRequestParams() {
        return params;
    }
}
