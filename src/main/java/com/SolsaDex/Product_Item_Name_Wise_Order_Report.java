/*
 * Shows an item-wise order report for one sales ID and a date range. onCreate reads SR_ID from the
 * default shared preferences and both dates from the intent extras, posts them to a PHP endpoint,
 * then draws a header row in a separate header table. When the response arrives, each JSON element
 * is copied into static fields and tableCreate turns those fields into one data row. The item
 * prices are summed into Total_Groce_Price, and the sum is shown divided by 1000 once every row is
 * built.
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

public class Product_Item_Name_Wise_Order_Report extends AppCompatActivity {
    TableLayout table;
    private ProgressDialog pDialog;
    TextView tv_d,tv_T_Value_item;

    /**
     * These static fields act as the hand-off between onSuccess and tableCreate.
     * Product_Item_Name, Item_Qty and Total_Item_Price_Item hold only the row currently being
     * built, so they must be assigned before each tableCreate call.
     */
    public static String Login_Sr_ID_Item_Ordered_Report,Get_Form_Date_Ordered_Report,Get_To_Date_Ordered_Report,Product_Item_Name,Item_Qty,Total_Item_Price_Item;
    /**
     * Running sum of the integer item prices in the latest response. It is reset to 0 at the start
     * of each onSuccess.
     */
    public static int Total_Groce_Price;
    SharedPreferences appData;
    String Product_Item_Name_Wise_Order_Report_Url = Config.web_app+"Product_Item_Name_Wise_Order_Sum_Report.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_item_name_wise_order_report);
        tv_d = (TextView) findViewById(R.id.tV_date_class);
        tv_T_Value_item=(TextView)findViewById(R.id.tv_T_Value_order_item);

        // The default preferences are the source of SR_ID below.
        appData= PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar1);
        toolbar.setTitle("Item Wise Ordered Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();}
        });

        // If the intent has no extras, getExtras() returns null and the resulting exception is
        // only printed. In that case no request is sent and no header is drawn.
        try {
            // A missing SR_ID becomes an empty string and is sent as it is.
            Login_Sr_ID_Item_Ordered_Report=appData.getString("SR_ID","");
            Get_Form_Date_Ordered_Report=(getIntent().getExtras().getString("Report_From_date"));
            Get_To_Date_Ordered_Report=(getIntent().getExtras().getString("Report_To_date"));
            tv_d.setText("Date:-"+Get_Form_Date_Ordered_Report+ " < To > "+Get_To_Date_Ordered_Report);
            // The post is asynchronous, so tableheader runs straight away without waiting for the
            // response. The header and the data rows go into different tables.
            Server_Result_Product_Class_Name_Wise_Order_Report();
            tableheader();

        }
        catch (Exception e){ e.printStackTrace();}

    }

    /**
     * Sends SR_ID, From_Date and To_Date from the static fields as POST parameters, so onCreate
     * must fill those fields first. The handler callbacks show progress, build the rows and log
     * failures.
     */
    public void Server_Result_Product_Class_Name_Wise_Order_Report() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams Item_Wise_Order_Report_params = new RequestParams();
        Item_Wise_Order_Report_params.put("SR_ID", Login_Sr_ID_Item_Ordered_Report);
        Item_Wise_Order_Report_params.put("From_Date", Get_Form_Date_Ordered_Report);
        Item_Wise_Order_Report_params.put("To_Date", Get_To_Date_Ordered_Report);
        client.post(Product_Item_Name_Wise_Order_Report_Url, Item_Wise_Order_Report_params, new AsyncHttpResponseHandler() {
            // A new dialog is created for every request and kept in pDialog so that onFinish can
            // dismiss it.
            @Override
            public void onStart() {
                // show progress dialog
                pDialog = new ProgressDialog(Product_Item_Name_Wise_Order_Report.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            // onFinish closes the dialog after success or failure alike.
            @Override
            public void onFinish() {
                super.onFinish();
                pDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    // The body must be a JSON array of objects. Anything else raises
                    // JSONException, which is only logged and leaves the table empty.
                    JSONArray LoginArray = new JSONArray(response);
                    Total_Groce_Price = 0;
                    // An empty array shows a "No Data Found" toast and leaves the total text
                    // unchanged.
                    if (LoginArray.length() > 0) {
                        for (int i = 0; i < LoginArray.length(); i++) {
                            JSONObject jsonObject = LoginArray.getJSONObject(i);
                            // getString throws JSONException when a key is missing. Rows added
                            // before that element stay on screen, but the total is not updated.
                            Product_Item_Name = jsonObject.getString("Product_Item_Name");
                            Item_Qty = jsonObject.getString("Total_Order_Item_Quantity");
                            Total_Item_Price_Item = jsonObject.getString("Total_Order_Item_Price");
                            // The price string must be whole-number text for parseInt.
                            int Total_Item_Price_Results_Class_item=Integer.parseInt(Total_Item_Price_Item);
                            Total_Groce_Price =Total_Groce_Price+Total_Item_Price_Results_Class_item;
                            // tableCreate reads the three static fields just assigned, so it must
                            // be called inside the loop after they are set.
                            tableCreate();
                        }
                        // The cast makes this float division rather than integer division. For
                        // example, prices 1500 and 2750 sum to 4250, which is shown as 4.25.
                        float T_Value_Class_Name_Wise_Order = (float) Total_Groce_Price / 1000;
                        tv_T_Value_item.setText("" + T_Value_Class_Name_Wise_Order);
                    }
                    else {Toast.makeText(Product_Item_Name_Wise_Order_Report.this, "No Data Found", Toast.LENGTH_LONG).show();}
                }
                catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            // A failure is only logged and the user sees no message. onFinish still dismisses the
            // dialog.
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }


    /**
     * Adds one header row with three titled cells to header_table. All three cells share the same
     * green drawable.
     */
    private void tableheader() {
        TableLayout table = (TableLayout) findViewById(R.id.header_table);
        TableRow row = new TableRow(this);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#088A4B"));// Changes this drawbale to use a single color instead of a gradient
        gd.setCornerRadius(1);
        gd.setStroke(1, Color.parseColor("#9900FF"));
        TextView TV_ODODER= new TextView(this);
        TV_ODODER.setText("Item Name");
        TV_ODODER.setTextColor(Color.parseColor("#FFC104"));
        TV_ODODER.setGravity(Gravity.CENTER);
        // Zero width combined with equal weights splits the row width evenly among the three
        // columns.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params.weight = 0.2f;
        TV_ODODER.setLayoutParams(params);
        TV_ODODER.setBackground(gd);

        TextView TV_outlet= new TextView(this);

        TV_outlet.setText("Item Qty");
        TV_outlet.setTextColor(Color.parseColor("#FFC104"));
        TV_outlet.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params1.weight = 0.2f;
        TV_outlet.setLayoutParams(params1);
        TV_outlet.setBackground(gd);

        TextView TV_Total_Price= new TextView(this);
        TV_Total_Price.setText("Item Value");
        TV_Total_Price.setTextColor(Color.parseColor("#FFC104"));
        TV_Total_Price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params2.weight = 0.2f;
        TV_Total_Price.setLayoutParams(params2);
        TV_Total_Price.setBackground(gd);

        // _____Add the TextView controls to the TableRow_____ \\
        row.addView(TV_ODODER);
        row.addView(TV_outlet);
        row.addView(TV_Total_Price);

        // _____Add the TableRow to the TableLayout_____ \\
        table.addView(row);
    }

    /**
     * Appends one row to view_table_Class_Order using the current static field values. Each call
     * creates new views, so rows accumulate in the order of the response array.
     */
    private void tableCreate (){
        GradientDrawable Total_Price_Gd = new GradientDrawable();
        Total_Price_Gd.setColor(Color.parseColor("#ffffff"));
        Total_Price_Gd.setCornerRadius(5);
        Total_Price_Gd.setStroke(1, Color.parseColor("#9900FF"));

        table = (TableLayout) findViewById(R.id.view_table_Class_Order);
        TableRow row = new TableRow(this);
        // ***************************** TextView Item Name ***************************** \\
        TextView TV_Item_Name= new TextView(this);
        TV_Item_Name.setTextColor(Color.BLACK);
        TV_Item_Name.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        TV_Item_Name.setLayoutParams(params);
        // The weight is set after setLayoutParams, but it is the same params object, so the weight
        // still applies when the row is measured.
        params.weight = 0.3f;

        // ***************************** TextView Quantity ***************************** \\
        TextView TV_Item_Qty= new TextView(this);
        TV_Item_Qty.setTextColor(Color.BLACK);
        TV_Item_Qty.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        TV_Item_Qty.setLayoutParams(params1);
        params1.weight = 0.3f;




        TextView TV_Total_Price= new TextView(this);
        TV_Total_Price.setInputType(InputType.TYPE_CLASS_NUMBER);
        TV_Total_Price.setTextColor(Color.BLACK);
        TV_Total_Price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        TV_Total_Price.setLayoutParams(params2);
        params2.weight = 0.3f;


        // One drawable is shared by all three cells of the row.
        TV_Item_Name.setBackground(Total_Price_Gd);
        TV_Item_Qty.setBackground(Total_Price_Gd);
        TV_Total_Price.setBackground(Total_Price_Gd);

        // Concatenating with "" turns a null field into the text "null".
        TV_Item_Name.setText(""+Product_Item_Name);
        TV_Item_Qty.setText(""+Item_Qty);
        TV_Total_Price.setText(""+Total_Item_Price_Item);




        row.addView(TV_Item_Name);
        row.addView(TV_Item_Qty);
        row.addView(TV_Total_Price);
        table.addView(row);
    }

}
