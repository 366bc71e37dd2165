/*
 * Receives each incoming GCM broadcast and redirects it, by setting an explicit component, to
 * WalletableGCMIntentService. The service is started under a wake lock, which the service releases
 * when it is done.
 */
package jp.co.eltafen.eltafen.notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class WalletableGCMIntentReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
		// そのサービスを起動
        startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(), WalletableGCMIntentService.class.getName()))));
        setResultCode(Activity.RESULT_OK);
    }
}
