package com.SolsaDex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

// Not joined yet: the smallest compiling form until the issue that owns it fills it.
public class Service_Notification_To_SR extends Service {

    public static int count;

    public static void setBadge(Context context, int count) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
