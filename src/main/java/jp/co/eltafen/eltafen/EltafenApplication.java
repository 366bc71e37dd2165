/*
 * Sets up process-wide services when the app starts: multidex loading, dependency injection into
 * the cache and preferences fields, Volley logging, analytics opt-out chosen by build type,
 * WebView debugging for debug builds, and the default passcode lock. Android calls
 * attachBaseContext before onCreate, so the dex files are installed before onCreate touches
 * injected classes. Inside onCreate, the injector is initialized before its component injects this
 * object.
 */
package jp.co.eltafen.eltafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.webkit.WebView;

import com.android.volley.VolleyLog;
import com.google.analytics.tracking.android.GoogleAnalytics;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.ApiCache;

import org.wordpress.passcodelock.AppLockManager;

public class EltafenApplication extends MultiDexApplication {

    /**
     * Filled, together with preferences, by EltafenApplication_MembersInjector during the inject
     * call in onCreate; both stay null until that call runs.
     */
    ApiCache apiCache;
    SharedPreferences preferences;

    private AppLockManager appLockManager = AppLockManager.getInstance();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getComponent() on the next line, because the component is requested
        // right after Injector is initialized with this application.
        initInjector();
        Injector.getComponent().inject(this);
        // Volleyのデバッグログを無効化する
        VolleyLog.DEBUG = false;
        // Only the "release" build type leaves analytics on (opt-out false); debug and every other
        // build type opt out.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            GoogleAnalytics.getInstance(this).setAppOptOut(false);
        } else {
            GoogleAnalytics.getInstance(this).setAppOptOut(true);
        }
        enableWebViewDebugging();
        appLockManager.enableDefaultAppLockIfAvailable(this);
    }

    /**
     * Protected, so a subclass can override it to initialize injection another way before onCreate
     * injects this object.
     */
    protected void initInjector() {
        Injector.init(this);
    }

    /**
     * Build Typeがdebugの場合はWebViewでデバッグ可能にする
     */
    protected void enableWebViewDebugging() {
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            // setWebContentsDebuggingEnabled exists only from API 19 (KitKat), hence the version
            // guard inside the debug-build check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int flag = getApplicationInfo().flags;
                // The AND keeps only the debuggable bit, so flag is nonzero exactly when the
                // installed package is marked debuggable, whatever other flag bits are set.
                flag &= ApplicationInfo.FLAG_DEBUGGABLE;
                if (flag != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
        }
    }
}
