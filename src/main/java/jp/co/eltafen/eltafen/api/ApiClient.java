/*
 * Wraps HTTP calls as RxJava Observables over a shared Volley request queue. The requestWithAuth
 * overloads fill in defaults and add the access token and company id to the parameters, then hand
 * off to request, which wraps a RequestSubscriber. postFile does the same for a multipart upload.
 * Both paths pass through setCorrectThreads, so the work runs on the io scheduler and results
 * arrive on the given scheduler, the main thread unless one is passed. The auth flag defaults to
 * true and is false only for paths containing the token endpoint path.
 */
package jp.co.eltafen.eltafen.api;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.stores.CurrentUser;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    private final RequestQueue requestQueue;
    private final CurrentUser currentUser;
    public static final String OAUTH_TOKEN_REQUEST_URL = "/oauth/token.json";

    public ApiClient(CurrentUser currentUser, RequestQueue requestQueue) {
        this.currentUser = currentUser;
        this.requestQueue = requestQueue;
    }

    /**
     * Starts or stops the queue to follow connectivity; when the queue is null this does nothing.
     */
    public void changeNetworkState(boolean isConnected) {
        if (requestQueue != null) {
            if (isConnected) {
                requestQueue.start();
            } else {
                requestQueue.stop();
            }
        }
    }

    /**
     * Cancels the queued requests whose tag is this client instance.
     */
    public void cancelAllRequests() {
        requestQueue.cancelAll(this);
    }

    public Observable<String> requestWithAuth(
            int method,
            String path,
            JsonObject params
    ) {
        return requestWithAuth(method, path, params, AndroidSchedulers.mainThread());
    }

    public Observable<String> requestWithAuth(
            int method,
            String path,
            JsonObject params,
            boolean auth
    ) {
        return requestWithAuth(
                method,
                path,
                params,
                auth,
                AndroidSchedulers.mainThread()
        );
    }

    /**
     * Derives auth from the path. For example, "/oauth/token.json" gives false and "/items.json"
     * gives true.
     */
    public Observable<String> requestWithAuth(
            int method,
            String path,
            JsonObject params,
            Scheduler scheduler
    ) {
        return requestWithAuth(
                method,
                path,
                params,
                !path.contains("/oauth/token.json"),
                scheduler
        );
    }

    public String getAccessToken() {
        return currentUser.getAccessToken();
    }

    public Observable<String> requestWithAuth(
            int method,
            String path,
            JsonObject params,
            boolean auth,
            Scheduler scheduler
    ) {
        // A null params becomes an empty object so the auth fields still have a place to go. A
        // non-null params is changed in place, so the caller's object gains the added fields.
        if (params == null) {
            params = new JsonObject();
        }

        addAuthParams(params);

        return request(method, path, params, auth, scheduler);
    }

    /**
     * Handles params the same way as requestWithAuth, but always POSTs the file at filePath under
     * paramName with fileName, observed on the main thread.
     */
    public Observable<String> postFile(String url, JsonObject params, Uri filePath, String paramName, String fileName) {
        if (params == null) params = new JsonObject();
        addAuthParams(params);
        MultipartRequestSubscriber subscriber = new MultipartRequestSubscriber(Request.Method.POST,
                url, params, filePath, paramName, fileName);
        Observable<String> result = setCorrectThreads(subscriber, AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Adds access_token only when a token is present, and stored_company_id only when a user is
     * loaded. addProperty replaces any value already under those keys.
     */
    public void addAuthParams(JsonObject params) {
        if (currentUser.getAccessToken() != null) {
            params.addProperty(
                    "access_token",
                    currentUser.getAccessToken()
            );
        }

        if (currentUser.getUser() != null) {
            params.addProperty(
                    "stored_company_id",
                    currentUser.getUser().getLastCompanyId()
            );
        }
    }

    /**
     * Unlike requestWithAuth, the request overloads send params without adding auth fields.
     */
    public Observable<String> request(int method, String path, JsonObject params) {
        return request(method, path, params, AndroidSchedulers.mainThread());
    }

    public Observable<String> request(
            int method,
            String path,
            JsonObject params,
            Scheduler scheduler
    ) {
        return request(
                method,
                path,
                params,
                !path.contains("/oauth/token.json"),
                scheduler
        );
    }

    /**
     * Passes the auth flag to RequestSubscriber as is; only the params given here are sent.
     */
    protected Observable<String> request(
            int method,
            String path,
            JsonObject params,
            boolean auth,
            Scheduler scheduler
    ) {
        RequestSubscriber subscriber = new RequestSubscriber(
                method,
                path,
                params,
                auth
        );

        return setCorrectThreads(subscriber, scheduler);
    }

    /**
     * Observable.create calls sub for each subscription, so nothing is sent until something
     * subscribes. subscribeOn moves that work to the io pool, and observeOn delivers results and
     * errors on scheduler.
     */
    private Observable<String> setCorrectThreads(RequestSubscriber sub,
                                                 Scheduler scheduler) {

        return Observable.create(sub)
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }
}
