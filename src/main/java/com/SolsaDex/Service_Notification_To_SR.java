/*
 * Posts or clears a single notification for the signed-in SR. Each start of the service increments
 * the static count, passes it to setBadge, and then stops the service. setBadge can also be called
 * directly; a count of 0 cancels the notification. Because the notification id is fixed, each post
 * replaces the previous one instead of adding another.
 */
package com.SolsaDex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

/**
 * Notifies the signed-in SR. Each start adds one to count, which the notification carries as the
 * launcher icon's badge number; a badge of 0 takes the notification away.
 */
public class Service_Notification_To_SR extends Service {

    /**
     * Static, so it lasts only as long as the process. Neither setBadge(0) nor anything else shown
     * resets it.
     */
    public static int count;
    static final int NOTIFICATION_ID = 1;
    static final String CHANNEL_ID = "FMS";

    public static void setBadge(Context context, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (count == 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels are required from API 26 on. Creating a channel that already exists with
            // the same id does not make a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "FMS", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String srId = PreferenceManager.getDefaultSharedPreferences(context).getString("SR_ID", "");
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.b)
                .setContentTitle("FMS")
                .setContentText("SR " + srId + " signed in")
                .setNumber(count)
                .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        count++;
        setBadge(this, count);
        // Stops the service only if this is its most recent start, so a start that arrives later
        // is not cut short.
        stopSelf(startId);
        // The system will not restart the service after killing it, so a lost start adds nothing
        // to count.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
