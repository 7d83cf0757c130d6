/*
 * Both checks ask ConnectivityManager for the active network each time and return false when the
 * service or the active network is unavailable.
 */
package com.SolsaDex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the phone is online, and whether over Wi-Fi. */
public class Check {

    private final Context context;

    public Check(Context context) {
        this.context = context;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isConnectedToInternet() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isConnectedToWifi() {
        NetworkInfo info = activeNetwork();
        // Only Wi-Fi counts here; a mobile-data connection is true for isConnectedToInternet but
        // false for this check.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
