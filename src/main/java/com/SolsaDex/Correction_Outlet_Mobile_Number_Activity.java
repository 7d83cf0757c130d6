/*
 * On create, posts the SR id and route id and fills a spinner with the route's outlets shown as
 * name and number; on save, posts the chosen outlet's id with the typed number and closes on a
 * readable reply. OutLet_ID and Outlet_name_Mobile are filled together from the same JSON rows, so
 * one spinner position indexes both. The outlet list is fetched with AsyncHttpClient, while the
 * correction goes through the Volley queue created in onCreate and stopped in onDestroy.
 */
package com.SolsaDex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Correction of an outlet's mobile number: pick an outlet of the route and give its correct number.
 */
public class Correction_Outlet_Mobile_Number_Activity extends AppCompatActivity {
    String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";
    String Correction_Mobile_URL = Config.web_app + "Correction_Outlet_Mobile_Number.php";
    Spinner spinner_Outlet_name;
    EditText ed_Correct_Number;
    Button btn_Correction_save;
    /**
     * Parallel to Outlet_name_Mobile: index i of both lists comes from the same outlet row.
     */
    public ArrayList<String> OutLet_ID = new ArrayList<String>();
    public ArrayList<String> Outlet_name_Mobile = new ArrayList<String>();
    SharedPreferences appData;
    /**
     * Created in onCreate before any save click can send a request, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correction_outlet_mobile_number_layout);
        requestQueue = Volley.newRequestQueue(this);
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = findViewById(R.id.toolbar_correction);
        toolbar.setTitle("FMS DPL>Note Book >Correction Number");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        spinner_Outlet_name = (Spinner) findViewById(R.id.spinner_Correction_Outlet);
        ed_Correct_Number = (EditText) findViewById(R.id.edt_Correct_Number);
        btn_Correction_save = (Button) findViewById(R.id.btn_Correction_save);
        btn_Correction_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As the app's other forms do, nothing is sent without an outlet and a number.
                if (spinner_Outlet_name.getSelectedItemPosition() < 0) {
                    Toast.makeText(getBaseContext(), "You Have No Outlet Selected!", Toast.LENGTH_SHORT).show();
                } else if (ed_Correct_Number.getText().toString().trim().isEmpty()) {
                    ed_Correct_Number.setError("Mobile Number Empty");
                    ed_Correct_Number.requestFocus();
                } else {
                    // The outlet id is taken at the spinner's position in the parallel id list.
                    Server_Send_Correction(OutLet_ID.get(spinner_Outlet_name.getSelectedItemPosition()));
                }
            }
        });
        Server_Result_OutLet();
    }

    public void Server_Result_OutLet() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", appData.getString("SR_ID", ""));
        // An absent preference key sends an empty string for the route or SR id.
        params.put("Route_ID", appData.getString("New_send_Route_ID", ""));
        client.post(Get_SR_Outlet, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs Correction_OutLet", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Each row adds to both lists at once, keeping their indexes aligned; for
                    // example, Outlet_Name "Shop" with Outlet_Mobile_No "123" is shown as "Shop :
                    // 123".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OutLet_ID.add(jsonObject.getString("Outlet_ID"));
                        Outlet_name_Mobile.add(jsonObject.getString("Outlet_Name") + " : " + jsonObject.getString("Outlet_Mobile_No"));
                    }
                    // The adapter is set only after the whole array parses; a JSONException
                    // partway leaves the spinner without items.
                    ArrayAdapter dataAdapter = new ArrayAdapter(Correction_Outlet_Mobile_Number_Activity.this,
                            android.R.layout.simple_spinner_item, Outlet_name_Mobile);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_Outlet_name.setAdapter(dataAdapter);
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Log.d(" RS onFailure ", e.toString());
            }
        });
    }

    public void Server_Send_Correction(final String Outlet_Id) {
        StringRequest sr = new StringRequest(Request.Method.POST, Correction_Mobile_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Shows the server's message and closes the screen; a reply without a
                            // message key throws into the catch, so the screen stays open and only
                            // logs.
                            Toast.makeText(Correction_Outlet_Mobile_Number_Activity.this, jObj.getString("message"), Toast.LENGTH_LONG).show();
                            finish();
                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged; the screen stays open with the
                        // typed number kept.
                        Log.d("login_error", error.toString());
                    }
                }) {
            // Volley calls this when it builds the request body, so the number is read from the
            // field then rather than at click time.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("SR_ID", appData.getString("SR_ID", ""));
                params.put("Outlet_ID", Outlet_Id);
                params.put("Mobile_No", ed_Correct_Number.getText().toString());
                return params;
            }
        };
        requestQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so queued requests are not processed after the screen is
        // gone.
        requestQueue.stop();
        super.onDestroy();
    }
}
