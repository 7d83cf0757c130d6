/*
 * Adds a header row, then posts the SR, outlet and date range to the server; the asynchronous
 * reply adds one row per receipt and sums Paid_Amount into the total line. The outlet id and name
 * come from shared preferences, the two dates from the intent extras. A parse error or a failed
 * request only logs and shows a toast, so the table keeps whatever rows were already added.
 */
package com.SolsaDex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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

/**
 * The cash received from the outlet chosen on the cash screen, between the two dates it passes
 * (Cash_T_Report_From_date, Cash_T_Report_To_date), one row a receipt, with the total.
 */
public class Cash_Transaction_Details_Activity extends AppCompatActivity {

    String Url_Cash_Transaction_Details = Config.web_app + "Cash_Transaction_Details.php";
    SharedPreferences appData;
    TableLayout table;
    TextView tv_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_transaction_details_layout);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_Cash_T);
        toolbar.setTitle("FMS>Cash Transaction");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        table = (TableLayout) findViewById(R.id.view_table);
        tv_total = (TextView) findViewById(R.id.tv_T_Cash);

        String from_Date = getIntent().getStringExtra("Cash_T_Report_From_date");
        String to_Date = getIntent().getStringExtra("Cash_T_Report_To_date");
        ((TextView) findViewById(R.id.tV_date)).setText(appData.getString("Send_Cash_OutLet_Name", "") + ": " + from_Date + " / " + to_Date);
        // The header row goes in before the request, so received rows always appear below it.
        addRow("Date", "Type", "Amount");
        Server_Result_Cash_Transaction(from_Date, to_Date);
    }

    public void Server_Result_Cash_Transaction(String from_Date, String to_Date) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", appData.getString("SR_ID", ""));
        params.put("Outlet_ID", appData.getString("Send_Cash_Outlet_Id", ""));
        params.put("From_Date", from_Date);
        params.put("To_Date", to_Date);
        client.post(Url_Cash_Transaction_Details, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs Cash_Transaction res ", response);
                try {
                    JSONArray arr = new JSONArray(response);
                    // Amounts are parsed as int, so a value such as "150.50" throws
                    // NumberFormatException into the catch, keeping rows already added and leaving
                    // the total text unset.
                    int total = 0;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObj = arr.getJSONObject(i);
                        addRow(jsonObj.getString("Receive_Date"), jsonObj.getString("Payment_Type"), jsonObj.getString("Paid_Amount"));
                        // For example, amounts "500" and "250" show Total Received= 750.
                        total += Integer.parseInt(jsonObj.getString("Paid_Amount"));
                    }
                    tv_total.setText("Total Received= " + total);
                    // An empty array still shows Total Received= 0 before the toast.
                    if (arr.length() == 0) {
                        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    Toast.makeText(getApplicationContext(), "Could not read the server response", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                Toast.makeText(getApplicationContext(), "Request failed, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void addRow(String... cells) {
        TableRow row = new TableRow(this);
        for (String cell : cells) {
            TextView t = new TextView(this);
            t.setText(cell);
            // Width 0 with weight 1 gives every cell an equal share of the row, so columns line up
            // across rows.
            t.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(t);
        }
        table.addView(row);
    }
}
