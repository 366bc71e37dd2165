/*
 * Turns incoming GCM messages into a status-bar notification. The intent forwarded by the receiver
 * arrives in onHandleIntent, which parses its "default" extra as NotificationMessage JSON.
 * createTargetIntent then picks the activity to open from the message's action. A notification is
 * built and posted only when that yields an intent. The receiver's wake lock is released at the
 * end of every handled intent.
 */
package jp.co.eltafen.eltafen.notifications;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.WalletTxnsActivity;
import jp.co.eltafen.eltafen.activities.WalletablesActivity;
import jp.co.eltafen.eltafen.models.NotificationMessage;
import jp.co.eltafen.eltafen.models.NotificationMessageInfo;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.joda.time.DateTime;

public class WalletableGCMIntentService extends IntentService {

	public WalletableGCMIntentService() {
		super(WalletableGCMIntentService.class.getName());
	}

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (!bundle.isEmpty()) {

			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			String messageType = gcm.getMessageType(intent);
			if (messageType != null && messageType.equals(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE)) {
				// A missing "default" extra becomes an empty string, which Gson parses to null, so
				// showNotification posts nothing.
				showNotification(bundle.getString("default",""));
			}
		}
		// Runs whether or not a notification was shown, so the receiver's wake lock is released
		// for every intent.
		WalletableGCMIntentReceiver.completeWakefulIntent(intent);
    }

	private void showNotification(String messageString) {
        NotificationMessage message = GsonFactory.getGson().fromJson(messageString, NotificationMessage.class);
        if (message != null) {
            NotificationMessageInfo info = message.getInfo();
            Intent intent = createTargetIntent(info);
            if (intent != null) {
                // Passes the message's action on, so the opened activity can read which action the
                // tapped notification carried.
                intent.putExtra("tap_notification_action_type", info.getAction());
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

                // launcher icon
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), 2130903040);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon_android_notifications)
                        .setLargeIcon(bitmap)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(message.getAlert())
                        .setWhen(new DateTime().getMillis())
                        .setAutoCancel(true);
                // A badge of 0 or less leaves the count off. A sound of "default" turns on the
                // system default sound, and any other value sets no sound.
                if (message.getBadge() > 0 ) builder.setNumber(message.getBadge());
                if (message.getSound().equals("default")) builder.setDefaults(Notification.DEFAULT_SOUND);
                // The full-screen intent is added only from Lollipop (API 21) on.
                // FLAG_UPDATE_CURRENT updates any matching pending intent, so it carries the
                // current extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PendingIntent pendIntent = PendingIntent.getActivity(getApplicationContext(),
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder.setFullScreenIntent(pendIntent, true);
                }
                builder.setContentIntent(contentIntent);
                // The fixed id 1 means each new message replaces the previous notification rather
                // than adding another one.
                notificationManager.notify(1, builder.build());
            }
        }
	}

	/**
	 * Only "w_sync" produces an intent: a true res opens WalletTxnsActivity and a false one opens
	 * WalletablesActivity. "expense_application", "unsettled_deals" and any unlisted action return
	 * null, so no notification is posted for them.
	 */
	private Intent createTargetIntent(NotificationMessageInfo info) {
        Intent intent = null;
        switch (info.getAction()) {
            case "w_sync":
                if (info.getRes()) {
                    intent = new Intent(this, WalletTxnsActivity.class);
                } else {
                    intent = new Intent(this, WalletablesActivity.class);
                }
                break;
            case "expense_application":
                intent = null;
                break;
            case "unsettled_deals":
                intent = null;
                break;
        }
        return intent;
    }
}
