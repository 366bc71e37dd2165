package jp.co.eltafen.eltafen.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.google.common.base.Strings;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley's HttpURLConnection stack with the app's User-Agent on every request. WebViews use the
 * same User-Agent through getUserAgent, so the server sees one client.
 */
public class EltafenHurlStack extends HurlStack {

    private final String userAgent;

    public EltafenHurlStack(Context context) {
        super();
        this.userAgent = buildUserAgent(context);
    }

    /**
     * The platform's HTTP agent followed by "package/versionName", e.g.
     * "Dalvik/2.1.0 (Linux; U; Android 9; Pixel Build/PQ3A) jp.co.eltafen.eltafen/1.0".
     */
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // A copy, so the caller's map is left as it is. HurlStack applies these after the
        // request's own headers, so this User-Agent is the one sent.
        Map<String, String> headers = new HashMap<String, String>();
        if (additionalHeaders != null) {
            headers.putAll(additionalHeaders);
        }
        headers.put("User-Agent", userAgent);
        return super.performRequest(request, headers);
    }

    private static String buildUserAgent(Context context) {
        String platformAgent = System.getProperty("http.agent");
        if (Strings.isNullOrEmpty(platformAgent)) {
            platformAgent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        String packageName = context.getPackageName();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        if (Strings.isNullOrEmpty(versionName)) {
            versionName = "0";
        }
        return platformAgent + " " + packageName + "/" + versionName;
    }
}
