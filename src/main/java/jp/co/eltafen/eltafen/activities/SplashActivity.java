/*
 * Shows a full-screen splash layout with the action bar hidden and starts crash and analytics
 * reporting according to the build type. After three seconds it opens HomeActivity and finishes
 * itself, so back from the home screen does not return to the splash.
 */
package jp.co.eltafen.eltafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.apsalar.sdk.Apsalar;
import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;

import io.fabric.sdk.android.Fabric;

import jp.co.eltafen.eltafen.BuildConfig;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView();

        // Crash reporting starts in every build type except "debug". The Facebook and Apsalar
        // sessions start only in "release".
        if (!BuildConfig.BUILD_TYPE.equals("debug")) {
            // Crashlytics.
            Fabric.with(this, new Crashlytics());

            if (BuildConfig.BUILD_TYPE.equals("release")) {
                // Facebook のアプリ起動記録.
                AppEventsLogger.activateApp(this);
                // Apsalarの使用記録.
                Apsalar.startSession(this,"YOUR_APSALAR_API_KEY","YOUR_APSALAR_SECRET");
            }
        }

        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null){
            actionbar.hide();
        }

        // A Handler created with no arguments in onCreate posts to the main thread. The runnable
        // fires after a delay of 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent main = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(main);
                finish();

            }
        }, 3000L);

        ApsalarTracker.trackEvent("show_activity_splash");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Uses the same release-only check as onCreate, so the receiver is unregistered only in
        // builds that started an Apsalar session.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            // Apsalar解除.
            Apsalar.unregisterApsalarReceiver();
        }

    }

    public void initContentView(){
        setContentView(2130968613);
    }

}
