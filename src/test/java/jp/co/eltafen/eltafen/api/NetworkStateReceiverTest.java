package jp.co.eltafen.eltafen.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStateReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final List<Boolean> states = new ArrayList<>();

    private NetworkStateReceiver receiver() {
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.apiClient = new ApiClient(null, null) {
            @Override
            public void changeNetworkState(boolean isConnected) {
                states.add(isConnected);
            }
        };
        return receiver;
    }

    @Test
    public void aConnectedNetworkTurnsTheClientOn() {
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));

        receiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(true, states.get(0));
    }

    @Test
    public void noNetworkTurnsTheClientOff() {
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        receiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(false, states.get(0));
    }
}
