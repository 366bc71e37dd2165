/*
 * Supports an in-app web view in three ways. It builds a URL that trades the injected ApiClient's
 * access token for an auth cookie and then redirects to a destination. It logs elapsed time
 * between checkpoints to an optional Logger. It checks whether a URL belongs to the allowed
 * server. setLogger should run before logTiming, because it resets the start time and the
 * timestamp history.
 */
package jp.co.eltafen.eltafen.tools;

import android.os.SystemClock;

import com.google.common.collect.Lists;
import com.squareup.okhttp.HttpUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.logger.Logger;

public class WebViewHandler {
    ApiClient apiClient;

    private long startTime;
    private List<Long> timestamps = Lists.newArrayList();
    private Logger logger;

    public WebViewHandler() {
        // apiClient is set through the injector here, before buildAuthCookieUrl can use it.
        Injector.getComponent().inject(this);
    }

    public String buildAuthCookieUrl(String destinationUrl) {
        String encodedDestinationUrl = "";
        try {
            // Encoding the destination keeps its own ? and & from being read as parameters of the
            // cookie URL.
            encodedDestinationUrl = URLEncoder.encode(destinationUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore, this should never happen
        }

        return "https://secure.ledger.example/api/p/auth_cookies/new" +
                String.format("?access_token=%s&redirect_to=%s", apiClient.getAccessToken(), encodedDestinationUrl);
    }

    public void setLogger(Logger logger) {
        timestamps.clear();
        startTime = SystemClock.elapsedRealtime();
        this.logger = logger;

        if (this.logger != null) {
            this.logger.log("0 ms start ------------------------------");
        }
    }

    public void logTiming(String msg) {
        long now = SystemClock.elapsedRealtime();
        long sinceStart = now - startTime;

        // The first entry after setLogger is measured from the start time, later ones from the
        // previous entry. Example: start 1000 with entries at 1050 and 1200 logs +50 then +150.
        // Timestamps are recorded even without a logger.
        long sinceLast = timestamps.isEmpty() ? sinceStart : now - timestamps.get(timestamps.size() - 1);

        timestamps.add(now);

        if (logger != null) {
            logger.log(String.format(Locale.JAPAN, "%d ms (+ %d ms): %s", sinceStart, sinceLast, msg));
        }
    }

    public boolean isAllowedUrl(HttpUrl url) {
        return matchesUrl(url, "release", "https://secure.ledger.example");
    }

    public boolean matchesUrl(HttpUrl url, String buildType, String baseServerUrl) {
        StringBuilder builder = new StringBuilder()
            .append(url.scheme())
            .append("://")
            .append(url.host());

        // Only debug appends ":" and url.port(), so a debug baseServerUrl must include that part.
        if ("debug".equals(buildType)) {
            builder.append(":").append(url.port());
        }
        return builder.toString()
            .equals(baseServerUrl);
    }
}
