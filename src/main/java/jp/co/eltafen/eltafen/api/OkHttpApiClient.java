package jp.co.eltafen.eltafen.api;

import com.android.volley.Request.Method;
import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import jp.co.eltafen.eltafen.internal.di.Injector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests over OkHttp for full URLs outside the API host (the status check). Unlike ApiClient it
 * adds no auth params and no host; the whole response body is emitted as one string.
 */
public class OkHttpApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public OkHttpApiClient() {
        Injector.getComponent().inject(this);
    }

    /**
     * method takes Volley's codes (Method.GET, POST, PUT, DELETE). For GET and DELETE the params
     * go into the query string as EltafenRequest writes it; for POST and PUT they are the JSON body.
     * The call runs on the io scheduler and its result arrives on the main thread.
     */
    public Observable<String> request(int method, String url, JsonObject params) {
        return Observable.create(new OkHttpRequestSubscriber(buildRequest(method, url, params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Request buildRequest(int method, String url, JsonObject params) {
        Request.Builder builder = new Request.Builder();
        switch (method) {
            case Method.POST:
                return builder.url(url).post(jsonBody(params)).build();
            case Method.PUT:
                return builder.url(url).put(jsonBody(params)).build();
            case Method.DELETE:
                return builder.url(withQuery(url, params)).delete().build();
            case Method.GET:
                return builder.url(withQuery(url, params)).get().build();
            default:
                throw new IllegalArgumentException("Unsupported request method: " + method);
        }
    }

    private static String withQuery(String url, JsonObject params) {
        if (params == null) {
            return url;
        }
        return url + "?" + EltafenRequest.toQueryString(params);
    }

    private static RequestBody jsonBody(JsonObject params) {
        return RequestBody.create(JSON, params == null ? "{}" : params.toString());
    }
}
