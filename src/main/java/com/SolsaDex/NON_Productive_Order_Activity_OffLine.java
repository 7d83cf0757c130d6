/*
 * Reads the SR, dealer, route, base and day saved for offline work from preferences. It fills an
 * outlet spinner and a reason spinner from SQLIteDatabase_LocalDB, and on submit it stores the
 * chosen pair with the latest GPS fix. The two spinner listeners and onLocationChanged write
 * static fields that the submit click reads, so the stored row reflects the last selection and the
 * last fix. Location updates start in onCreate and stop in onDestroy.
 */
package com.SolsaDex;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Non-productive visit with no network: one of today's outlets and a reason from the local
 * tables, stored locally with the location until the offline work is uploaded.
 */
public class NON_Productive_Order_Activity_OffLine extends AppCompatActivity implements LocationListener {

    SharedPreferences appData;
    SQLIteDatabase_LocalDB db;
    /**
     * These fields are static, so they outlive this activity; onCreate rewrites all six from
     * preferences each time it runs.
     */
    public static String SR_ID_get, D_Id_get, DealerName_get, Route_ID_Get, Base_Name_get, Day_Name_get;
    public ArrayList<String> OutLet_ID = new ArrayList<>();
    public ArrayList<String> DealerWise_Outlet_name = new ArrayList<>();
    public ArrayList<String> Reason = new ArrayList<>();
    /**
     * These fields are filled by the listeners and by onLocationChanged, not by onCreate. Being
     * static, each one keeps its value from an earlier visit, or stays null, until its listener
     * runs again.
     */
    public static String Outlet_Id, OutLet_Name, Outlet_Mobile_Number, Reason_reson, outlet_Location_productive_offLine_order;
    Spinner spinnerOutlet_Name, spinner_Reason;
    Button btn_submit_Reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_productive_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_NON);
        toolbar.setTitle("FMS> NON Productive Order Offline");
        setSupportActionBar(toolbar);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        spinner_Reason = (Spinner) findViewById(R.id.spinner_Non_productive_order);
        spinnerOutlet_Name = (Spinner) findViewById(R.id.spinner_Outlet_non_order);

        // The offline screens use their own _offline keys; any key that was never saved yields an
        // empty string.
        SR_ID_get = appData.getString("SR_ID_offline", "");
        D_Id_get = appData.getString("D_ID_Send_offline", "");
        DealerName_get = appData.getString("D_Name_Send_offline", "");
        Route_ID_Get = appData.getString("send_Route_ID_offline", "");
        Base_Name_get = appData.getString("Base_Name_Send_offline", "");
        Day_Name_get = appData.getString("Day_Name_Send_offline", "");

        // Names and ids come from two queries with the same arguments. The listener pairs them by
        // position, so both queries must return the outlets in the same order.
        DealerWise_Outlet_name = db.GetToDay_OutLet_Name(Base_Name_get, Day_Name_get, SR_ID_get);
        OutLet_ID = db.GetToDay_OutLet_ID(Base_Name_get, Day_Name_get, SR_ID_get);
        spinnerOutlet_Name.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DealerWise_Outlet_name));
        spinnerOutlet_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Outlet_Id = OutLet_ID.get(position);
                OutLet_Name = DealerWise_Outlet_name.get(position);
                // The mobile number is looked up from the local tables on each selection and
                // becomes the first argument of the stored row.
                Outlet_Mobile_Number = db.Get_OutLet_MobileNumber(Outlet_Id);
                ((TextView) findViewById(R.id.textVie_ID)).setText("OutLet_ID : " + Outlet_Id);
                ((TextView) findViewById(R.id.textVie_name)).setText("OutLet_Name : " + OutLet_Name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Reason = db.Get_Non_Productive_Reason_List();
        spinner_Reason.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Reason));
        spinner_Reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reason_reson is written only here. Since a spinner reports its initial selection
                // at layout, the first reason is set without a tap when the list has entries.
                Reason_reson = Reason.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_submit_Reason = (Button) findViewById(R.id.btn_SubmitOrder);
        btn_submit_Reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 11: a non-productive visit to this outlet is already stored today.
                int res = db.Insert_OffLine_Non_Productive_Order_Locally(Outlet_Mobile_Number, SR_ID_get, D_Id_get, DealerName_get,
                        Outlet_Id, OutLet_Name, Reason_reson, "", Route_ID_Get, outlet_Location_productive_offLine_order);
                // Only the two return codes checked here give feedback; any other value leaves the
                // screen unchanged.
                if (res == 1) {
                    Toast.makeText(NON_Productive_Order_Activity_OffLine.this, "Submit Order Successful", Toast.LENGTH_LONG).show();
                } else if (res == 11) {
                    ((TextView) findViewById(R.id.textView3)).setText("Outlet Visited \nSelect Different Outlet");
                }
            }
        });

        // If location permission is missing at run time, requestLocationUpdates throws
        // SecurityException, which is caught. The location field then keeps its previous value, or
        // stays null.
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The minimum interval is 1 ms and the minimum distance 0 m, so each fix the GPS
            // provider delivers overwrites the location string.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            // The cached last fix fills the location at once, so a submit made before any new fix
            // still carries a position if the phone had one.
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation != null) {
                onLocationChanged(gpsLocation);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing this listener ends the updates requested in onCreate, so the manager no longer
        // calls back into the destroyed activity.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored as "lat,lon" text; for example, latitude 23.5 and longitude 90.25 give
        // "23.5,90.25".
        outlet_Location_productive_offLine_order = location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
