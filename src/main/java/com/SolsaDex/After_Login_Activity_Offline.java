/*
 * Drives four chained spinners: a base pick reloads the dealer lists and the routes, a day pick
 * reloads the routes, and a route pick sets Route_ID. Each selection is also saved to shared
 * preferences so later screens can read it, and every list comes from local DB lookups keyed by
 * the SR id, base name or day name. SET_Route clears Route_ID whenever base or day changes, and Go
 * only moves on once a route has been picked since then.
 */
package com.SolsaDex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Offline day choice after an offline sign-in: base, dealer, day and route come from the tables
 * the master-data download filled, and each choice is written under the *_offline keys that the
 * offline order and note screens read. Go opens the offline order screen.
 */
public class After_Login_Activity_Offline extends AppCompatActivity {

    SQLIteDatabase_LocalDB db;
    SharedPreferences appData;
    Spinner spinner_Base, spinner_Dealer, spinner_Day, spinner_Route;
    /**
     * Base_Name and Day_Name start empty, so a route lookup made before both spinners have
     * reported a pick runs with an empty key.
     */
    String Login_Sr_ID, Base_Name = "", Day_Name = "", Route_ID = "";
    /**
     * Dealer_ID, Dealer_Name and Dealer_Mobile are parallel lists read at one spinner position, so
     * they must keep the same length and order; the same holds for Route_ID_List and
     * Route_Name_List.
     */
    ArrayList<String> Base_List, Dealer_ID, Dealer_Name, Dealer_Mobile, Route_ID_List, Route_Name_List;
    ArrayList<String> Day_List = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_login);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_after_login);
        toolbar.setTitle("FMS>Offline Day");
        setSupportActionBar(toolbar);
        spinner_Base = (Spinner) findViewById(R.id.spinner_district);
        spinner_Dealer = (Spinner) findViewById(R.id.spinner_thana);
        spinner_Day = (Spinner) findViewById(R.id.spinner_ward);
        spinner_Route = (Spinner) findViewById(R.id.spinner_route);
        // The SR id is read from the offline sign-in key, not the online SR_ID key.
        Login_Sr_ID = appData.getString("SR_ID_offline", "");

        // Today first, then the rest of the week.
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // English day names such as Monday are what SET_Route queries routes with; for
            // example, on a Wednesday the list runs Wednesday through Tuesday.
            Day_List.add(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(c.getTime()));
            c.add(Calendar.DATE, 1);
        }
        Base_List = db.GetToDayBase(Login_Sr_ID);
        SET_Spinner(spinner_Base, Base_List, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Base_Name = Base_List.get(position);
                // commit() writes synchronously, so the value is stored before any later screen
                // reads it.
                appData.edit().putString("Base_Name_Send_offline", Base_Name).commit();
                // The three dealer lists are fetched separately by base name and matched by index
                // in the dealer listener below.
                Dealer_Name = db.GetBaseWise_Dealer(Base_Name);
                Dealer_ID = db.GetBaseWise_Dealer_ID(Base_Name);
                Dealer_Mobile = db.GetBaseWise_Dealer_Mobile(Base_Name);
                SET_Spinner(spinner_Dealer, Dealer_Name, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SharedPreferences.Editor editor = appData.edit();
                        editor.putString("D_ID_Send_offline", Dealer_ID.get(position));
                        editor.putString("D_Name_Send_offline", Dealer_Name.get(position));
                        editor.putString("D_Mobile_Send_offline", Dealer_Mobile.get(position));
                        editor.commit();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Routes depend on the base as well as the day, so they are reloaded here too.
                SET_Route();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SET_Spinner(spinner_Day, Day_List, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Day_Name = Day_List.get(position);
                appData.edit().putString("Day_Name_Send_offline", Day_Name).commit();
                SET_Route();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button btn_Go = (Button) findViewById(R.id.btn_GoToMain);
        btn_Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route_ID stays empty until a route is picked after the latest base or day
                // change, so Go is blocked while the chosen base and day have no route.
                if (Route_ID.equals("")) {
                    Toast.makeText(After_Login_Activity_Offline.this, "You Have No Route Today !  ", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(After_Login_Activity_Offline.this, Order_Activity_Offline_New_By_Image.class));
                    // finish removes this screen, so going back from the order screen does not
                    // return here.
                    finish();
                }
            }
        });
    }

    /** The routes of the chosen base and day. */
    public void SET_Route() {
        // Cleared first so an earlier route cannot pass the Go check when the new base and day
        // give an empty route list.
        Route_ID = "";
        Route_ID_List = db.GetToDay_Route_ID(Base_Name, Day_Name);
        Route_Name_List = db.GetToDay_Route_Name(Base_Name, Day_Name);
        SET_Spinner(spinner_Route, Route_Name_List, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ID and name are read at the same index of the two parallel route lists.
                Route_ID = Route_ID_List.get(position);
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("send_Route_ID_offline", Route_ID);
                editor.putString("send_Route_Name_offline", Route_Name_List.get(position));
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each call replaces both the adapter and the listener, so the listener in force always reads
     * the lists that were built with it.
     */
    void SET_Spinner(Spinner spinner, List<String> list, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(listener);
    }
}
