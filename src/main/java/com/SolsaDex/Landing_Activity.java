/*
 * Entry screen that checks for an internet connection before moving on to the login screen. With a
 * connection, Splashactive adds a local login row, shows the progress header and, after a short
 * delay, starts Login_Activity and closes itself. Without one, a dialog offers mobile data, Wi-Fi
 * or exit. The first two try to switch the chosen network on and then re-run the same check,
 * showing the dialog again if it still fails.
 */
package com.SolsaDex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Landing_Activity extends Activity {

    private static final int NOTIFICATION_ID = 1;
    Check check;
    SQLIteDatabase_LocalDB db;
    String chk;
    NotificationManager mNotificationManager;
    SharedPreferences appData;
    private static String imeistring;
    public static String MobileNo, GamePN;
    private static int SPLASH_TIME_OUT= 1000;
    boolean FirstPlay10Minute;
    LinearLayout linlaHeaderProgress;
    String CheckPurchased ;
    public static  String playStatu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_page);


        check = new Check(getApplicationContext());
        db = new SQLIteDatabase_LocalDB(getApplicationContext());

        // The choice between the dialog and navigation is made once here. The dialog buttons
        // repeat the same check after changing the network state.
        if (!check.isConnectedToInternet()) {
            dialog();
        } else {
            Splashactive();
        }
     }

    public void insert_LoginTable(){
        // A row is added through the local database helper each time Splashactive runs.
        db.InsertLoginInfo("1","1","1");
    }

    public void Splashactive()
    {
        insert_LoginTable();
        ((LinearLayout) findViewById(R.id.linlaHeaderProgress)).setVisibility(View.VISIBLE);
        // The 50 ms delay is used, not SPLASH_TIME_OUT. This navigation is reached only after a
        // connectivity check has passed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Start the login screen once the delay is over
                Intent i = new Intent(Landing_Activity.this, Login_Activity.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, 50);

    }

    /**
     * Reads the ConnectivityManager's mService field by reflection and calls its
     * setMobileDataEnabled(boolean) method. A failing reflection step is caught and its stack
     * trace printed, so the caller gets no signal and learns the outcome only from the
     * connectivity check that follows.
     */
    private void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            final ConnectivityManager conman = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final Class conmanClass = Class.forName(conman.getClass().getName());
            final Field iConnectivityManagerField = conmanClass
                    .getDeclaredField("mService");
            // setAccessible lets the field be read even though it is not public.
            iConnectivityManagerField.setAccessible(true);
            final Object iConnectivityManager = iConnectivityManagerField
                    .get(conman);
            final Class iConnectivityManagerClass = Class
                    .forName(iConnectivityManager.getClass().getName());
            final Method setMobileDataEnabledMethod = iConnectivityManagerClass
                    .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    public void dialog()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive tries mobile data, neutral tries Wi-Fi, and negative closes the
                // activity without going to login.
                switch(which){

                    case DialogInterface.BUTTON_POSITIVE:
                        turn3GOn();
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        turnWifi();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;

                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Create LinearLayout
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL );


        // First Header TextView
        final TextView tv = new TextView(this);
        tv.setText("No Internet Connection!");
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(20);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setPadding(20, 10, 10, 10);
        tv.setBackgroundColor(Color.parseColor("#df0100"));
        tv.setTextSize(22);

        // Set up the TextView
        final TextView setTv = new TextView(this);
        setTv.setTypeface(Typeface.SERIF);
        setTv.setText("Please Turn On Your Internet Connection.");
        setTv.setTextColor(Color.parseColor("#000000"));
        setTv.setPadding(20,20,20,20);
        setTv.setBackgroundColor(Color.parseColor("#F5F5F5"));
        setTv.setTextSize(15);

        // Add Controls to LinearLayout
        ll.addView(tv);
        ll.addView(setTv);

        // Set LinearLayout as View
        builder.setView(ll);
        // Html.fromHtml renders the button labels in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Turn 3G<b>"), dialogClickListener);
        builder.setNeutralButton(Html.fromHtml("<b>Turn Wi-fi<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>Exit<b>"), dialogClickListener);
        builder.show();


    }


    public void turn3GOn() {
        // If Wi-Fi is the current link it is turned off first. A failure there is printed, and
        // mobile data is still attempted.
        if (check.isConnectedToWifi()) {
            try {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setMobileDataEnabled(this, true);

        // The check runs straight after the switch request, with no wait. If it fails, the same
        // dialog is shown again so the user can retry or exit.
        if (!check.isConnectedToInternet()) {
            dialog();
        } else {
            Splashactive();
        }
    }


    void turnWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is enabled and the check below runs without waiting for it to connect.
        wifiManager.setWifiEnabled(true);
        if (!check.isConnectedToInternet()) {
            dialog();
        } else {
            Splashactive();
        }
    }

}
