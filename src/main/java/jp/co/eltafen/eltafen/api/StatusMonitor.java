/*
 * Polls a fixed status URL through OkHttpApiClient and keeps the last two parsed ApiStatus values,
 * so callers can tell whether the status changed. In checkStatus, GettingStatusFunc parses each
 * response and moves currentStatus into previousStatus before storing the new value.
 * StatusErrorHandler logs errors, and doOnError still passes them on to the subscriber. getStatus
 * and isStatusChanged read the fields left by the most recent check.
 */
package jp.co.eltafen.eltafen.api;

import android.util.Log;

import com.android.volley.Request;
import com.google.common.base.Strings;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.ApiStatus;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class StatusMonitor {
    @Inject OkHttpApiClient okHttpApiClient;
    ApiStatus previousStatus;
    ApiStatus currentStatus;
    private String statusUrl;

    public StatusMonitor() {
        Injector.getComponent().inject(this);
    }

    public Observable<ApiStatus> checkStatus() {
        return okHttpApiClient.request(Request.Method.GET, getStatusUrl(), null)
                .map(new GettingStatusFunc(this))
                .doOnError(new StatusErrorHandler(this));
    }

    public ApiStatus getStatus() {
        // Null until a check has parsed a response.
        return currentStatus;
    }

    private String getStatusUrl() {
        if (Strings.isNullOrEmpty(statusUrl)) {
            // The builder is presized to the combined length of both parts, and the result is
            // cached in statusUrl, so later calls skip building it.
            statusUrl = new StringBuilder("http://mobile.status.example".length()
                    + "/production.json".length())
                        .append("http://mobile.status.example")
                            .append("/production.json").toString();
        }
        return statusUrl;
    }

    public boolean isStatusChanged() {
        // Example: after the first successful check previousStatus is null, so this is true; after
        // two checks returning the same status it is false; when currentStatus is null and
        // previousStatus is set, it is false.
        return (previousStatus == null) ||
                (currentStatus != null
                    && currentStatus.getStatus() != previousStatus.getStatus());
    }

    static class GettingStatusFunc implements Func1<String, ApiStatus> {
        final StatusMonitor statusMonitor;

        GettingStatusFunc(StatusMonitor statusMonitor) {
            this.statusMonitor = statusMonitor;
        }

        @Override
        public ApiStatus call(String responseStr) {
            Gson gson = GsonFactory.getGson();
            // The shift happens before parsing, so if fromJson throws, previousStatus already
            // equals currentStatus.
            statusMonitor.previousStatus = statusMonitor.currentStatus;
            statusMonitor.currentStatus = gson.fromJson(responseStr, ApiStatus.class);
            return statusMonitor.currentStatus;
        }
    }

    static class StatusErrorHandler implements Action1<Throwable> {
        final StatusMonitor statusMonitor;
        StatusErrorHandler(StatusMonitor statusMonitor) {
            this.statusMonitor = statusMonitor;
        }

        @Override
        public void call(Throwable throwable) {
            // Errors are only logged.
            Log.d("StatusMonitor", "e:" + throwable);
        }
    }
}
