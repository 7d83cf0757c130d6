/*
 * Shows one outlet's ordered items for a date range as a table and then fills the discount and
 * total labels below it. onCreate reads the sales-rep ID and outlet name from the default shared
 * preferences and the dates from the intent, then draws the header row and sends the row request.
 * Each returned row is copied into the static row fields and drawn by tableCreate, which reads
 * those fields, so all five must be set before each call. Only a non-empty row response triggers
 * the second request for the totals.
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

import java.math.BigDecimal;

public class Outlet_Wise_Order_Report extends AppCompatActivity {
    SharedPreferences appData;
    private ProgressDialog pDialog;
    TableLayout table;
    /**
     * Row values handed from the response loop to tableCreate; each holds only the latest row.
     */
    public static String OutLet_Name;
    public static String Order_id;
    public static String Item_Category;
    public static String Item_Qty;
    public static String Item_Price;
    /**
     * Both endpoints take the same four POST parameters and are resolved against the base in
     * Config.web_app.
     */
    String Outlet_Wise_Ordered_Report_Url = Config.web_app+"Outlet_Wise_Ordered_Report.php";
    String Get_amount_outlet_Wise_Ordered_Report_Url = Config.web_app+"Get_Amount_Outlet_Wise_Order_Report.php";
    /**
     * Request parameters, set once in onCreate and reused unchanged by both requests.
     */
    public static String Login_Sr_ID_Item_Ordered_Report;
    public static String Get_Form_Date_Ordered_Report;
    public static String Get_To_Date_Ordered_Report;
    public static String Get_outlet_Name;
    TextView tv_d,tv_tValue;
    /**
     * Raw totals strings from the amount response, kept as received before scaling.
     */
    public static String T_Discount_Price;
    public static String T_Value_Price;
    TextView Date;

    /**
     * Sets up the toolbar and labels, loads the request parameters, then starts the row request
     * and adds the header row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_wise_order_report);

        tv_d = (TextView)findViewById(R.id.textViewd_Discount_Order);
        tv_tValue = (TextView) findViewById(R.id.tv_T_Value_Order);
        Date = (TextView) findViewById(R.id.tV_date);

        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar1 = (Toolbar)findViewById(R.id.toolbar1);
        toolbar1.setTitle("OutLet Wise Ordered Report");
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The navigation arrow just closes this screen.
        toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the intent carries no extras, getExtras() returns null and the resulting exception is
        // caught here. Neither the request nor the header then runs, and the screen stays empty
        // apart from the toolbar.
        try {
            Login_Sr_ID_Item_Ordered_Report= appData.getString("SR_ID", "");
            Get_Form_Date_Ordered_Report  = this.getIntent().getExtras().getString("Report_From_date");
            Get_To_Date_Ordered_Report = this.getIntent().getExtras().getString("Report_To_date");
            Get_outlet_Name = appData.getString("OutLet_Name_Send_outlet","");
            Date.setText("Date:-"+Get_Form_Date_Ordered_Report+" < To > "+Get_To_Date_Ordered_Report);

            // The post returns at once and its callback runs later, so the header row is in place
            // before any data row arrives; the two go into separate tables.
            Server_Result_Outlet_Ordered_Report();
            tableheader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the rep ID, date range and outlet name, and adds one table row per element of the JSON
     * array returned.
     */
    public void Server_Result_Outlet_Ordered_Report() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams pa = new RequestParams();
        pa.put("SR_ID",Login_Sr_ID_Item_Ordered_Report);
        pa.put("From_Date",Get_Form_Date_Ordered_Report);
        pa.put("To_Date",Get_To_Date_Ordered_Report);
        pa.put("Outlet_Name",Get_outlet_Name);


        client.post(Outlet_Wise_Ordered_Report_Url, pa, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // An empty array only raises a toast, so the totals request is never sent and
                    // the labels keep their layout text.
                    if (jsonarray.length() >= 1) {
                        for (int n = 0; n < jsonarray.length(); n++) {
                            // A missing key makes getString throw JSONException, which ends the
                            // loop; rows already added stay on screen.
                            JSONObject Status_ob = jsonarray.getJSONObject(n);
                            Order_id = Status_ob.getString("Order_ID");
                            OutLet_Name = Status_ob.getString("OutLet_Name");
                            Item_Category = Status_ob.getString("Item_Category");
                            Item_Qty=Status_ob.getString("Item_Qty");
                            String Actual_Item_Price = Status_ob.getString("T_Discount");
                            String Actual_Total_Price = Status_ob.getString("Order_Item_Value");
                            // Each row's shown value is discount plus item value, added as
                            // decimals; e.g. "50" and "950" give 1000. If either is not a number,
                            // the item value is shown as it came.
                            try {
                                // toPlainString keeps the sum out of exponent form; for example
                                // "1E+3" plus "0" shows as 1000, not 1E+3.
                                Item_Price = new BigDecimal(Actual_Item_Price).add(new BigDecimal(Actual_Total_Price)).toPlainString();
                            } catch (NumberFormatException e) {
                                Item_Price = Actual_Total_Price;
                            }
                            // tableCreate takes its values from the fields just assigned, not from
                            // arguments.
                            tableCreate();
                        }
                        // Sent once, after all rows are drawn, and only when at least one row came
                        // back.
                        Server_Result_Item_Ordered_Report_Amount();
                    } else {
                        Toast.makeText(Outlet_Wise_Order_Report.this, "No Data Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON array ends here with only a log line and no
                    // message to the user.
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


    /**
     * Fetches the summed discount and value for the same filters and writes them, scaled down by
     * 1000, into the two labels.
     */
    public void Server_Result_Item_Ordered_Report_Amount() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams pa = new RequestParams();
        pa.put("SR_ID",Login_Sr_ID_Item_Ordered_Report);
        pa.put("From_Date",Get_Form_Date_Ordered_Report);
        pa.put("To_Date",Get_To_Date_Ordered_Report);
        pa.put("Outlet_Name",Get_outlet_Name);


        client.post(Get_amount_outlet_Wise_Ordered_Report_Url, pa, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The progress dialog belongs to this request only; onFinish dismisses it whether
                // the request succeeds or fails.
                pDialog = new ProgressDialog(Outlet_Wise_Order_Report.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }


            @Override
            public void onFinish() {
                super.onFinish();
                pDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // If the array has several elements, each one overwrites the labels, so the
                    // last element's values are the ones shown.
                    if (jsonarray.length()> 0) {
                        for (int m = 0; m < jsonarray.length(); m++) {
                            JSONObject Status_object = jsonarray.getJSONObject(m);
                            T_Discount_Price = Status_object.getString("T_Discount");
                            T_Value_Price = Status_object.getString("Order_Item_T_Price");
                            try {
                                // Only whole numbers parse; a value such as "12.5" throws here,
                                // and the labels keep whatever they showed before.
                                int D_Amount_T = Integer.parseInt(T_Discount_Price);
                                int T_Amount_T = Integer.parseInt(T_Value_Price);
                                // Float division scales each amount down by 1000; for example
                                // 12500 becomes 12.5 and 7 becomes 0.007.
                                float D_Amount_t = (float) D_Amount_T / 1000;
                                float T_Amount_T_T = (float) T_Amount_T / 1000;
                                tv_d.setText(""+D_Amount_t);
                                tv_tValue.setText(""+T_Amount_T_T);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Toast.makeText(Outlet_Wise_Order_Report.this, "No Data Found", Toast.LENGTH_LONG).show();
                        // An empty totals array sets both labels to 0 after the toast.
                        tv_d.setText(""+0);
                        tv_tValue.setText(""+0);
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
    /**
     * Builds the single header row with five captions in the header_table layout, which is
     * separate from the data table.
     */
    private void tableheader() {
        TableLayout table = (TableLayout) findViewById(R.id.header_table);
        TableRow row = new TableRow(this);

        // One drawable is shared as the background of all five header cells.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#088A4B")); // Changes this drawbale to use a single color instead of a gradient
        gd.setCornerRadius(1);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        TextView orer_id = new TextView(this);
        orer_id.setText("Order ID");
        orer_id.setTextColor(Color.parseColor("#FFC104"));
        orer_id.setGravity(Gravity.CENTER);
        // A width of 0 with weight 0.2 in each of the five columns gives every column an equal
        // fifth of the row.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params.weight = 0.2f;
        orer_id.setLayoutParams(params);
        orer_id.setBackground(gd);


        TextView outlet_name = new TextView(this);
        outlet_name.setText("Outlet Name");
        outlet_name.setTextColor(Color.parseColor("#FFC104"));
        outlet_name.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params1.weight = 0.2f;
        outlet_name.setLayoutParams(params1);
        outlet_name.setBackground(gd);


        TextView item_category = new TextView(this);
        item_category.setText("Item Category");
        item_category.setTextColor(Color.parseColor("#FFC104"));
        item_category.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params2.weight = 0.2f;
        item_category.setLayoutParams(params2);
        item_category.setBackground(gd);


        TextView item_Qty = new TextView(this);
        item_Qty.setText("Item Qty");
        item_Qty.setTextColor(Color.parseColor("#FFC104"));
        item_Qty.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params3.weight = 0.2f;
        item_Qty.setLayoutParams(params3);
        item_Qty.setBackground(gd);

        TextView price = new TextView(this);
        price.setText("Item Value");
        price.setTextColor(Color.parseColor("#FFC104"));
        price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params4.weight = 0.2f;
        price.setLayoutParams(params4);
        price.setBackground(gd);


        row.addView(orer_id);
        row.addView(outlet_name);
        row.addView(item_category);
        row.addView(item_Qty);
        row.addView(price);


        // Called once from onCreate; each further call would add another header row.
        table.addView(row);
    }

    /**
     * Appends one data row built from the static row fields to view_table_Item_Order. Rows are
     * only ever added, so each call lengthens the table.
     */
    private void tableCreate() {

        // A white drawable with rounder corners, shared by all five cells of this row and rebuilt
        // for every row.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff")); // Changes this drawbale to use a single color instead of a gradient
        gd.setCornerRadius(5);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        // Stores the data table in the field; tableheader uses its own local variable for the
        // header table.
        table = (TableLayout) findViewById(R.id.view_table_Item_Order);
        TableRow row = new TableRow(this);

        TextView orer_id = new TextView(this);
        orer_id.setTextColor(Color.BLACK);
        orer_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        orer_id.setLayoutParams(params);
        params.weight = 0.2f;


        TextView outlet_name = new TextView(this);
        outlet_name.setTextColor(Color.BLACK);
        outlet_name.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        outlet_name.setLayoutParams(params1);
        params1.weight = 0.2f;


        TextView item_category = new TextView(this);
        item_category.setTextColor(Color.BLACK);
        item_category.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        item_category.setLayoutParams(params2);
        params2.weight = 0.2f;


        TextView item_Qty = new TextView(this);
        item_Qty.setTextColor(Color.BLACK);
        item_Qty.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        item_Qty.setLayoutParams(params3);
        params3.weight = 0.2f;

        TextView price = new TextView(this);
        price.setInputType(InputType.TYPE_CLASS_NUMBER);
        price.setTextColor(Color.BLACK);
        price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        price.setLayoutParams(params4);
        params4.weight = 0.2f;


        orer_id.setBackground(gd);
        outlet_name.setBackground(gd);
        item_category.setBackground(gd);
        item_Qty.setBackground(gd);
        price.setBackground(gd);

        // The empty-string prefix turns each value into text, so a null field would show as the
        // word null.
        orer_id.setText(""+Order_id);
        outlet_name.setText(""+OutLet_Name);
        item_category.setText("" + Item_Category);
        item_Qty.setText(""+Item_Qty);
        price.setText(""+ Item_Price);

        row.addView(orer_id);
        row.addView(outlet_name);
        row.addView(item_category);
        row.addView(item_Qty);
        row.addView(price);

        // This runs inside the response callback, which the library calls on the thread that sent
        // the request, here the main thread.
        table.addView(row);
    }
}
