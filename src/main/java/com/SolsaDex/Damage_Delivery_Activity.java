/*
 * Runs a damage-delivery screen. It reads the SR ID and working date from default shared
 * preferences, then makes three HTTP POSTs in a chain: one fills an outlet spinner, one fills a
 * damage-type spinner for the chosen outlet, and one builds a five-column table of items for the
 * chosen type. Each response callback writes static fields and rebuilds a spinner adapter or a
 * table row. Selecting a spinner item clears the table and starts the next request, so the steps
 * must run in that order. tableCreate works out each row's delivered quantity and due amount and
 * rebuilds the totals row from every visible row. The confirm button posts one delivery request
 * per remaining row and removes each row whose reply reports success.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Working state lives in fields that async callbacks write and later calls read. The static ones
 * outlive any one activity instance and are shared by every instance.
 */
public class Damage_Delivery_Activity extends AppCompatActivity {

    /**
     * table_damage_delivery is assigned only in tableCreate, and table2 only in table_total. Both
     * stay null until the first item row or totals row is built, which is why their removeAllViews
     * calls sit inside try/catch.
     */
    TableLayout table2, table_damage_delivery;
    SQLIteDatabase_LocalDB db;
    ArrayAdapter dataAdapter;

    /**
     * Each endpoint is Config.web_app plus a script name; each is posted form parameters and its
     * reply is parsed as JSON text.
     */
    String Damage_Delivery_Search_For_OutLet_Name_Url = Config.web_app + "Damage_Delivery_Search_For_OutLet_Name.php";
    String Search_For_Damage_All_Type_Url = Config.web_app + "Search_For_Damage_Type.php";
    String Search_For_Damage_Order_Details_Url = Config.web_app + "Search_For_Damage_Order_Details.php";
    String Send_Damage_Delivery_Order_Url = Config.web_app + "Damage_Delivery_Order.php";

    public static String Login_Sr_ID_Delivery;

    /**
     * These static strings carry the current selection and the last item record parsed by
     * Server_Result_Damage_Order_Details. tableCreate and Server_Send_Damage_Delivery_Order read
     * them instead of taking them as arguments.
     */
    public static String Damage_type_Damage_Delivery, Get_Damage_Type, Get_OutLet_Name, Get_Outlet_Id, Date_Delivery;
    public static String Get_D_ID_Damage_Delivery, Get_D_Name_Damage_Delivery, P_Id, P_Class_name, P_Item_name, P_Qty, Total_Amount, Note_get, payment_Type_get, DealerName_get, Group_ID;
    public static String Delivery_Status, Delivery_Status_N, Rest_de_P_Qty_N, Total_Rise_Amount;
    public static int Rest_Delivery_P_Qty_N, restq_N;
    public static int Response_Counter = 0;

    public static EditText Edt_Date, pQty;
    EditText  EditTextItem_Qty;
    Button btn_Damage_Delivery;

    SharedPreferences appData;

    private ProgressDialog pDialog;

    /**
     * The outlet ID and outlet name lists are parallel: the selected spinner position indexes
     * both, so entries must be appended to both together and in the same order.
     */
    public ArrayList<String> Damage_Delivery_Damage_Type = new ArrayList<>();
    public ArrayList<String> Damage_Delivery_Outlet_name = new ArrayList<>();
    public ArrayList<String> Damage_Delivery_Outlet_ID = new ArrayList<>();

    Spinner spinnerP_Damage_Outlet_name, spinnerP_Damage_Type;
    TextView tv1, tv4, date, pabamnt;

    /**
     * total_amnt is the sum of the due-amount column over all item rows; tableCreate recomputes it
     * from scratch each time it runs.
     */
    public static double total_amnt; int to_apbl_amnt = 0;

    private int year; private int month; private int day;
    private Calendar cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_delivery_layout);

        appData = PreferenceManager.getDefaultSharedPreferences(this);
        btn_Damage_Delivery = findViewById(R.id.btn_Delivery_Damage_Order);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());

        Edt_Date = (EditText) findViewById(R.id.edt_Delivery_order_date);
        date = (TextView) findViewById(R.id.textView_date);
        pabamnt = (TextView) findViewById(R.id.textView_tv_Payable_amount);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_damage);
        toolbar.setTitle("FMS > Damage Delivery");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation arrow just finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        spinnerP_Damage_Outlet_name = (Spinner) findViewById(R.id.spinner_OutLet_name_dm_delivery);
        spinnerP_Damage_Type = (Spinner) findViewById(R.id.spinner_delivery_Damage_Type);

        // Any exception while reading preferences, building the header or starting the first
        // request is printed and swallowed, leaving the screen partly set up.
        try {
            // Missing preference keys give empty strings, and those are still posted as SR_ID and
            // S_Date.
            Login_Sr_ID_Delivery = appData.getString("SR_ID", "");
            Date_Delivery = appData.getString("Set_Date", "");
            date.setText("Date: " + Date_Delivery);

            // The header row is added once here; item and totals rows come later from the network
            // callbacks.
            tableheader();

            // Only the name list is cleared before the first request; the request appends to both
            // the name and ID lists.
            Damage_Delivery_Outlet_name.clear();
            Server_Result_Outlet_name();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Edt_Date is static and would keep this activity's view reachable after destruction. The
        // identity check clears it only while it still refers to this instance's view.
        if (Edt_Date == findViewById(R.id.edt_Delivery_order_date)) {
            Edt_Date = null;
        }
    }

    /**
     * First step of the chain: posts SR_ID and S_Date and reads an array of objects with Outlet_ID
     * and Outlet_Name. toString is called on both values, so neither may be null here.
     */
    public void Server_Result_Outlet_name() {
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();

        params.put("SR_ID", Login_Sr_ID_Delivery.toString());
        params.put("S_Date", Date_Delivery.toString());

        client.post(Damage_Delivery_Search_For_OutLet_Name_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                Log.d("Rs service_ReloadSqlDB res ", s);
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Damage_Delivery_Outlet_ID.add(jsonObject.getString("Outlet_ID"));
                            Damage_Delivery_Outlet_name.add(jsonObject.getString("Outlet_Name"));


                            // The adapter is rebuilt after every appended element, so three
                            // outlets bind the spinner three times; the last binding covers the
                            // full list.
                            SET_OutLetName();
                        }
                    } else {
                        // An empty array clears both lists, rebinds the spinner to the empty list
                        // and removes any item rows left from an earlier outlet.
                        Toast.makeText(getApplicationContext(), "No Un Delivery Order in List", Toast.LENGTH_LONG).show();
                        Damage_Delivery_Outlet_name.clear();
                        Damage_Delivery_Outlet_ID.clear();
                        SET_OutLetName();
                        try {
                            table_damage_delivery.removeAllViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON array only logs the parse error, and the lists
                    // keep what they already held.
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

    /**
     * Binds the outlet spinner to the live name list and installs the listener that drives the
     * damage-type step.
     */
    public void SET_OutLetName() {
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Damage_Delivery_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerP_Damage_Outlet_name.setAdapter(dataAdapter);

        spinnerP_Damage_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                // The ID and name are read at the same position from the parallel lists. The item
                // table and damage-type list are then cleared before this outlet's types are
                // requested, so nothing from the previous outlet remains.
                Get_Outlet_Id = "";  Get_OutLet_Name = "";
                Get_Outlet_Id = Damage_Delivery_Outlet_ID.get(position);
                Get_OutLet_Name = Damage_Delivery_Outlet_name.get(position);
                try {
                    table_damage_delivery.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Damage_Delivery_Damage_Type.clear();
                Server_Result_Damage_All_Type(Get_OutLet_Name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



    /**
     * Second step: posts SR_ID, the outlet name and S_Date, and appends each Damage_Type from the
     * reply array. The outlet name is passed on to SET_Damage_Type so the detail request uses the
     * same outlet.
     */
    public void Server_Result_Damage_All_Type(final String OutLet_Name) {
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();

        params.put("SR_ID", Login_Sr_ID_Delivery);
        params.put("OutLet_Name", OutLet_Name);
        params.put("S_Date", Date_Delivery.toString());

        client.post(Search_For_Damage_All_Type_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                Log.d("Rs All_Damage_Type res ", s);
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Damage_Delivery_Damage_Type.add(jsonObject.getString("Damage_Type"));

                            // As with outlets, the adapter is rebuilt after each appended type.
                            SET_Damage_Type(OutLet_Name);
                        }
                    } else {
                        // An empty reply rebinds the spinner to the cleared list, so the previous
                        // outlet's types disappear before the toast.
                        Damage_Delivery_Damage_Type.clear();
                        SET_Damage_Type(OutLet_Name);
                        Toast.makeText(getApplicationContext(), "No Order Found In List", Toast.LENGTH_LONG).show();
                    }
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

    /**
     * Binds the damage-type spinner and installs the listener for the detail step; the listener
     * captures OutLet_Name1 for that request.
     */
    public void SET_Damage_Type(final String OutLet_Name1) {
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Damage_Delivery_Damage_Type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerP_Damage_Type.setAdapter(dataAdapter);

        // Spinner item selection Listener
        spinnerP_Damage_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                // Every per-record static field is blanked first, so no value from a previously
                // selected type carries into the new rows.
                Damage_type_Damage_Delivery = ""; Get_D_ID_Damage_Delivery = "";
                Get_D_Name_Damage_Delivery = ""; P_Id = ""; P_Class_name = ""; P_Item_name = "";
                P_Qty = ""; Total_Amount = ""; payment_Type_get = ""; Note_get = "";
                try {
                    Damage_type_Damage_Delivery = Damage_Delivery_Damage_Type.get(position);

                    // Before any item row exists the table is still null. The exception is caught
                    // here, after the selected type has already been read.
                    table_damage_delivery.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The button is re-enabled and relabelled here because a batch that removes every
                // row disables it and blanks its text.
                btn_Damage_Delivery.setEnabled(true);
                btn_Damage_Delivery.setText("Confirm Delivery");

                Server_Result_Damage_Order_Details(OutLet_Name1, Damage_type_Damage_Delivery);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Third step: posts SR_ID, outlet, damage type and S_Date, and turns each object of the reply
     * array into one table row. A progress dialog is shown in onStart and dismissed in onFinish,
     * which the handler runs after success or failure.
     */
    public void Server_Result_Damage_Order_Details(final String Outlet_Name, final String All_Damage_type) {
        to_apbl_amnt = 0;
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();

        params.put("SR_ID", Login_Sr_ID_Delivery);
        params.put("OutLet_Name", Outlet_Name);
        params.put("Damage_type", All_Damage_type);
        params.put("S_Date", Date_Delivery.toString());

        client.post(Search_For_Damage_Order_Details_Url, params, new AsyncHttpResponseHandler() {
            public void onStart() {
                pDialog = new ProgressDialog(Damage_Delivery_Activity.this);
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
            public void onSuccess(String s) {
                Log.d("Rs Damage_Order_Details res ", s);
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each record overwrites the static fields, and tableCreate, which takes
                        // no arguments, reads them right after, so this order must hold. After the
                        // loop the fields hold the last record, and the send step uses its dealer,
                        // note and payment type.
                        Group_ID = jsonObject.getString("Group_ID");
                        Get_Damage_Type = jsonObject.getString("Damage_Type");
                        Get_D_ID_Damage_Delivery = jsonObject.getString("Dealer_ID");
                        Get_D_Name_Damage_Delivery = jsonObject.getString("Dealer_Name");
                        P_Class_name = jsonObject.getString("Item_Class");
                        P_Id = jsonObject.getString("Item_Code");
                        P_Item_name = jsonObject.getString("Item_Name");
                        P_Qty = jsonObject.getString("Item_Qty");
                        Total_Amount = jsonObject.getString("Total_Amount");
                        Note_get = jsonObject.getString("Note");
                        payment_Type_get = jsonObject.getString("Payment_Type");
                        tableCreate();
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop; rows added before it stay in the table.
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

    /**
     * Posts one row as a delivery record. Send_P_Qty goes out as P_Qty and Send_Del_Qty as
     * Del_Qty_amount. Dealer ID and name, outlet, note and payment type come from static fields,
     * so every row of one batch carries the same values.
     */
    public void Server_Send_Damage_Delivery_Order(final String Send_Pcode, final String Send_P_Item_name, final String Send_P_Qty, final String Send_Del_Qty, final String all_damage_type) {
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();

        params.put("SR_ID", Login_Sr_ID_Delivery);
        params.put("Damage_Type", all_damage_type);
        params.put("D_ID", Get_D_ID_Damage_Delivery);
        params.put("D_Name", Get_D_Name_Damage_Delivery);
        params.put("OutLet_ID", Get_Outlet_Id);
        params.put("OutLet_Name", Get_OutLet_Name);
        params.put("P_ID", Send_Pcode);
        params.put("P_Item_Name", Send_P_Item_name);
        params.put("P_Qty", Send_P_Qty);
        params.put("Del_Qty_amount", Send_Del_Qty);
        params.put("Note", Note_get);
        params.put("Payment_Type", payment_Type_get);

        client.post(Send_Damage_Delivery_Order_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                Log.d("Rs service_ReloadSqlDB res " , s + " " + "Total_Rise_Amount: " + Total_Rise_Amount);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String res = jsonObject.getString("message");
                    // Only this exact message string counts as success. On any other message the
                    // table stays in place and the button is enabled again.
                    if (res.equals("Send Delivery Successful")) {
                        // Response_Counter is shared by all replies of one click, so when several
                        // rows succeed only the first shows the centred toast.
                        if(Response_Counter == 0){
                            Toast toast = Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            Response_Counter++;
                        }
                        // On success only the row of this reply is removed, found by its item
                        // code in the first cell, so a row whose request failed stays to be sent
                        // again. Once no row is left, the totals and payable text are cleared and
                        // the button is disabled.
                        for (int i = 0; i < table_damage_delivery.getChildCount(); i++) {
                            TableRow row = (TableRow) table_damage_delivery.getChildAt(i);
                            if (((TextView) row.getChildAt(0)).getText().toString().equals(Send_Pcode)) {
                                table_damage_delivery.removeViewAt(i);
                                break;
                            }
                        }
                        if (table_damage_delivery.getChildCount() == 0) {
                            table2.removeAllViews();
                            btn_Damage_Delivery.setText("");
                            btn_Damage_Delivery.setEnabled(false);
                            pabamnt.setText("");
                        }
                    } else {
                        btn_Damage_Delivery.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object is handled like a failed send: the row
                    // stays, the button is re-enabled and the item name is toasted.
                    btn_Damage_Delivery.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "Delivery not sent: " + Send_P_Item_name, Toast.LENGTH_LONG).show();
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Transport failures do the same, so confirm can be pressed again; rows already
                // removed by earlier successes are not resent.
                btn_Damage_Delivery.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Delivery not sent: " + Send_P_Item_name, Toast.LENGTH_LONG).show();
                Log.d(" RS onFailure ", e.toString());
            }
        });
    }

    /**
     * Builds the single totals row from the three sums passed in; callers clear table2 first so
     * old totals rows don't pile up. Values print through Double's toString, so a quantity total
     * of 7 shows as 7.0.
     */
    private void table_total(Double total_Qty, Double total_Del_qty, Double amount_tot) {
        // table2 is looked up here, so it stays null until the first call.
        table2 = (TableLayout)findViewById(R.id.total_table);
        Total_Rise_Amount = "";

        TableRow tbrow = new TableRow(this);

        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(Color.parseColor("#088A4B"));
        shape.setCornerRadius(1);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        TextView t1v = new TextView(this);
        t1v.setText("Total");
        t1v.setTextColor(Color.parseColor("#FFC104"));
        t1v.setGravity(Gravity.CENTER);
        // Each cell has zero width and weight 0.20, so the five cells split the row width equally.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        params.weight = 0.20f;
        t1v.setLayoutParams(params);
        t1v.setBackground(shape);

        TextView t2v = new TextView(this);
        t2v.setText("=");
        t2v.setTextColor(Color.parseColor("#FFC104"));
        t2v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        params1.weight = 0.20f;
        t2v.setLayoutParams(params1);
        t2v.setBackground(shape);

        TextView t3v = new TextView(this);
        t3v.setText(""+total_Qty);
        t3v.setTextColor(Color.parseColor("#FFC104"));
        t3v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        params2.weight = 0.20f;
        t3v.setLayoutParams(params2);
        t3v.setBackground(shape);

        TextView t4v = new TextView(this);
        t4v.setText(""+total_Del_qty);
        t4v.setTextColor(Color.parseColor("#FFC104"));
        t4v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        params3.weight = 0.20f;
        t4v.setLayoutParams(params3);
        t4v.setBackground(shape);

        TextView t5v = new TextView(this);
        t5v.setText(""+amount_tot);

        t5v.setTextColor(Color.parseColor("#FFC104"));
        t5v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        params4.weight = 0.20f;
        t5v.setLayoutParams(params4);
        t5v.setBackground(shape);

        tbrow.addView(t1v);
        tbrow.addView(t2v);
        tbrow.addView(t3v);
        tbrow.addView(t4v);
        tbrow.addView(t5v);
        table2.addView(tbrow);
    }

    /**
     * Builds the fixed header with the same five columns, weights and colours as the item and
     * totals rows so the columns line up: code, name, received quantity, delivered quantity, due
     * amount.
     */
    private void tableheader() {
        TableLayout stk = (TableLayout) findViewById(R.id.header_table);

        TableRow tbrow = new TableRow(getApplicationContext());

        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(Color.parseColor("#088A4B"));
        shape.setCornerRadius(1);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        TextView t1v = new TextView(this);
        t1v.setText("Item Code");
        t1v.setTextColor(Color.parseColor("#FFC104"));
        t1v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.FILL_PARENT);
        params.weight = 0.20f;
        t1v.setLayoutParams(params);
        t1v.setBackground(shape);

        TextView t2v = new TextView(this);
        t2v.setText("Item Name");
        t2v.setTextColor(Color.parseColor("#FFC104"));
        t2v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0,TableRow.LayoutParams.FILL_PARENT);
        params1.weight = 0.20f;
        t2v.setLayoutParams(params1);
        t2v.setBackground(shape);

        TextView t3v = new TextView(this);
        t3v.setText("Recv.Qty");
        t3v.setTextColor(Color.parseColor("#FFC104"));
        t3v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,TableRow.LayoutParams.FILL_PARENT);;
        params2.weight = 0.20f;
        t3v.setLayoutParams(params2);
        t3v.setBackground(shape);

        TextView t4v = new TextView(this);
        t4v.setText("Delv.Qty");
        t4v.setTextColor(Color.parseColor("#FFC104"));
        t4v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0,TableRow.LayoutParams.FILL_PARENT);
        params3.weight = 0.20f;
        t4v.setLayoutParams(params3);
        t4v.setBackground(shape);

        TextView t5v = new TextView(this);
        t5v.setText("Due.Amnt");
        t5v.setTextColor(Color.parseColor("#FFC104"));
        t5v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0,TableRow.LayoutParams.FILL_PARENT);
        params4.weight = 0.20f;
        t5v.setLayoutParams(params4);
        t5v.setBackground(shape);

        // A weight sum of 1.0 over five cells of 0.20 gives each cell a fifth of the row.
        tbrow.setWeightSum(1.0f);
        tbrow.addView(t1v);
        tbrow.addView(t2v);
        tbrow.addView(t3v);
        tbrow.addView(t4v);
        tbrow.addView(t5v);
        stk.addView(tbrow);
    }

    /**
     * Builds one item row from the static fields set just before the call and appends it. It then
     * recomputes totals over every row and replaces the totals row and payable text. It also
     * reinstalls the confirm button's click listener, replacing the one set for the previous row.
     */
    private void tableCreate() {
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(Color.parseColor("#ffffff"));
        shape.setCornerRadius(5);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        table_damage_delivery = findViewById(R.id.table_damage_delivery);
        final TableRow tbrow = new TableRow(this);

        TextView t1v = new TextView(this);
        t1v.setTextColor(Color.BLACK);
        t1v.setGravity(Gravity.CENTER);
        // The weight is set after the params object is attached; it still applies because the view
        // holds that same object.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        t1v.setLayoutParams(params);
        params.weight = 0.2f;

        TextView t2v = new TextView(this);
        t2v.setTextColor(Color.BLACK);
        t2v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        t2v.setLayoutParams(params1);
        params1.weight = 0.2f;

        TextView t3v = new TextView(this);
        t3v.setTextColor(Color.BLACK);
        t3v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);;
        t3v.setLayoutParams(params2);
        params2.weight = 0.2f;

        TextView t4v = new TextView(this);
        t4v.setTextColor(Color.BLACK);
        t4v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        t4v.setLayoutParams(params3);
        params3.weight = 0.2f;

        final TextView t5v = new TextView(this);
        t5v.setInputType(InputType.TYPE_CLASS_NUMBER);

        t5v.setTextColor(Color.BLACK);
        t5v.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT);
        t5v.setLayoutParams(params4);
        params4.weight = 0.2f;

        t1v.setBackground(shape);
        t2v.setBackground(shape);
        t3v.setBackground(shape);
        t4v.setBackground(shape);
        t5v.setBackground(shape);


        // rate is the unit price: total amount over received quantity, e.g. 350 over 7 gives 50.
        // Both strings must parse as numbers or parseDouble throws; a quantity of 0 makes rate
        // infinite or NaN.
        double rate = Double.parseDouble(Total_Amount)/Double.parseDouble(P_Qty);
        double half_qty;
        int del_qty;

        // Intake Damage delivers the full received quantity with nothing due, so its row shows the
        // quantity in both columns and 0 as the amount.
        if(Get_Damage_Type.equals("Intake Damage")){
            t1v.setText("" + P_Id);
            t2v.setText("" + P_Item_name);
            t3v.setText("" + P_Qty);
            t4v.setText("" + P_Qty);
            t5v.setText("0");


            tbrow.setWeightSum(1.0f);
            tbrow.addView(t1v);
            tbrow.addView(t2v);
            tbrow.addView(t3v);
            tbrow.addView(t4v);
            tbrow.addView(t5v);
            table_damage_delivery.addView(tbrow);

            // Totals are rebuilt from the text of every row rather than accumulated, so they
            // always match what is shown. Columns 2, 3 and 4 of every row must hold numeric text.
            total_amnt = 0; int tch =0;
            double total_Qty = 0,total_Del_qty=0;
            tch = table_damage_delivery.getChildCount();

            for(int i=0;i<table_damage_delivery.getChildCount(); i++){
                View v = table_damage_delivery.getChildAt(i);
                if(v instanceof TableRow){
                    TableRow row = (TableRow)v;
                    TextView textViewDuekQty = ((TextView)row.getChildAt(2));
                    String Qty = textViewDuekQty.getText().toString();

                    TextView textViewDue_Delivery = ((TextView)row.getChildAt(3));
                    String Del_Qty = textViewDue_Delivery.getText().toString();

                    TextView textViewDamage_amount = ((TextView)row.getChildAt(4));
                    String Amount = textViewDamage_amount.getText().toString();

                    // This local P_Qty shadows the static string field of the same name, inside
                    // the loop only.
                    double P_Qty = Double.parseDouble(Qty);
                    Double M_Del_Qty = Double.parseDouble(Del_Qty);
                    Double A_amnt = Double.parseDouble(Amount);

                    /////////// Sum ////////////////
                    total_Qty += P_Qty;
                    total_Del_qty += M_Del_Qty;
                    total_amnt += A_amnt;

                }
            }
            // The first time, table2 is null and the exception is caught. Later calls clear the
            // old totals row before table_total adds a new one.
            try {
                table2.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            table_total(total_Qty, total_Del_qty, total_amnt);
            pabamnt.setText("Total Payable Amount:"+total_amnt);

        }else{
            // Both branches compute the same value: half the quantity rounded with Math.round,
            // which rounds .5 up. For example 6 gives 3, 7 gives 4 and 1 gives 1.
            double ktg=0;
            if (Double.parseDouble(P_Qty) % 2 == 0) {
                half_qty = Double.parseDouble(P_Qty) / 2;
                ktg = (double) Math.round(half_qty);

                del_qty = (int) ktg;

                System.out.println(Double.parseDouble(P_Qty) + "even rounded is " + del_qty);
            } else {
                half_qty = Double.parseDouble(P_Qty) / 2;
                ktg = (double) Math.round(half_qty);

                del_qty = (int) ktg;

                System.out.println(Double.parseDouble(P_Qty) + " odd rounded is " + del_qty);
            }





            double del_amount_d = 0;
            int Delivered_Qty_I = 0;
            // Quantities 1 and 2 both reach this branch with del_qty 1. For 1 the due is 1*rate
            // minus 0.5*rate, half a unit's price; for 2 it is rate minus rate, which is 0.
            if(del_qty == 1) {
                Delivered_Qty_I = del_qty;
                del_amount_d = Delivered_Qty_I * rate;

                t1v.setText("" + P_Id);
                t2v.setText("" + P_Item_name);
                t3v.setText("" + P_Qty);
                t4v.setText("" + del_qty);
                t5v.setText("" + (del_amount_d - ((Double.parseDouble(P_Qty)/2)*rate)));
            } else if(half_qty == del_qty){
                Delivered_Qty_I = del_qty;
                del_amount_d = Delivered_Qty_I * rate;

                t1v.setText("" + P_Id);
                t2v.setText("" + P_Item_name);
                t3v.setText("" + P_Qty);
                t4v.setText("" + del_qty);
                t5v.setText("" + (del_amount_d - ((Double.parseDouble(P_Qty)/2)*rate)));
            } else {
                // An odd quantity above 1 rounds its half up, so one extra half-unit is due. For
                // example, qty 7 at rate 50 gives 4*50 - 3.5*50 = 25. Any fraction is kept, so a
                // rate of 33.3 shows about 16.65.
                Delivered_Qty_I = del_qty;
                del_amount_d = Delivered_Qty_I * rate;

                // odd quantity rounded up: the due amount is shown as a double, like the other cases
                double qtybalancelast = (del_amount_d - ((Double.parseDouble(P_Qty)/2)*rate));

                t1v.setText("" + P_Id);
                t2v.setText("" + P_Item_name);
                t3v.setText("" + P_Qty);
                t4v.setText("" + del_qty);
                t5v.setText("" + qtybalancelast);
            }


            tbrow.setWeightSum(1.0f);
            tbrow.addView(t1v);
            tbrow.addView(t2v);
            tbrow.addView(t3v);
            tbrow.addView(t4v);
            tbrow.addView(t5v);
            table_damage_delivery.addView(tbrow);

            // Same full recomputation as in the Intake Damage branch, now including the row just
            // added.
            total_amnt = 0; int tch =0;
            double total_Qty = 0,total_Del_qty=0;
            tch = table_damage_delivery.getChildCount();

            for(int i=0;i<table_damage_delivery.getChildCount(); i++){
                View v = table_damage_delivery.getChildAt(i);
                if(v instanceof TableRow){
                    TableRow row = (TableRow)v;
                    TextView textViewDuekQty = ((TextView)row.getChildAt(2));
                    String Qty = textViewDuekQty.getText().toString();

                    TextView textViewDue_Delivery = ((TextView)row.getChildAt(3));
                    String Del_Qty = textViewDue_Delivery.getText().toString();

                    TextView textViewDamage_amount = ((TextView)row.getChildAt(4));
                    String Amount = textViewDamage_amount.getText().toString();

                    double P_Qty = Double.parseDouble(Qty);
                    Double M_Del_Qty = Double.parseDouble(Del_Qty);
                    Double A_amnt = Double.parseDouble(Amount);

                    /////////// Sum ////////////////
                    total_Qty += P_Qty;
                    total_Del_qty += M_Del_Qty;
                    total_amnt += A_amnt;

                }
            }
            // Same null handling for table2 as in the Intake Damage branch.
            try {
                table2.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            table_total(total_Qty, total_Del_qty, total_amnt);
            pabamnt.setText("Total Payable Amount:"+total_amnt);

        }

        // The listener reads the table when clicked, not when installed, so it sends whatever rows
        // remain at that moment.
        final Button button = (Button) findViewById(R.id.btn_Delivery_Damage_Order);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            // The counter is reset so that only the first successful reply of this batch toasts.
            // The button is disabled so the batch isn't sent twice while replies are pending;
            // failure paths re-enable it.
            Response_Counter = 0;
            button.setEnabled(false);

                        // One request is posted per row, all in flight at once. The damage type
                        // sent is Get_Damage_Type from the last parsed detail record.
                        int item = table_damage_delivery.getChildCount();
                            for(int i=0; i<table_damage_delivery.getChildCount(); i++){
                                View v1 = table_damage_delivery.getChildAt(i);
                                if(v1 instanceof TableRow){
                                    TableRow row = (TableRow)v1;
                                    TextView textViewP_Code = ((TextView)row.getChildAt(0));
                                    String p_c = textViewP_Code.getText().toString();

                                    TextView textViewP_Name = ((TextView)row.getChildAt(1));
                                    String p_name = textViewP_Name.getText().toString();

                                    TextView textViewP_Delivery_Qty = ((TextView) row.getChildAt(3));
                                    String p_delivery_qty = textViewP_Delivery_Qty.getText().toString();

                                    TextView textViewP_Amount = ((TextView) row.getChildAt(4));
                                    String p_Amount = textViewP_Amount.getText().toString();

                                    // The delivered quantity in column 3 and the due amount in
                                    // column 4 are sent; the received quantity in column 2 is not.
                                    Server_Send_Damage_Delivery_Order(p_c, p_name, p_delivery_qty, p_Amount, Get_Damage_Type);


                                }
                            }



            }
        });
    }

}
