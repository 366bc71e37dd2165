package jp.co.eltafen.eltafen.view_models;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.notifications.GCMRegisterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Push registration: gets a GCM registration id once, keeps it in the default SharedPreferences,
 * and sends it to the server so pushes reach this device for the logged-in company.
 */
public class GCMViewModel {

    static final String KEY_REGISTRATION_ID = "gcm_registration_id";
    static final String REGISTER_TOKEN_PATH = "/api/p/devices.json";

    @Inject ApiClient apiClient;

    @Inject SharedPreferences preferences;

    public GCMViewModel() {
        Injector.getComponent().inject(this);
    }

    /**
     * True when Google Play services can be used for push on this device.
     */
    public boolean checkPlayServices(FragmentActivity activity) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /**
     * True once a registration id is stored.
     */
    public boolean isRegistered() {
        return !getRegistrationId().isEmpty();
    }

    /**
     * The stored registration id, or "" when there is none.
     */
    public String getRegistrationId() {
        return preferences.getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Registers with GCM on the io scheduler and emits the id on the main thread; a non-empty id
     * is stored first. A failure arrives as an EltafenError (no connection).
     */
    public Observable<String> getRegistrationIdAsync(FragmentActivity activity) {
        return Observable.create(new GCMRegisterSubscriber(activity.getApplicationContext()))
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String registrationId) {
                        storeRegistrationId(registrationId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the id to the server (POST with the auth params, {device_token, platform:"android"});
     * emits true once the server has accepted it. Errors arrive as EltafenError.
     */
    public Observable<Boolean> registerToken(FragmentActivity activity, String registrationId) {
        JsonObject params = new JsonObject();
        params.addProperty("device_token", registrationId);
        params.addProperty("platform", "android");
        return apiClient.requestWithAuth(Request.Method.POST, REGISTER_TOKEN_PATH, params)
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String response) {
                        return Boolean.TRUE;
                    }
                });
    }

    void storeRegistrationId(String registrationId) {
        if (!Strings.isNullOrEmpty(registrationId)) {
            preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
    }
}
