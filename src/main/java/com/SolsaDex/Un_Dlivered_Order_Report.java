/*
 * Lists the order ids for one date and SR, shows the chosen order's outlet and items, and marks it
 * delivered. onCreate takes SR_ID from preferences and Report_date from the intent, then loads the
 * ids. Each reload clears the spinner list, the selection, the outlet text and the table before
 * binding again. Selecting an id stores it in Order_ID_Delivery and fires two independent
 * requests, for the outlet name and the item rows. Each reply is ignored if the selection has
 * changed since its request was sent. Sending a delivery posts the selected id and, once a
 * parseable reply comes back, reloads the list. The static fields are shared across instances and
 * reset in onCreate.
 */
package com.SolsaDex;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The orders of one date not yet delivered: pick an order ID to see its outlet and items, and
 * send it as delivered.
 */
public class Un_Dlivered_Order_Report extends AppCompatActivity {

    SharedPreferences appData;
    String Search_For_Order_Details_Url = Config.web_app + "Search_For_Order_Details.php",
            Search_For_OutLet_Name_Url = Config.web_app + "Search_For_OutLet_Name.php",
            Send_Delivery_Order_Url = Config.web_app + "Send_Delivery_Order.php",
            Search_For_Order_ID = Config.web_app + "Search_For_Order_ID.php";
    /**
     * Static, so onCreate must reassign all three; Order_ID_Delivery is both the spinner's current
     * choice and the id that gets sent.
     */
    public static String Login_Sr_ID_Delivery, Report_date, Order_ID_Delivery;

    Spinner spinner_Order_ID;
    TextView tv_OutLet_Name;
    TableLayout table;
    ArrayAdapter dataAdapter;
    /**
     * Cleared on every reload and wrapped by the spinner's adapter, so its indexes are the
     * spinner's positions.
     */
    public ArrayList<String> All_Order_ID = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.un_dlivered_order_report);

        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("Un Delivered Order Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        spinner_Order_ID = (Spinner) findViewById(R.id.spinner_Order_ID);
        tv_OutLet_Name = (TextView) findViewById(R.id.tv_OutLet_Name);
        table = (TableLayout) findViewById(R.id.view_table_Order_Details);

        Login_Sr_ID_Delivery = appData.getString("SR_ID", "");
        // Taken only from the launching intent's Report_date extra.
        Report_date = getIntent().getStringExtra("Report_date");
        // Null keeps the Send button inert until an id is selected.
        Order_ID_Delivery = null;
        Server_Result_Order_ID();

        Button btn_Send_Delivery = (Button) findViewById(R.id.btn_Send_Delivery_Order);
        btn_Send_Delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Order_ID_Delivery != null) {
                    Server_Result_Send_Delivery_Order();
                }
            }
        });
    }

    public void Server_Result_Order_ID() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_Delivery);
        params.put("S_Date", Report_date);
        client.post(Search_For_Order_ID, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // These resets run before the new rows are added. This keeps the previous
                    // order's outlet, items and id from remaining after a delivery reload, and
                    // keeps that id from being sent again.
                    All_Order_ID.clear();
                    Order_ID_Delivery = null;
                    tv_OutLet_Name.setText("");
                    table.removeAllViews();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        All_Order_ID.add(jsonarray.getJSONObject(i).getString("Order_ID"));
                    }
                    // An empty reply still reaches SET_Order_ID, so the spinner is rebound to the
                    // empty list and shows nothing.
                    if (jsonarray.length() == 0) {
                        Toast.makeText(Un_Dlivered_Order_Report.this, "No Data Found", Toast.LENGTH_LONG).show();
                    }
                    // A new adapter is bound each time, and the spinner's reported first selection
                    // then loads that order's outlet and items.
                    SET_Order_ID();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    public void SET_Order_ID() {
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, All_Order_ID);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Order_ID.setAdapter(dataAdapter);
        spinner_Order_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index this way because the adapter wraps this same list.
                Order_ID_Delivery = All_Order_ID.get(position);
                // The two replies can arrive in either order; each one updates only its own view.
                Server_Result_OutLet_Name();
                Server_Result_Order_Details();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Server_Result_OutLet_Name() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Captured at request time so the reply can be checked. For example, if order A is
        // selected and then B before A's reply arrives, "A" does not equal "B" and the reply is
        // dropped.
        final String order_ID = Order_ID_Delivery;
        params.put("Order_ID", order_ID);
        client.post(Search_For_OutLet_Name_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // This also drops replies after a reload, because Order_ID_Delivery is then null
                // and equals(null) is false.
                if (!order_ID.equals(Order_ID_Delivery)) {
                    return;
                }
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // If the reply holds several objects, the last one's name is the one that
                        // stays.
                        tv_OutLet_Name.setText(jsonarray.getJSONObject(i).getString("OutLet_Name"));
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }
        });
    }

    public void Server_Result_Order_Details() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        final String order_ID = Order_ID_Delivery;
        params.put("Order_ID", order_ID);
        client.post(Search_For_Order_Details_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (!order_ID.equals(Order_ID_Delivery)) {
                    return;
                }
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // Clearing first keeps a previous order's rows from stacking up; the header
                    // row always comes first.
                    table.removeAllViews();
                    // The header row gets its own colour, and item rows are white.
                    tableCreate("Item Name", "Item Qty", "Item Value", Color.parseColor("#088A4B"));
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        tableCreate(jsonobj.getString("Item_Name"), jsonobj.getString("Item_Qty"),
                                jsonobj.getString("Order_Item_Value"), Color.WHITE);
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }
        });
    }

    public void Server_Result_Send_Delivery_Order() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_Delivery);
        // Sends the id selected when the button was tapped.
        params.put("Order_ID", Order_ID_Delivery);
        client.post(Send_Delivery_Order_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The server's message is shown whatever it says, and the reload follows
                    // whenever the reply parses as an object with a message.
                    Toast.makeText(Un_Dlivered_Order_Report.this, new JSONObject(response).getString("message"), Toast.LENGTH_LONG).show();
                    // The delivered order leaves the list.
                    Server_Result_Order_ID();
                } catch (JSONException e) {
                    // A reply without that shape gives no toast and no reload, so the list still
                    // shows the order.
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A failed send is only logged, and the order stays listed.
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    /**
     * Builds one table row of three cells with the given background colour, used for both the
     * header and the item rows.
     */
    private void tableCreate(String item_name, String item_qty, String item_value, int color) {
        TableRow row = new TableRow(this);
        row.setBackgroundColor(color);
        for (String text : new String[]{item_name, item_qty, item_value}) {
            TextView tv = new TextView(this);
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 lets the three cells split the row's width evenly,
            // whatever their text length.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            tv.setLayoutParams(params);
            row.addView(tv);
        }
        table.addView(row);
    }
}
