package jp.co.eltafen.eltafen.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;

/**
 * Receives connectivity changes (android.net.conn.CONNECTIVITY_CHANGE) and tells ApiClient, which
 * starts the request queue when a network is connected and stops it when none is.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Inject ApiClient apiClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (apiClient == null) {
            Injector.getComponent().inject(this);
        }
        apiClient.changeNetworkState(isConnected(context));
    }

    static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
