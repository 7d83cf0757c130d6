/*
 * Reads the dealer id and name that an earlier screen saved in the default preferences, posts the
 * id to the server, and fills a list with one row per returned item. The request goes through a
 * Volley queue that the activity creates on first use and owns. The response callback parses a
 * JSON array and sets the list adapter, and onDestroy stops the queue.
 */
package com.SolsaDex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stock of the dealer chosen on the after-login screen: each item with its stock and the
 * quantity sold.
 */
public class Dealer_Stock_Details_Report extends AppCompatActivity {
    SharedPreferences appData;
    public ArrayList<String> Dealer_Stock = new ArrayList<String>();
    private String Ulr_Dealer_Stock = Config.web_app + "Dealer_Stock_Details.php";
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_stock_details_report);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_dealer_stock);
        toolbar.setTitle(getString(R.string.hub_dealer_stock_title));
        toolbar.setSubtitle(appData.getString("D_Name_Send", ""));
        setSupportActionBar(toolbar);
        // With no saved dealer, the empty default is posted as Dealer_Code, and the server's reply
        // decides what the list shows.
        Server_Result_Dealer_Stock(appData.getString("D_ID_Send", ""));
    }

    public void Server_Result_Dealer_Stock(final String Dealer_Code) {
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Ulr_Dealer_Stock, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Dealer_Stock", response);
                try {
                    JSONArray jarray = new JSONArray(response);
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jobject = jarray.getJSONObject(i);
                        // Each row becomes two text lines: for item "Bulb" with stock 40 and 12
                        // sold, the row is "Bulb\nStock: 40  Sold: 12". A missing key throws and
                        // ends the loop, so the adapter below is never set and nothing appears.
                        Dealer_Stock.add(jobject.getString("Item_Name") + "\nStock: " + jobject.getString("Item_Stock_Qty")
                                + "  Sold: " + jobject.getString("Soled_Item_Qty"));
                    }
                    ((ListView) findViewById(R.id.listView_dealer_stock)).setAdapter(
                            new ArrayAdapter<String>(Dealer_Stock_Details_Report.this, android.R.layout.simple_list_item_1, Dealer_Stock));
                } catch (JSONException e) {
                    // Also reached when the reply is not a JSON array, since the JSONArray
                    // constructor throws then; the reply is only logged and the list stays empty.
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Dealer_Code", Dealer_Code);
                return params;
            }
        };
        // The first try waits 35 s. Volley then adds timeout × multiplier, so the single retry
        // waits 70 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * The queue is built on first use and then reused, so repeated calls share one queue;
     * onDestroy reads this field to stop it.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(this);
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        // The field is null when no request was ever sent. Stopping the queue halts its
        // dispatchers, so a reply still in flight may not reach the list.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }
}
