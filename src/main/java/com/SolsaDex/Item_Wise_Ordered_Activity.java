/*
 * Shows a report of ordered items for one salesperson ID and one date, taken from shared
 * preferences and from the launching intent's "Report_date" extra. onCreate fires two independent
 * POST requests with the same SR_ID and S_Date fields: one returns a JSON array of item rows, the
 * other the report totals. The header row is built right after the first request starts, while the
 * item rows arrive later in its onSuccess callback. Each JSON element is copied into static fields
 * and then tableCreate reads those fields to append one row, so the fields must be set before
 * every tableCreate call.
 */
package com.SolsaDex;

import android.app.ProgressDialog;
import android.content.Intent;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item_Wise_Ordered_Activity extends AppCompatActivity {

    /**
     * Endpoint for the per-item rows; the script name is appended to Config.web_app.
     */
    String Item_Wise_Ordered_Report_Url = Config.web_app+"Item_Wise_Ordered_Report.php";
    /**
     * Request inputs set in onCreate and read by both request methods; being static, they are
     * shared by every instance of this screen.
     */
    public static String Login_Sr_ID_Item_Ordered_Report, Get_Date_Item_Ordered_Report;
    /**
     * Created in onStart of the rows request and dismissed in its onFinish; the totals request
     * shows no dialog.
     */
    private ProgressDialog pDialog;


    /**
     * Hand-off slots for one row. onSuccess overwrites them for each JSON element and tableCreate
     * reads them right after, so once the loop ends they hold only the last row.
     */
    public static String Order_id,OutLet_Name, Item_Name,Item_Qty,Item_Price;
    TableLayout table;


    /**
     * Endpoint for the report totals, which are shown in tv_d and tv_tValue.
     */
    String Get_amount_Item_Wise_Ordered_Report_Url = Config.web_app+"Get_amount_Item_Wise_Ordered_Report.php";
    TextView tv_d, tv_tValue;
    /**
     * Raw totals strings from the last element of the totals response.
     */
    public static String T_Discount_Price, T_Value_Price;
    TextView Date;


    public ArrayList<String> NoN_Report_Order_ID = new ArrayList<String>();
    public ArrayList<String> NoN_Report_OutLet_ID = new ArrayList<String>();
    public ArrayList<String> NoN_Report_Outlet_name = new ArrayList<String>();
    public ArrayList<String> NoN_Report_Reason = new ArrayList<String>();


    SharedPreferences appData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_wise_order_layout);

        tv_d = (TextView) findViewById(R.id.textViewd_Discount_Order);
        tv_tValue = (TextView) findViewById(R.id.tv_T_Value_Order);
        Date = (TextView) findViewById(R.id.tV_date);



        // The salesperson ID is read from the default preferences under "SR_ID". A missing key
        // gives an empty string, which is still sent.
        appData = PreferenceManager.getDefaultSharedPreferences(Item_Wise_Ordered_Activity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("Item Wise Ordered Report");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // Up navigation just closes the screen.
        finish();
            }
        });


        try {
            Login_Sr_ID_Item_Ordered_Report = appData.getString("SR_ID", "");

            Intent intent = getIntent();
            // getExtras() returns null when the intent carries no extras. The resulting exception
            // lands in the catch below, so neither request runs and no header is drawn.
            Get_Date_Item_Ordered_Report = intent.getExtras().getString("Report_date");



            Date.setText("Date:-"+Get_Date_Item_Ordered_Report);


            // The request is asynchronous and returns at once. Rows go into view_table_Item_Order
            // when the response arrives, and that table is separate from the header_table filled
            // next.
            Server_Result_Item_Ordered_Report();
            tableheader();


            // The totals request runs alongside the rows request. Neither waits for the other, so
            // their responses can arrive in either order.
            Server_Result_Item_Ordered_Report_Amount();


        }catch (Exception e)
        {
            e.printStackTrace();
        }



    }


    // ...........................................Get_Data_From_Server...........................................................................................................


    public void Server_Result_Item_Ordered_Report() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("SR_ID", Login_Sr_ID_Item_Ordered_Report);
        params.put("S_Date", Get_Date_Item_Ordered_Report);



        client.post(Item_Wise_Ordered_Report_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                pDialog = new ProgressDialog(Item_Wise_Ordered_Activity.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the dialog closes either way.
                pDialog.dismiss();

            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {

                    JSONArray jsonarray = new JSONArray(response);
                    // An empty array shows a toast and leaves the table empty. A response that is
                    // not a JSON array throws and is only logged.
                    if (jsonarray.length() >= 1) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            // getString throws JSONException if a key is missing, which aborts the
                            // loop: rows added before that element stay in the table and later
                            // ones are skipped.
                            Order_id = jsonobject.getString("Order_ID");
                            OutLet_Name = jsonobject.getString("OutLet_Name");
                            Item_Name = jsonobject.getString("Item_Name");
                            Item_Qty = jsonobject.getString("Item_Qty");


                          String T_Dis=jsonobject.getString("T_Discount");
                          String T_Val=jsonobject.getString("Order_Item_Value");

                          // Each row's value is discount plus item value, summed as ints:
                          // T_Discount "50" and Order_Item_Value "1200" show as "1250". A
                          // non-integer string leaves this row's value cell empty.
                          try {
                              Item_Price=""+(Integer.parseInt(T_Dis)+Integer.parseInt(T_Val));
                          } catch (NumberFormatException e) {
                              e.printStackTrace();
                              Item_Price="";
                          }


                            // This call must come after the fields above are set, because
                            // tableCreate reads them instead of taking parameters.
                            tableCreate();
                        }
                    } else {
                        Toast.makeText(Item_Wise_Ordered_Activity.this, "No Data Found", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Network failures are only logged; the dialog still closes in onFinish and the
                // table stays empty.
                Log.d(" RS onFailure ", error.toString());
            }

        });
    }

    // ...........................................Get_Data_From_Server...........................................................................................................

    public void Server_Result_Item_Ordered_Report_Amount() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("SR_ID", Login_Sr_ID_Item_Ordered_Report);
        params.put("S_Date", Get_Date_Item_Ordered_Report);


        client.post(Get_amount_Item_Wise_Ordered_Report_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {

                    JSONArray jsonarray = new JSONArray(response);
                    // An empty array shows the toast and sets both total labels to 0.
                    if (jsonarray.length() > 0) {

                        // Each element overwrites the labels, so with several elements the last
                        // one's totals are what shows.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            T_Discount_Price = jsonobject.getString("T_Discount");
                            T_Value_Price = jsonobject.getString("Order_Item_T_Price");


                            try {
                                int T_d = Integer.parseInt(T_Discount_Price);
                                // Both totals are divided by 1000 as floats: T_Discount "25000"
                                // shows "25.0" and Order_Item_T_Price "1234500" shows "1234.5".
                                float TV = Integer.parseInt(T_Value_Price) / 1000.0f;

                                tv_d.setText("" + T_d / 1000.0f);
                                tv_tValue.setText("" + TV);
                            } catch (NumberFormatException e) {
                                // A non-integer total leaves the labels as they were; only the
                                // stack trace is printed.
                                e.printStackTrace();
                            }


                        }
                    } else {
                        Toast.makeText(Item_Wise_Ordered_Activity.this, "No Data Found", Toast.LENGTH_LONG).show();

                        tv_d.setText("" + 0);
                        tv_tValue.setText("" + 0);

                    }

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


    void setamount() {
    }


    private void tableheader() {

        // The header goes into its own TableLayout, apart from the rows table, so it is built once
        // however many rows arrive.
        TableLayout stk = (TableLayout) findViewById(R.id.header_table);
        TableRow tbrow0 = new TableRow(this);

        // One drawable serves as the background of all five header cells.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#088A4B")); // Changes this drawbale to use a single color instead of a gradient
        gd.setCornerRadius(1.0f);
        gd.setStroke(1, 0xFF9900FF);





        TextView tv0 = new TextView(this);
        tv0.setText("Order ID");
        tv0.setTextColor(Color.parseColor("#FFC104"));
        tv0.setGravity(Gravity.CENTER);

        // Each of the five cells has width 0 and weight 0.2, which splits the row into equal
        // fifths.
        TableRow.LayoutParams tblrowtxtparmstxt=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tblrowtxtparmstxt.weight=0.2f;
        tv0.setLayoutParams(tblrowtxtparmstxt);
        tv0.setBackground(gd);

        TextView tv1 = new TextView(this);
        tv1.setText("Outlet Name");
        tv1.setTextColor(Color.parseColor("#FFC104"));
        tv1.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmstxt1=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tblrowtxtparmstxt1.weight=0.2f;
        tv1.setLayoutParams(tblrowtxtparmstxt1);
        tv1.setBackground(gd);





        TextView tv2 = new TextView(this);
        tv2.setText("Item Name");
        tv2.setTextColor(Color.parseColor("#FFC104"));
        tv2.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmstxt2=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tblrowtxtparmstxt2.weight=0.2f;
        tv2.setLayoutParams(tblrowtxtparmstxt2);
        tv2.setBackground(gd);

        TextView tv3 = new TextView(this);
        tv3.setText("Item Qty" );
        tv3.setTextColor(Color.parseColor("#FFC104"));
        tv3.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmstxt3=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tblrowtxtparmstxt3.weight=0.2f;
        tv3.setLayoutParams(tblrowtxtparmstxt3);
        tv3.setBackground(gd);


        TextView tv4 = new TextView(this);
        tv4.setText("Item Value");
        tv4.setTextColor(Color.parseColor("#FFC104"));
        tv4.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmstxt4=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);

        tblrowtxtparmstxt4.weight=0.2f;
        tv4.setLayoutParams(tblrowtxtparmstxt4);
        tv4.setBackground(gd);

        tbrow0.addView(tv0);
        tbrow0.addView(tv1);
        tbrow0.addView(tv2);
        tbrow0.addView(tv3);
        tbrow0.addView(tv4);

        stk.addView(tbrow0);
    }


    private void tableCreate() {
        // A fresh drawable is made for each row and shared by that row's five cells.
        GradientDrawable gd_textview = new GradientDrawable();
        gd_textview.setColor(Color.parseColor("#ffffff")); // Changes this drawbale to use a single color instead of a gradient
        gd_textview.setCornerRadius(5.0f);
        gd_textview.setStroke(1, 0xFF9900FF);



        // The table is looked up on each call, and every call appends one row below those already
        // added.
        table = (TableLayout) findViewById(R.id.view_table_Item_Order);
        TableRow tableRow = new TableRow(this);

        final TextView Order_ID_RC = new TextView(this);
        Order_ID_RC.setTextColor(Color.BLACK);
        Order_ID_RC.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmspack=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        // The weight is set after setLayoutParams, but on the same object the view now holds, so
        // it still takes effect; the same holds for each cell below.
        Order_ID_RC.setLayoutParams(tblrowtxtparmspack);
        tblrowtxtparmspack.weight=0.2f;

        final TextView OutLet_Name_RC = new TextView(this);
        OutLet_Name_RC.setTextColor(Color.BLACK);
        OutLet_Name_RC.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmsm=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        OutLet_Name_RC.setLayoutParams(tblrowtxtparmsm);
        tblrowtxtparmsm.weight=0.2f;





        final TextView Item_Name_RC = new TextView(this);
        Item_Name_RC.setTextColor(Color.BLACK);
        Item_Name_RC.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmsm1=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Item_Name_RC.setLayoutParams(tblrowtxtparmsm1);
        tblrowtxtparmsm1.weight=0.2f;

        final TextView Item_Qty_RC = new TextView(this);
        Item_Qty_RC.setTextColor(Color.BLACK);
        Item_Qty_RC.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmsm2=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Item_Qty_RC.setLayoutParams(tblrowtxtparmsm2);
        tblrowtxtparmsm2.weight=0.2f;


        final TextView Item_Price_RC = new TextView(this);
        Item_Price_RC.setInputType(InputType.TYPE_CLASS_NUMBER);
        Item_Price_RC.setTextColor(Color.BLACK);
        Item_Price_RC.setGravity(Gravity.CENTER);

        TableRow.LayoutParams tblrowtxtparmsm3=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Item_Price_RC.setLayoutParams(tblrowtxtparmsm3);
        tblrowtxtparmsm3.weight=0.2f;



        Order_ID_RC.setBackground(gd_textview);
        OutLet_Name_RC.setBackground(gd_textview);
        Item_Name_RC.setBackground(gd_textview);
        Item_Qty_RC.setBackground(gd_textview);
        Item_Price_RC.setBackground(gd_textview);


        // Concatenating with "" turns a null field into the text "null" rather than throwing.
        Order_ID_RC.setText(""+Order_id);
        OutLet_Name_RC.setText(""+OutLet_Name);
        Item_Name_RC.setText(""+Item_Name);
        Item_Qty_RC.setText(""+Item_Qty);
        Item_Price_RC.setText(""+Item_Price);


        tableRow.addView(Order_ID_RC);
        tableRow.addView(OutLet_Name_RC);
        tableRow.addView(Item_Name_RC);
        tableRow.addView(Item_Qty_RC);
        tableRow.addView(Item_Price_RC);

        table.addView(tableRow);



    }


}
