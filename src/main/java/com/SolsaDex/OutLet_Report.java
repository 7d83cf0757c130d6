/*
 * On create, it reads the SR and route ids from preferences and posts them to Get_OutLet.php. The
 * reply fills two parallel lists from the same JSON objects. The spinner shows the first list, and
 * a selection copies the same index of the second list into OutLet_Name_Report. The Show button
 * starts the report only when Report_Date_Range accepts both dates and an outlet has been
 * selected. The three static fields are shared state that onCreate reassigns each time.
 */
package com.SolsaDex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Chooses one outlet of the route and a date range for Outlet_Wise_Order_Report: the outlet goes
 * into the pref OutLet_Name_Send_outlet, the dates into the extras Report_From_date / Report_To_date.
 */
public class OutLet_Report extends AppCompatActivity {

    SharedPreferences appData;
    String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";
    /**
     * Static, so they outlive any one instance; onCreate resets all three, so a choice made on an
     * earlier visit is never carried over.
     */
    public static String Login_Sr_ID_Outlet_Report, Route_ID_Outlet_Report, OutLet_Name_Report;

    Spinner spinner_Outlet_Report;
    Report_Date_Range dates;
    ArrayAdapter dataAdapter;
    /**
     * Entry i here and entry i in DealerWise_Outlet_name_Only come from the same JSON object, and
     * the selection listener depends on that pairing.
     */
    public ArrayList<String> DealerWise_Outlet_name = new ArrayList<String>();
    public ArrayList<String> DealerWise_Outlet_name_Only = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_report);

        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("OutLet Wise Ordered Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        spinner_Outlet_Report = (Spinner) findViewById(R.id.spinner_Outlet_Report);
        // Looks up the date fields in this layout, so it must come after setContentView.
        dates = new Report_Date_Range(this);

        Login_Sr_ID_Outlet_Report = appData.getString("SR_ID", "");
        Route_ID_Outlet_Report = appData.getString("New_send_Route_ID", "");
        // Null keeps the Show button from doing anything until the spinner reports a selection.
        OutLet_Name_Report = null;
        Server_Result_OutLet();

        Button btn_show = (Button) findViewById(R.id.btn_Outlet_Report_Show);
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OutLet_Report.this, Outlet_Wise_Order_Report.class);
                // Put_Range runs first, so an empty date shows its error even when no outlet is
                // chosen. If the dates are set but the outlet list never loaded, the tap returns
                // silently and the filled intent is dropped.
                if (!dates.Put_Range(intent) || OutLet_Name_Report == null) {
                    return;
                }
                // commit writes synchronously, so the value is stored before the report activity
                // starts and reads it.
                appData.edit().putString("OutLet_Name_Send_outlet", OutLet_Name_Report).commit();
                startActivity(intent);
            }
        });
    }

    public void Server_Result_OutLet() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_Outlet_Report);
        params.put("Route_ID", Route_ID_Outlet_Report);
        client.post(Get_SR_Outlet, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // A missing key throws inside this loop, which skips SET_OutLet_name and
                    // leaves the spinner empty.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        DealerWise_Outlet_name.add(jsonobj.getString("Outlet_Name"));
                        DealerWise_Outlet_name_Only.add(jsonobj.getString("Outlet_Name_Only"));
                    }
                    // Binding happens only after the whole reply has been read.
                    SET_OutLet_name();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A failure is only logged, so the spinner stays empty and Show has no effect.
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    public void SET_OutLet_name() {
        // The adapter wraps the list itself, so the spinner's positions are indexes into
        // DealerWise_Outlet_name.
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, DealerWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_Report.setAdapter(dataAdapter);
        // Android's Spinner reports its initial selection once laid out, so the first outlet is
        // normally chosen without a tap; an empty list leaves OutLet_Name_Report null.
        spinner_Outlet_Report.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The report matches the outlet by its plain name, kept at the same index.
                OutLet_Name_Report = DealerWise_Outlet_name_Only.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
