// Stand-in for the wings push service base (not served): shows each message as a notification opening getMainActivity() with the message data as extras.
package wings.smartpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public abstract class InstanceIDService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "push";

    public abstract String getAppName();

    public abstract Class<?> getMainActivity();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, getMainActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        int id = (int) System.currentTimeMillis();
        PendingIntent pending = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(notification != null && notification.getTitle() != null ? notification.getTitle() : getAppName())
                .setContentText(notification != null ? notification.getBody() : remoteMessage.getData().get("message"))
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
