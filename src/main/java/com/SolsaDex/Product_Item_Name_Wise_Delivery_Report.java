/*
 * Fetches a per-item delivery summary for the salesperson and a date range and lays it out as a
 * table. onCreate takes the salesperson id from default shared preferences and the from and to
 * dates from the intent, shows the range, posts them to the server and adds the header row while
 * the request is still in flight. On a JSON array response, each element is copied into static
 * fields that tableCreate then reads to append one row. The item prices are summed into a total
 * that is shown after dividing by 1000.
 */
package com.SolsaDex;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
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

public class Product_Item_Name_Wise_Delivery_Report extends AppCompatActivity
{
    SharedPreferences appData;
    /**
     * Endpoint built by appending the report script name to the configured web app base address.
     */
    String Product_Item_Name_Wise_Delivery_Report_Url =Config.web_app+"Product_Item_Name_Wise_Delivery_Sum_Report.php";
    /**
     * Per-row scratch values: onSuccess fills them for one JSON element and tableCreate reads
     * them, so they must be set before each tableCreate call.
     */
    public static String Product_Item_Name,Item_Qty,Total_Item_Price,Login_Sr_ID_Item_Ordered_Report;
    /**
     * Running sum of item prices for the current response, reset to 0 before each parse.
     */
    public static int Total_Groce_Price;
    public static String Get_Form_Date_Ordered_Report, Get_To_Date_Ordered_Report;
    TableLayout table;
    TextView  tv_d,tv_tValue;
    private ProgressDialog pDialog;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_item_name_wise_delivery_report);

        tv_d = (TextView)findViewById (R.id.tV_date_class_delivery);
        tv_tValue= (TextView)findViewById (R.id.tv_T_Value_Delivery);

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);

        toolbar.setTitle("Item Wise Delivery Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            Login_Sr_ID_Item_Ordered_Report = appData.getString("SR_ID", "");
            // Both dates come straight from the intent extras and are sent unchanged as From_Date
            // and To_Date.
            Get_Form_Date_Ordered_Report   = getIntent().getExtras().getString("Report_From_date");
            Get_To_Date_Ordered_Report     = getIntent().getExtras().getString("Report_To_date");
            tv_d.setText("Date:-"+Get_Form_Date_Ordered_Report +" < To > "+Get_To_Date_Ordered_Report);

            // The post is asynchronous, so tableheader runs before any data rows exist; header and
            // rows live in separate table layouts, so their order on screen does not depend on the
            // response timing.
            Server_Result_Product_Class_Name_Wise_Order_Report();
            tableheader();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts SR_ID, From_Date and To_Date; the callbacks below show a progress dialog from start to
     * finish and fill the table on success.
     */
    public void Server_Result_Product_Class_Name_Wise_Order_Report()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("SR_ID",Login_Sr_ID_Item_Ordered_Report);
        params.put("From_Date", Get_Form_Date_Ordered_Report);
        params.put("To_Date", Get_To_Date_Ordered_Report);


        client.post(Product_Item_Name_Wise_Delivery_Report_Url, params,new AsyncHttpResponseHandler() {

            // The progress dialog is created here and dismissed in onFinish, which the client
            // calls after success or failure.
            @Override
            public void onStart() {
                // Show Progress Dialog
                pDialog = new ProgressDialog(Product_Item_Name_Wise_Delivery_Report.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }
            @Override
            public void onFinish() {
                super.onFinish();

                // Hide Progress Dialog
                pDialog.dismiss();
            }

            // The response must be a JSON array of objects with Product_Item_Name,
            // Total_Delivery_Item_Quantity and Total_Delivery_Item_Price; malformed JSON is only
            // logged.
            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONArray Jarray = new JSONArray(response);
                    // Resetting here keeps a repeated request from adding onto the previous total.
                    Total_Groce_Price =0;
                    float totalP;
                    if (Jarray.length() > 0) {
                        for (int i = 0; i < Jarray.length(); i++) {
                            JSONObject OrderList = Jarray.getJSONObject(i);
                            Product_Item_Name =OrderList.getString("Product_Item_Name");
                            Item_Qty         =OrderList.getString("Total_Delivery_Item_Quantity");
                            Total_Item_Price =OrderList.getString("Total_Delivery_Item_Price");
                            // Each price must be a whole number string, since it is parsed with
                            // Integer.parseInt before being added to the total.
                            int total_price_get =Integer.parseInt(Total_Item_Price);
                            Total_Groce_Price =Total_Groce_Price+total_price_get;
                            tableCreate();
                        }
                        // The sum is turned into a float and divided by 1000 for display, e.g.
                        // prices 1200 and 1300 give 2500, shown as 2.5.
                        totalP =Float.parseFloat(Total_Groce_Price+"")/1000;
                       tv_tValue.setText(totalP+"");


                    } else {
                        Toast.makeText(Product_Item_Name_Wise_Delivery_Report.this, "No Data Found", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e)
                {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Failures are only logged; the table stays empty.
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });

    }
    /**
     * Adds the single header row of three equally weighted columns to header_table; the three
     * cells share one background drawable.
     */
    private void tableheader()
    {
        TableLayout stk = (TableLayout) findViewById(R.id.header_table);
        TableRow tbrow0 = new TableRow(this);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#088A4B"));
        shape.setCornerRadius(1);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        TextView tv1 = new TextView(this);
        tv1.setText("Item Name");
        tv1.setTextColor(Color.parseColor("#FFC104"));
        tv1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv1.setLayoutParams(params);
        // Setting the weight after setLayoutParams still takes effect, because the view holds this
        // same params object.
        params.weight = 0.2f;
        tv1.setBackground(shape);

        TextView tv2 = new TextView(this);
        tv2.setText("Item Qty");
        tv2.setTextColor(Color.parseColor("#FFC104"));
        tv2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv2.setLayoutParams(params2);
        params2.weight = 0.2f;
        tv2.setBackground(shape);


        TextView tv4 = new TextView(this);
        tv4.setText("Item Value");
        tv4.setTextColor(Color.parseColor("#FFC104"));
        tv4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv4.setLayoutParams(params4);
        params4.weight = 0.2f;
        tv4.setBackground(shape);


        tbrow0.addView(tv1);
        tbrow0.addView(tv2);
        tbrow0.addView(tv4);

        stk.addView(tbrow0);
    }

    /**
     * Appends one row to view_table_Class_Delivery from the current static fields, in the column
     * order name, quantity, price, matching the header.
     */
    private void tableCreate()
    {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#ffffff"));
        shape.setCornerRadius(5);
        shape.setStroke(1, Color.parseColor("#9900FF"));


        table = (TableLayout) findViewById(R.id.view_table_Class_Delivery);


        TableRow ActiveRow = new TableRow(this);
        TextView input_tName = new TextView(this);
        input_tName.setTextColor(Color.BLACK);
        input_tName.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        input_tName.setLayoutParams(params2);
        // Equal weights across the three cells give the columns equal widths, as in the header
        // row.
        params2.weight = 0.3f;


        TextView input_Price = new TextView(this);
        input_Price.setTextColor(Color.BLACK);
        input_Price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        input_Price.setLayoutParams(params3);
        params3.weight = 0.3f;


        TextView input_TPrice = new TextView(this);
        input_TPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        input_TPrice.setTextColor(Color.BLACK);
        input_TPrice.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        input_TPrice.setLayoutParams(params4);
        params4.weight = 0.3f;

        input_tName.setBackground(shape);
        input_Price.setBackground(shape);
        input_TPrice.setBackground(shape);

        // Concatenating with an empty string shows a null field as the text "null" instead of
        // throwing.
        input_tName.setText(""+Product_Item_Name);
        input_Price.setText(""+Item_Qty);
        input_TPrice.setText(""+Total_Item_Price);
        ActiveRow.addView(input_tName);
        ActiveRow.addView(input_Price);
        ActiveRow.addView(input_TPrice);
        table.addView(ActiveRow);

    }
}
